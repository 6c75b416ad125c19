/*
 * Holds one shop's full record: address, card and cash details, owner id, mobile, image, name,
 * review status and message, and delivery settings. Unlike Shop and ShopList, this class does not
 * implement Serializable.
 */
package com.ji.sell.model.user;

public class ShopDetail {

    /**
     * addressDetail : 1212313123公司详细地址
     * cardName : 111
     * cardNum : 123321
     * cashCode : 321
     * merchantUserId : 1000169
     * shopId : 1000060
     * shopImg : 123
     * shopName : 123
     * status : 3
     * zfbNo : 123
     */

    private String addressDetail;
    /**
     * cardImg, mobile, auditMsg, supportExpress and expressMoney do not appear in the example
     * above but are mapped the same way.
     */
    private String cardImg;
    private String cardName;
    private String cardNum;
    private String cashCode;
    /**
     * A long, like shopId; the example above shows a seven-digit value.
     */
    private long merchantUserId;
    private String mobile;
    private long shopId;
    private String shopImg;
    private String shopName;
    /**
     * Shop.status is commented with a different set of codes, so the same number can stand for
     * different states in the two classes.
     */
    private int status;  //状态 : 1，待审核 2，申请成功 3，申请失败
    private String zfbNo;

    /**
     * Read with status; the getter returns null until setAuditMsg is called.
     */
    private String auditMsg;
    /**
     * Per its comment 0 means supported, so a record whose value was never set also reads as
     * supported.
     */
    private int supportExpress; // 0 支持
    /**
     * An int, while amounts elsewhere in this package are Strings, so fractional values cannot be
     * held here.
     */
    private int expressMoney;

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAuditMsg() {
        return auditMsg;
    }

    public String getCardImg() {
        return cardImg;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCashCode() {
        return cashCode;
    }

    /**
     * Returns the raw int with no currency formatting.
     */
    public int getExpressMoney() {
        return expressMoney;
    }

    public long getMerchantUserId() {
        return merchantUserId;
    }

    public String getMobile() {
        return mobile;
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

    public int getStatus() {
        return status;
    }

    /**
     * Compare against 0 to test support; any other value is treated by nothing here.
     */
    public int getSupportExpress() {
        return supportExpress;
    }

    public String getZfbNo() {
        return zfbNo;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAuditMsg(String auditMsg) {
        this.auditMsg = auditMsg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCashCode(String cashCode) {
        this.cashCode = cashCode;
    }

    public void setExpressMoney(int expressMoney) {
        this.expressMoney = expressMoney;
    }

    public void setMerchantUserId(long merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSupportExpress(int supportExpress) {
        this.supportExpress = supportExpress;
    }

    public void setZfbNo(String zfbNo) {
        this.zfbNo = zfbNo;
    }
}
