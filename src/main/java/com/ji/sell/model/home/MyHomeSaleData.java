/*
 * Holder pairing a HomeSaleData with a ProductBean; the two are set independently and either may
 * be null until its setter runs.
 */
package com.ji.sell.model.home;

public class MyHomeSaleData {
    private HomeSaleData homeSaleData;
    private ProductBean productBean;

    public HomeSaleData getHomeSaleData() {
        return homeSaleData;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setHomeSaleData(HomeSaleData homeSaleData) {
        this.homeSaleData = homeSaleData;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }
}
