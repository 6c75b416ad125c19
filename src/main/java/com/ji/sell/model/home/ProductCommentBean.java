/*
 * BaseBean subclass whose data field carries ProductComment items; it is null until set.
 */
package com.ji.sell.model.home;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class ProductCommentBean extends BaseBean {
    private List<ProductComment> data;

    public List<ProductComment> getData() {
        return data;
    }

    public void setData(List<ProductComment> data) {
        this.data = data;
    }
}
