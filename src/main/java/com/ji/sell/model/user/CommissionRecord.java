/*
 * Holds one commission entry per shop, combining an amount, a count, the shop's identity and
 * address, and the shop's area as a nested PostCode. PostCode also implements Serializable, so the
 * nested area object can be serialized along with this record.
 */
package com.ji.sell.model.user;

import java.io.Serializable;

public class CommissionRecord implements Serializable{

    /**
     * "commissionAmount": 0.38,
     * "countNum": 1,
     * "postCodeVo": {
     *     "areaName": "越谷市",
     *     "parentAreaCode": "310000",
     *     "parentAreaName": "上海市",
     *     "parentAreaWordPrefix": "S",
     *     "postAreaBig": "上海",
     *     "postAreaMiddle": "",
     *     "postCode": "",
     *     "postCodeId": 0,
     *     "shopNum": 0,
     *     "wordPrefix": "L"
     * },
     * "shopAddress": "哈哈哈、",
     * "shopId": 1000029,
     * "shopName": "123"
     */

    private String commissionAmount;
    /**
     * Primitive int, so it reads 0 until setCountNum is called.
     */
    private int countNum;
    /**
     * A separate PostCode object; shops in ShopList and Shop carry the same kind of nested area.
     */
    private PostCode postCodeVo;
    private String shopAddress;
    /**
     * A long, matching the shopId type used by Shop, ShopList and ShopDetail.
     */
    private long shopId;
    private String shopName;

    public String getCommissionAmount() {
        return commissionAmount;
    }

    public int getCountNum() {
        return countNum;
    }

    public PostCode getPostCodeVo() {
        return postCodeVo;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setCommissionAmount(String commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public void setPostCodeVo(PostCode postCodeVo) {
        this.postCodeVo = postCodeVo;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
