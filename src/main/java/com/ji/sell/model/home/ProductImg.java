/*
 * One product image with its URL, owning product id, image id and sort key. It is Serializable so
 * ProductDetail's image list can be serialized with it; sort is only stored, and nothing here
 * orders images by it.
 */
package com.ji.sell.model.home;

import java.io.Serializable;

public class ProductImg implements Serializable {
    private String imgUrl;
    private int productId;
    private int productImgId;
    private int sort;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductImgId() {
        return productImgId;
    }

    public int getSort() {
        return sort;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductImgId(int productImgId) {
        this.productImgId = productImgId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
