/*
 * Describes one shop in a list: area, product and scan counts, address, id, image, name, mobile
 * and invite code, plus an isSelect flag. ShopBean holds a list of these.
 */
package com.ji.sell.model.user;

import java.io.Serializable;

/**
 * 待申请提现得店铺。
 */

public class ShopList implements Serializable {
    /**
     * "postCodeVo": {
     * "areaCode": "330200",
     * "areaName": "宁波市",
     * "parentAreaCode": "330000",
     * "parentAreaName": "浙江",
     * "parentAreaWordPrefix": "Z",
     * "postAreaBig": "上海",
     * "postAreaMiddle": "",
     * "postCode": "",
     * "postCodeId": 0,
     * "shopNum": 0,
     * "showParentCode": "Y",
     * "wordPrefix": "N"
     * },
     * "productNum": 1, // 商品数量
     * "scanNum": 1, // 扫码量
     * "shopAddress": "参数测试",
     * "shopId": 1000022,
     * "shopImg": "app/8586cf44bcb30be091d787680c9e589e.jpeg",
     * "shopName": "参数测试"
     */

    private String mobile;
    /**
     * The example above includes an areaCode key, but PostCode has no field with that name, so
     * that value has nowhere to go.
     */
    private PostCode postCodeVo;
    /**
     * productNum and scanNum are primitive ints and read 0 until set.
     */
    private int productNum;
    private int scanNum;
    private String shopAddress;
    private long shopId;
    /**
     * The example above shows a relative path here, not a full address.
     */
    private String shopImg;
    private String shopName;
    /**
     * mobile and inviteCode do not appear in the example above but are kept the same way.
     */
    private String inviteCode;

    // 是否被选中
    private boolean isSelect;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMobile() {
        return mobile;
    }

    public PostCode getPostCodeVo() {
        return postCodeVo;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getScanNum() {
        return scanNum;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public long getShopId() {
        return shopId;
    }

    public String getShopImg() {
        return shopImg;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * isSelect is not in the example above; it starts false and changes only through setSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostCodeVo(PostCode postCodeVo) {
        this.postCodeVo = postCodeVo;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
