/*
 * Holds one area record: its own name and letter, its parent area, the post areas, a post code
 * with its numeric id, and a nearby shop count. CommissionRecord, LoginResult, Shop and ShopList
 * all nest this type as postCodeVo.
 */
package com.ji.sell.model.user;

import java.io.Serializable;

/**
 * "areaName": "东城区", // 小区（可能为空）
 * "parentAreaCode": "420000", // 行政上级code
 * "parentAreaName": "湖北", // 行政上级小区（可能为空）
 * "parentAreaWordPrefix": "H", // 行政上级首字母（ [A-Z]/+ ）
 * "postAreaBig": "北京", // 快递（大区，保证不空）
 * "postAreaMiddle": "", // 快递中心（可能为空）
 * "postCode": "", // 快递员邮编
 * "postCodeId": 0, // 邮编Id
 * "shopNum": 0,// 地区附近店铺数量
 * "showParentCode": "Y", // 是否展示上级列表(Y/N)
 * "wordPrefix": "D" // 行政区域首字母
 */


public class PostCode implements Serializable {
    /**
     * The comment above notes this may be empty, so check for both null and empty before showing
     * it.
     */
    private String areaName;
    private String parentAreaCode;
    private String parentAreaName;
    private String parentAreaWordPrefix;

    private String postAreaBig;
    private String postAreaMiddle;
    /**
     * Text code kept apart from the numeric postCodeId below.
     */
    private String postCode;
    /**
     * int here, while RequestPostCode holds an Integer; copying a null from there into
     * setPostCodeId fails on unboxing.
     */
    private int postCodeId;
    private int shopNum;
    /**
     * A String holding Y or N per the comment above, not a boolean, so compare it as text.
     */
    private String showParentCode;
    private String wordPrefix;


    // 企业号 独有
    private boolean middlePostCode;

    public String getAreaName() {
        return areaName;
    }

    public String getParentAreaCode() {
        return parentAreaCode;
    }

    public String getParentAreaName() {
        return parentAreaName;
    }

    public String getParentAreaWordPrefix() {
        return parentAreaWordPrefix;
    }

    public String getPostAreaBig() {
        return postAreaBig;
    }

    public String getPostAreaMiddle() {
        return postAreaMiddle;
    }

    public String getPostCode() {
        return postCode;
    }

    public int getPostCodeId() {
        return postCodeId;
    }

    public int getShopNum() {
        return shopNum;
    }

    public String getShowParentCode() {
        return showParentCode;
    }

    public String getWordPrefix() {
        return wordPrefix;
    }

    /**
     * Stays false until setMiddlePostCode is called; RequestPostCode carries a field of the same
     * name.
     */
    public boolean isMiddlePostCode() {
        return middlePostCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setMiddlePostCode(boolean middlePostCode) {
        this.middlePostCode = middlePostCode;
    }

    public void setParentAreaCode(String parentAreaCode) {
        this.parentAreaCode = parentAreaCode;
    }

    public void setParentAreaName(String parentAreaName) {
        this.parentAreaName = parentAreaName;
    }

    public void setParentAreaWordPrefix(String parentAreaWordPrefix) {
        this.parentAreaWordPrefix = parentAreaWordPrefix;
    }

    public void setPostAreaBig(String postAreaBig) {
        this.postAreaBig = postAreaBig;
    }

    public void setPostAreaMiddle(String postAreaMiddle) {
        this.postAreaMiddle = postAreaMiddle;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPostCodeId(int postCodeId) {
        this.postCodeId = postCodeId;
    }

    public void setShopNum(int shopNum) {
        this.shopNum = shopNum;
    }

    public void setShowParentCode(String showParentCode) {
        this.showParentCode = showParentCode;
    }

    public void setWordPrefix(String wordPrefix) {
        this.wordPrefix = wordPrefix;
    }
}
