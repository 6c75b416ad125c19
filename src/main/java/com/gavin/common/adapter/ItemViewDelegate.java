package com.gavin.common.adapter;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it takes, and how it fills a
 * row.
 */
public interface ItemViewDelegate<T> {

    int getLayoutRes();

    /**
     * position is the item's index in the adapter's list.
     */
    boolean isForViewType(T item, int position);

    /**
     * position is the row's adapter position in the RecyclerView, so header rows of a wrapping
     * HeaderAndFooterWrapper are counted in it.
     */
    void bind(ViewHolder holder, T item, int position);
}
