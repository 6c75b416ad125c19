/*
 * One product of the shop's menu, with getters for every field and setters for every field except
 * id. App code can fill and edit a product, but nothing in this class assigns its id. It is
 * Serializable, so a whole product can be put into an Intent or Bundle.
 */
package com.ji.sell.model.user;

import java.io.Serializable;

/**
 * A product of the shop's menu, looked up by barCode. id is null until the product is saved.
 */
public class ProductMenu implements Serializable {

    /**
     * Boxed so that it can hold null. It has no setter, so only the code that builds the object
     * gives it a value.
     */
    private Long id;
    private String barCode;
    private String productName;
    /**
     * The price is kept as text, like the other amounts in these models.
     */
    private String price;
    private String company;
    private String unit;
    private String specs;
    private String remark;
    private String smallImg;
    /**
     * A primitive long, so an unset label reads as 0, not null. Label.getId also returns a long,
     * so the two compare directly.
     */
    private long labelId;

    public Long getId() {
        return id;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getCompany() {
        return company;
    }

    public String getUnit() {
        return unit;
    }

    public String getSpecs() {
        return specs;
    }

    public String getRemark() {
        return remark;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }
}
