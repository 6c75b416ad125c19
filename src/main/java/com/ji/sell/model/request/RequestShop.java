/*
 * Holds parameters for shop registration, profile and cash-out calls, gathering address, card,
 * payment and verification fields in one flat bean. It does not extend RequestList. Every field is
 * a boxed or String type that stays null until its setter runs, so a caller fills only what one
 * call uses, and no setter validates or transforms its argument.
 */
package com.ji.sell.model.request;

public class RequestShop {
/**
 * addressDetail : 地址详细
 * amount : 冻结金额
 * cardImg : 提现卡图片地址
 * cardName : 卡姓名
 * cardNum : 卡号
 * cashType : 兑换码兑换：101，已转微信：102，已转支付宝：103，已转银行卡：104，未转：105;R币：106
 * cashTypeValue : 提现类型值
 * expressMoney : 配送费（0表示免费配送，没有上门自取功能）
 * inviteCode : 推荐码
 * merchantUserId : 商户ID
 * mobile : 手机号
 * phone : 手机号
 * postCodeId : 注册时邮编ID
 * shopId : 店铺ID
 * shopImg : 店铺图片
 * shopName : 店铺名称
 * supportExpress : 快递点，有，无
 * verificationCode : 验证码
 * zfbNo : 支付宝号
 */

private String addressDetail;
/**
 * The amount is a String, so callers must format and parse it; nothing here checks that it is
 * numeric.
 */
private String amount;
private String cardImg;
private String cardName;
private String cardNum;
/**
 * Cash-out type code. The field notes list codes 101 to 106, but any Integer, including null, is
 * stored.
 */
private Integer cashType;
/**
 * Value that goes with cashType, kept as free text whatever the type is.
 */
private String cashTypeValue;
/**
 * Delivery fee as a whole Integer. The field notes say 0 means free delivery, and null is a
 * different value from 0 here.
 */
private Integer expressMoney;
private String inviteCode;
/**
 * The merchant id is an Integer while shopId is a Long, so values above Integer.MAX_VALUE cannot
 * be held here.
 */
private Integer merchantUserId;
/**
 * mobile and phone are separate Strings; setting one never updates the other.
 */
private String mobile;
private String phone;
private Integer postCodeId;
private Long shopId;
private String shopImg;
private String shopName;
/**
 * Express support is an Integer flag rather than a boolean, so any number is accepted.
 */
private Integer supportExpress;
private String verificationCode;
private String zfbNo;

public String getAddressDetail() {
    return addressDetail;
}

public String getAmount() {
    return amount;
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

public Integer getCashType() {
    return cashType;
}

public String getCashTypeValue() {
    return cashTypeValue;
}

public Integer getExpressMoney() {
    return expressMoney;
}

public String getInviteCode() {
    return inviteCode;
}

public Integer getMerchantUserId() {
    return merchantUserId;
}

public String getMobile() {
    return mobile;
}

public String getPhone() {
    return phone;
}

public Integer getPostCodeId() {
    return postCodeId;
}

public Long getShopId() {
    return shopId;
}

public String getShopImg() {
    return shopImg;
}

public String getShopName() {
    return shopName;
}

public Integer getSupportExpress() {
    return supportExpress;
}

public String getVerificationCode() {
    return verificationCode;
}

public String getZfbNo() {
    return zfbNo;
}

public void setAddressDetail(String addressDetail) {
    this.addressDetail = addressDetail;
}

public void setAmount(String amount) {
    this.amount = amount;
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

public void setCashType(Integer cashType) {
    this.cashType = cashType;
}

public void setCashTypeValue(String cashTypeValue) {
    this.cashTypeValue = cashTypeValue;
}

public void setExpressMoney(Integer expressMoney) {
    this.expressMoney = expressMoney;
}

public void setInviteCode(String inviteCode) {
    this.inviteCode = inviteCode;
}

public void setMerchantUserId(Integer merchantUserId) {
    this.merchantUserId = merchantUserId;
}

public void setMobile(String mobile) {
    this.mobile = mobile;
}

public void setPhone(String phone) {
    this.phone = phone;
}

public void setPostCodeId(Integer postCodeId) {
    this.postCodeId = postCodeId;
}

public void setShopId(Long shopId) {
    this.shopId = shopId;
}

public void setShopImg(String shopImg) {
    this.shopImg = shopImg;
}

public void setShopName(String shopName) {
    this.shopName = shopName;
}

public void setSupportExpress(Integer supportExpress) {
    this.supportExpress = supportExpress;
}

public void setVerificationCode(String verificationCode) {
    this.verificationCode = verificationCode;
}

public void setZfbNo(String zfbNo) {
    this.zfbNo = zfbNo;
}
}
