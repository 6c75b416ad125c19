/*
 * Holds parameters for shop notices and their comments and likes, adding notice, comment and shop
 * fields to RequestList. Reference fields start as null, while shop is a primitive boolean that
 * defaults to false.
 */
package com.ji.sell.model.request;

public class RequestShopNotice extends RequestList {
/**
 * comment : 说说评论回复内容
 * content : 说说内容
 * postCodeId : 邮编ID
 * shop : 闲说点赞时候需要传，浏览时不需要传
 * shopCommentId : 被回复的说说评论
 * shopId : 店铺Id
 * shopNoticeId : 店铺通知Id
 * title : 标题
 * type : 说说类型
 */

private String comment;
private String content;
private Integer postCodeId;
/**
 * The field notes say this is needed only for likes. As a primitive, it still reads false when it
 * was never set.
 */
private boolean shop;
/**
 * Id of the comment being replied to. The reply text goes in comment and the post body goes in
 * content, which are separate fields.
 */
private Long shopCommentId;
private Long shopId;
private Long shopNoticeId;
private String title;
private Integer type;

public String getComment() {
    return comment;
}

public String getContent() {
    return content;
}

public Integer getPostCodeId() {
    return postCodeId;
}

public Long getShopCommentId() {
    return shopCommentId;
}

public Long getShopId() {
    return shopId;
}

public Long getShopNoticeId() {
    return shopNoticeId;
}

public String getTitle() {
    return title;
}

public Integer getType() {
    return type;
}

public boolean isShop() {
    return shop;
}

public void setComment(String comment) {
    this.comment = comment;
}

public void setContent(String content) {
    this.content = content;
}

public void setPostCodeId(Integer postCodeId) {
    this.postCodeId = postCodeId;
}

public void setShop(boolean shop) {
    this.shop = shop;
}

public void setShopCommentId(Long shopCommentId) {
    this.shopCommentId = shopCommentId;
}

public void setShopId(Long shopId) {
    this.shopId = shopId;
}

public void setShopNoticeId(Long shopNoticeId) {
    this.shopNoticeId = shopNoticeId;
}

public void setTitle(String title) {
    this.title = title;
}

public void setType(Integer type) {
    this.type = type;
}
}
