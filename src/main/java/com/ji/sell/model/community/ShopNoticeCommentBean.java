/*
 * BaseBean subclass whose data field holds the ShopNoticeComment list; it stays null if never set.
 */
package com.ji.sell.model.community;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class ShopNoticeCommentBean extends BaseBean {
    private List<ShopNoticeComment> data;

    public List<ShopNoticeComment> getData() {
        return data;
    }

    public void setData(List<ShopNoticeComment> data) {
        this.data = data;
    }
}
