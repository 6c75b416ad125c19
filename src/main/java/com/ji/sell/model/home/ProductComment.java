/*
 * Product comment extending UserBean with the comment text, creation time, a mobile number, an id
 * and two flags, publishUser and shopUser.
 */
package com.ji.sell.model.home;

import com.ji.sell.model.user.UserBean;

public class ProductComment extends UserBean {


    private String comment;

    private long createTime;

    private String mobileNo;

    /**
     * Boxed Long, so an unset id is null while createTime reads 0.
     */
    private Long productCommentId;

    /**
     * Both flags are primitive booleans and read false when not set; nothing here keeps them from
     * both being true.
     */
    private boolean publishUser;

    private boolean shopUser;

    public ProductComment() {
    }

    public String getComment() {
        return comment;
    }


    public long getCreateTime() {
        return createTime;
    }


    public String getMobileNo() {
        return mobileNo;
    }


    public Long getProductCommentId() {
        return productCommentId;
    }


    public boolean isPublishUser() {
        return publishUser;
    }

    public boolean isShopUser() {
        return shopUser;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }


    public void setProductCommentId(Long productCommentId) {
        this.productCommentId = productCommentId;
    }


    public void setPublishUser(boolean publishUser) {
        this.publishUser = publishUser;
    }


    public void setShopUser(boolean shopUser) {
        this.shopUser = shopUser;
    }
}
