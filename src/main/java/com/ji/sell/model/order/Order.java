/*
 * Carries one order's buyer, totals, identifiers and status as plain fields, and OrderDetail
 * builds on it through its two constructors. An instance can only be created with a status,
 * optionally with the total quantity, because declaring these constructors removes Java's implicit
 * no-argument one.
 */
package com.ji.sell.model.order;

public class Order {
/**
 * buyMobile : 买家手机号
 * createTime : 创建时间
 * orderId : 订单ID
 * orderNumber : 订单编号
 * status : 订单状态
 * totalNum : 订单总数量
 * totalPrice : 订单总金额（订单合计）
 * userId : 用户ID（购买商品的用户ID）
 * userName : 用户名称（购买商品的用户）
 */

private String buyMobile;
private long createTime;
private long orderId;
private String orderNumber;
private int status;
private int totalNum;
/**
 * The total amount is kept as text, so any sum or comparison has to parse it first.
 */
private String totalPrice;
private long userId;
private String userName;

public Order(int status) {
    this.status = status;
}

public String getBuyMobile() {
    return buyMobile;
}

public long getCreateTime() {
    return createTime;
}

public long getOrderId() {
    return orderId;
}

public String getOrderNumber() {
    return orderNumber;
}

public int getStatus() {
    return status;
}

public int getTotalNum() {
    return totalNum;
}

public String getTotalPrice() {
    return totalPrice;
}

public long getUserId() {
    return userId;
}

public String getUserName() {
    return userName;
}

public void setBuyMobile(String buyMobile) {
    this.buyMobile = buyMobile;
}

public void setCreateTime(long createTime) {
    this.createTime = createTime;
}

public void setOrderId(long orderId) {
    this.orderId = orderId;
}

public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
}

public void setStatus(int status) {
    this.status = status;
}

public void setTotalNum(int totalNum) {
    this.totalNum = totalNum;
}

public void setTotalPrice(String totalPrice) {
    this.totalPrice = totalPrice;
}

public void setUserId(long userId) {
    this.userId = userId;
}

public void setUserName(String userName) {
    this.userName = userName;
}

/**
 * Sets totalNum, then status. Every other field keeps its Java default (null or 0) until a setter
 * runs.
 */
public Order(int status, int totalNum) {
    this.totalNum = totalNum;
    this.status = status;
}
}
