/*
 * Holds a shop's id, name, status code and area as a nested PostCode. Both this class and PostCode
 * implement Serializable.
 */
package com.ji.sell.model.user;

import java.io.Serializable;

/**
 * 店铺信息
 */

public class Shop implements Serializable{
    private long shopId;
    private String shopName;
    /**
     * ShopDetail.status has its own, separately commented code list, so don't copy values between
     * the two without checking both.
     */
    private int status; //2、审核中，4未补充资料正常使用,6、审核未通过
    /**
     * The same PostCode type that LoginResult also holds directly.
     */
    private PostCode postCodeVo;

    public PostCode getPostCodeVo() {
        return postCodeVo;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public int getStatus() {
        return status;
    }

    public void setPostCodeVo(PostCode postCodeVo) {
        this.postCodeVo = postCodeVo;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
