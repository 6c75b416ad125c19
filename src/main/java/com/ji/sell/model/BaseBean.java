package com.ji.sell.model;

/**
 * Paged list result: pageNum is the page this result holds (from 1), total the number of items
 * over all pages. Every page but the last holds PAGE_SIZE items.
 */
public class BaseBean {

    public static final int PAGE_SIZE = 10;

    private int pageNum;
    private int total;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * True while items remain after page pageNum.
     */
    public boolean isLoadMore() {
        return pageNum * PAGE_SIZE < total;
    }

    public int nextPage() {
        return pageNum + 1;
    }
}
