/*
 * One page of orders: data holds the items, and BaseBean holds the paging fields.
 */
package com.ji.sell.model.order;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class OrderBean extends BaseBean {
    private List<Order> data;

    public List<Order> getData() {
        return data;
    }
}
