/*
 * One page of products: data holds the items, and BaseBean holds the paging fields.
 */
package com.ji.sell.model.home;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class ProductBean extends BaseBean {
    private List<Product> data;

    public List<Product> getData() {
        return data;
    }
}
