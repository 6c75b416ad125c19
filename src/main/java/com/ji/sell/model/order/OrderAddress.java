/*
 * Read-only delivery and express data of one order. Every field is a string, with a getter and no
 * setter.
 */
package com.ji.sell.model.order;

/**
 * Delivery address and express data of an order. expressMoney is text, e.g. "5.00".
 */
public class OrderAddress {

    private String userName;
    private String userPhone;
    private String userAddress;
    private String expressCompany;
    private String expressNo;
    /**
     * Money as text, so it must be parsed before it is added to the product prices, which
     * OrderProduct also keeps as text.
     */
    private String expressMoney;

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressMoney() {
        return expressMoney;
    }
}
