/*
 * Read-only data of one shop notice: every field has a getter and none has a setter. It is
 * Serializable, so a whole notice can be put into an Intent or Bundle, together with its nested
 * shop.
 */
package com.ji.sell.model.community;

import com.ji.sell.model.user.Shop;

import java.io.Serializable;

/**
 * A shop notice (社圈). type 0 is a normal notice, any other type is pinned.
 */
public class ShopNotice implements Serializable {

    private long shopNoticeId;
    private long shopId;
    private long userId;
    private String title;
    private String content;
    private int type;
    private long createTime;
    private long commentTime;
    /**
     * The shop as a nested Shop object, kept beside the plain shopId; nothing in this class keeps
     * the two in step.
     */
    private Shop shopVo;

    public long getShopNoticeId() {
        return shopNoticeId;
    }

    public long getShopId() {
        return shopId;
    }

    public long getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public Shop getShopVo() {
        return shopVo;
    }
}
