package com.ji.sell.model.request;

import com.ji.sell.model.BaseBean;

import java.io.Serializable;

/**
 * Base of the paged requests: pageNum counts from 1, pageSize tells the server the page size
 * BaseBean.isLoadMore counts with.
 */
public class RequestList implements Serializable {

    private int pageNum;
    private int pageSize = BaseBean.PAGE_SIZE;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
