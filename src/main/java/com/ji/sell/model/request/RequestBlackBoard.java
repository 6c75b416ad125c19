/*
 * Holds parameters for blackboard actions, adding blackboard, comment and shop fields on top of
 * RequestList. The boxed fields start as null, so an unset value can be told apart from zero. shop
 * is a primitive boolean that is always present and defaults to false.
 */
package com.ji.sell.model.request;

public class RequestBlackBoard extends RequestList {

/**
 * blackboardCommentId : 被回复的留言评论
 * blackboardId : 黑板ID
 * comment : 评论内容
 * postCodeId : 邮编
 * shop : 黑板点赞时候需要传，浏览时不需要传
 * shopId : 店铺ID
 * type : 类型
 */

private Long blackboardCommentId;
private Long blackboardId;
private String comment;
private Integer postCodeId;
/**
 * The field notes say this is needed only for likes. Because it cannot be null, a browse request
 * still carries false.
 */
private boolean shop;
private Long shopId;
private Integer type;

public Long getBlackboardCommentId() {
    return blackboardCommentId;
}

public Long getBlackboardId() {
    return blackboardId;
}

public String getComment() {
    return comment;
}

public Integer getPostCodeId() {
    return postCodeId;
}

public Long getShopId() {
    return shopId;
}

public Integer getType() {
    return type;
}

public boolean isShop() {
    return shop;
}

public void setBlackboardCommentId(Long blackboardCommentId) {
    this.blackboardCommentId = blackboardCommentId;
}

public void setBlackboardId(Long blackboardId) {
    this.blackboardId = blackboardId;
}

public void setComment(String comment) {
    this.comment = comment;
}

public void setPostCodeId(Integer postCodeId) {
    this.postCodeId = postCodeId;
}

public void setShop(boolean shop) {
    this.shop = shop;
}

public void setShopId(Long shopId) {
    this.shopId = shopId;
}

public void setType(Integer type) {
    this.type = type;
}
}
