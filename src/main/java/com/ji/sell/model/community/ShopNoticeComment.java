/*
 * Comment on a shop notice, extending UserBean with the comment text, its creation time, an id, an
 * area post code and a shop, plus a publishUser flag stored as received.
 */
package com.ji.sell.model.community;

import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.Shop;
import com.ji.sell.model.user.UserBean;

public class ShopNoticeComment extends UserBean {

    private PostCode areaPostVo;

    private String comment;

    /**
     * Primitive long, so a missing value reads as 0 rather than null.
     */
    private long createTime;

    /**
     * Boxed Long, unlike createTime, so an absent id stays null and unboxing it throws.
     */
    private Long shopCommentId;

    private Shop shopVo;
    private boolean publishUser;

    public PostCode getAreaPostVo() {
        return areaPostVo;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Long getShopCommentId() {
        return shopCommentId;
    }

    public Shop getShopVo() {
        return shopVo;
    }

    public void setAreaPostVo(PostCode areaPostVo) {
        this.areaPostVo = areaPostVo;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setShopCommentId(Long shopCommentId) {
        this.shopCommentId = shopCommentId;
    }

    public void setShopVo(Shop shopVo) {
        this.shopVo = shopVo;
    }

    public boolean isPublishUser() {
        return publishUser;
    }

    public void setPublishUser(boolean publishUser) {
        this.publishUser = publishUser;
    }
}
