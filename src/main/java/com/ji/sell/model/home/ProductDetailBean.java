/*
 * Pairs one ProductDetail with its ProductCommentBean; each is set separately, and the comment
 * field is declared below its accessors, which Java allows.
 */
package com.ji.sell.model.home;

public class ProductDetailBean {
    private ProductDetail productDetail;

    public ProductCommentBean getProductCommentBean() {
        return productCommentBean;
    }

    public void setProductCommentBean(ProductCommentBean productCommentBean) {
        this.productCommentBean = productCommentBean;
    }

    private ProductCommentBean productCommentBean;

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }
}
