/*
 * Pairs a list of ShopList entries with a separate totalNum.
 */
package com.ji.sell.model.user;

import java.util.List;

public class ShopBean  {
    private List<ShopList> shopVoList;
    /**
     * Kept apart from the list, so totalNum need not equal shopVoList.size().
     */
    private int totalNum;

    public List<ShopList> getShopVoList() {
        return shopVoList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setShopVoList(List<ShopList> shopVoList) {
        this.shopVoList = shopVoList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
