/*
 * Read-only product line of an order, with getters and no setters.
 */
package com.ji.sell.model.order;

/**
 * One product line of an order. Prices are text.
 */
public class OrderProduct {

    private String productName;
    private String mobile;
    /**
     * currentPrice and price are two separate text amounts; nothing in this class relates them.
     */
    private String currentPrice;
    private String price;

    public String getProductName() {
        return productName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getPrice() {
        return price;
    }
}
