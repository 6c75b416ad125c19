/*
 * Mutable request body holding an express company and number for one order. It is Serializable, so
 * it can be carried in an Intent or Bundle.
 */
package com.ji.sell.model.request;

import java.io.Serializable;

/**
 * Express data added to an order.
 */
public class OrderExpressRequest implements Serializable {

    private String expressCompany;
    private String expressNo;
    /**
     * A boxed Long, so it stays null until setOrderId is called, where a primitive long would read
     * as 0.
     */
    private Long orderId;

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
