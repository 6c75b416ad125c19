/*
 * Home screen sales figures held as plain fields, with no derived values or checks between them.
 */
package com.ji.sell.model.home;

public class HomeSaleData {
    /**
     * Kept as a String, so no arithmetic or number formatting happens here.
     */
    private String allAccount;//销售金额
    /**
     * The int fields default to 0 when unset, while the Long fields saleNum, scan and
     * shopVisitCount stay null, so unboxing their getters needs a null check.
     */
    private int notOptCount;//待操作
    private Long saleNum;//销售笔数
    private int saleNumForList;//订单的数量
    private Long scan;//浏览数量
    private Long shopVisitCount;//店铺浏览量

    public String getAllAccount() {
        return allAccount;
    }

    public int getNotOptCount() {
        return notOptCount;
    }

    public Long getSaleNum() {
        return saleNum;
    }

    public int getSaleNumForList() {
        return saleNumForList;
    }

    public Long getScan() {
        return scan;
    }

    public Long getShopVisitCount() {
        return shopVisitCount;
    }

    public void setAllAccount(String allAccount) {
        this.allAccount = allAccount;
    }

    public void setNotOptCount(int notOptCount) {
        this.notOptCount = notOptCount;
    }

    public void setSaleNum(Long saleNum) {
        this.saleNum = saleNum;
    }

    public void setSaleNumForList(int saleNumForList) {
        this.saleNumForList = saleNumForList;
    }

    public void setScan(Long scan) {
        this.scan = scan;
    }

    public void setShopVisitCount(Long shopVisitCount) {
        this.shopVisitCount = shopVisitCount;
    }
}
