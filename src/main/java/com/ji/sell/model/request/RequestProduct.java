/*
 * Holds product, comment, order and search parameters, layering these filters on RequestList.
 * Every field is a reference type, so each starts as null and a caller sets only the ones a given
 * call needs. The setters store values without range checks.
 */
package com.ji.sell.model.request;

public class RequestProduct extends RequestList {

/**
 * addOrderExpressRequest : 添加快递单信息所需内容
 * buyerId : 买家ID
 * categoryId : 邮编分类
 * comment : 商品/店铺评论信息
 * labelId : 标签ID
 * orderId : 订单ID
 * pickUpCode : 取货码
 * postCodeId : 邮编
 * priceType : 物品区间（0：全部物品  1：十元以下  2：20元以下  3：50元以下  4：100元以下  5：500元以下  6：1000元以下  7：2000元以下 8： 5000元以下 9：5000元以上）
 * productCommentId : 商品评论时被回复的评论
 * productId : 产品ID
 * searchValue : 搜索关键字
 * shopId : 店铺ID
 * status : 订单状态 1:待确定 2:待支付 3:待发货 4:待配送 5:待取货 6:已完成 7:已关闭
 * type : 类型
 */

private OrderExpressRequest addOrderExpressRequest;
private Long buyerId;
private Integer categoryId;
private String comment;
private Long labelId;
private Long orderId;
/**
 * The pickup code is a String, so leading zeros or letters are kept exactly as typed.
 */
private String pickUpCode;
private Integer postCodeId;
/**
 * Price bucket code. The setter accepts any Integer, so values outside the 0 to 9 range listed in
 * the field notes pass through unchanged.
 */
private Integer priceType;
/**
 * Id of the product comment being answered, used together with the comment text field.
 */
private Long productCommentId;
private Long productId;
/**
 * Search keyword. An empty string and null are distinct values here, and both are stored as given.
 */
private String searchValue;
private Long shopId;
/**
 * Status code filter. The setter does not check it against the 1 to 7 codes in the field notes,
 * and null leaves it unset.
 */
private Integer status;
private Integer type;

public OrderExpressRequest getAddOrderExpressRequest() {
    return addOrderExpressRequest;
}

public Long getBuyerId() {
    return buyerId;
}

public Integer getCategoryId() {
    return categoryId;
}

public String getComment() {
    return comment;
}

public Long getLabelId() {
    return labelId;
}

public Long getOrderId() {
    return orderId;
}

public String getPickUpCode() {
    return pickUpCode;
}

public Integer getPostCodeId() {
    return postCodeId;
}

public Integer getPriceType() {
    return priceType;
}

public Long getProductCommentId() {
    return productCommentId;
}

public Long getProductId() {
    return productId;
}

public String getSearchValue() {
    return searchValue;
}

public Long getShopId() {
    return shopId;
}

public Integer getStatus() {
    return status;
}

public Integer getType() {
    return type;
}

public void setAddOrderExpressRequest(OrderExpressRequest addOrderExpressRequest) {
    this.addOrderExpressRequest = addOrderExpressRequest;
}

public void setBuyerId(Long buyerId) {
    this.buyerId = buyerId;
}

public void setCategoryId(Integer categoryId) {
    this.categoryId = categoryId;
}

public void setComment(String comment) {
    this.comment = comment;
}

public void setLabelId(Long labelId) {
    this.labelId = labelId;
}

public void setOrderId(Long orderId) {
    this.orderId = orderId;
}

public void setPickUpCode(String pickUpCode) {
    this.pickUpCode = pickUpCode;
}

public void setPostCodeId(Integer postCodeId) {
    this.postCodeId = postCodeId;
}

public void setPriceType(Integer priceType) {
    this.priceType = priceType;
}

public void setProductCommentId(Long productCommentId) {
    this.productCommentId = productCommentId;
}

public void setProductId(Long productId) {
    this.productId = productId;
}

public void setSearchValue(String searchValue) {
    this.searchValue = searchValue;
}

public void setShopId(Long shopId) {
    this.shopId = shopId;
}

public void setStatus(Integer status) {
    this.status = status;
}

public void setType(Integer type) {
    this.type = type;
}
}
