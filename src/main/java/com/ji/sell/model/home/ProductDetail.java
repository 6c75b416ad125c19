/*
 * Full product record holding identity, shop and seller, prices, counters, images, share link and
 * post code as plain fields with getters and setters. Because it implements Serializable, every
 * non-null object it holds must be serializable too: ProductImg implements it, and the list and
 * PostCode instances placed here need to as well. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding, removing or retyping a field makes copies
 * serialized earlier unreadable.
 */
package com.ji.sell.model.home;

import com.ji.sell.model.user.PostCode;

import java.io.Serializable;
import java.util.List;

public class ProductDetail implements Serializable {

    private long bookId;
    private int carNum;
    /**
     * Primitive int, unlike the boxed Integer in Product, so a missing category reads 0 here
     * rather than null.
     */
    private int categoryId;

    private int commentNum;

    /**
     * createTime, the ids and the counts are primitives, so an absent value reads as 0, never
     * null.
     */
    private long createTime;

    /**
     * Prices, rate and dateCount are Strings, so any comparison or arithmetic must parse them
     * first.
     */
    private String currentPrice;

    private String dateCount;

    /**
     * Stored and handed out as the same list reference, so changes made through the getter's
     * result show up in this object.
     */
    private List<ProductImg> imgList;

    private long labelId;

    /**
     * mobile and mobileNo are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String mobile;

    private String mobileNo;

    /**
     * Writing this object with a non-null postCodeVo requires PostCode to be Serializable;
     * otherwise serialization throws NotSerializableException.
     */
    private PostCode postCodeVo;

    private String price;

    private long productId;

    private String productName;

    private String rate;

    private int scanNum;

    private String shareUrl;

    private String shopAddress;

    private long shopId;

    private String shopName;

    private String smallImg;

    private int status;

    /**
     * Held as another String beside currentPrice; nothing here relates the two values.
     */
    private String tomorrowPrice;

    private long userId;

    private String userName;

    public long getBookId() {
        return bookId;
    }

    public int getCarNum() {
        return carNum;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getDateCount() {
        return dateCount;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers iterating it must check
     * for null.
     */
    public List<ProductImg> getImgList() {
        return imgList;
    }

    public long getLabelId() {
        return labelId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public PostCode getPostCodeVo() {
        return postCodeVo;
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

    public int getScanNum() {
        return scanNum;
    }

    public String getShareUrl() {
        return shareUrl;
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

    public String getSmallImg() {
        return smallImg;
    }

    public int getStatus() {
        return status;
    }

    public String getTomorrowPrice() {
        return tomorrowPrice;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDateCount(String dateCount) {
        this.dateCount = dateCount;
    }

    public void setImgList(List<ProductImg> imgList) {
        this.imgList = imgList;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPostCodeVo(PostCode postCodeVo) {
        this.postCodeVo = postCodeVo;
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

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTomorrowPrice(String tomorrowPrice) {
        this.tomorrowPrice = tomorrowPrice;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
