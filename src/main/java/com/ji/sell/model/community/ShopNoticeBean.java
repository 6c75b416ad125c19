/*
 * BaseBean subclass whose data field carries the list of ShopNotice items; it stays null until
 * set.
 */
package com.ji.sell.model.community;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class ShopNoticeBean extends BaseBean{
   private List<ShopNotice> data;

    public List<ShopNotice> getData() {
        return data;
    }

    public void setData(List<ShopNotice> data) {
        this.data = data;
    }
}
