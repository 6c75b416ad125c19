/*
 * Product list item with name, prices, image, shop, status and counters, filled through setters or
 * the constructors; no method here computes or validates a value.
 */
package com.ji.sell.model.home;

public class Product {


    /**
     * Boxed Integer, so an unset category is null, while productId and the int counters default to
     * 0.
     */
    private Integer categoryId;

    private int commentNum;

    /**
     * currentPrice, price and rate are Strings, so any numeric comparison or sum has to parse them
     * first.
     */
    private String currentPrice;

    private String dateCount;

    private String mobileNo;

    private String price;

    private long productId;

    private String productName;

    private String rate;

    private String shopName;

    private String smallImg;

    private int status;

    public int getScanNum() {
        return scanNum;
    }

    private int scanNum;

    /**
     * Leaves every field at its default, null for references and 0 for numbers.
     */
    public Product() {
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getDateCount() {
        return dateCount;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getRate() {
        return rate;
    }



    public String getShopName() {
        return shopName;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public int getStatus() {
        return status;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDateCount(String dateCount) {
        this.dateCount = dateCount;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Sets only status; everything else keeps its default, so new Product(2) has scanNum 0 and
     * productName null.
     */
    public Product(int status){
        this.status=status;
    }
    /**
     * Sets status and scanNum only, so new Product(1, 5) gives status 1, scanNum 5 and every other
     * field null or 0.
     */
    public Product(int status,int scanNum){
        this.status=status;
        this.scanNum=scanNum;
    }

}
