/*
 * Write-only request body: it is filled through setters and has no getters.
 */
package com.ji.sell.model.request;

/**
 * A new blackboard entry.
 */
public class RequestDynamic {

    private String title;
    private String content;
    /**
     * Every field is boxed, so a field that is never set stays null rather than 0.
     */
    private Integer type;
    private Long shopId;
    private Integer postCodeId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public void setPostCodeId(Integer postCodeId) {
        this.postCodeId = postCodeId;
    }
}
