package com.gavin.common.adapter;

import android.content.Context;

import java.util.List;

/**
 * Adapter whose rows all use one layout and are filled by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutRes() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void bind(ViewHolder holder, T item, int position) {
                convert(holder, item, position);
            }
        });
    }

    /**
     * position is the row's adapter position, counting header rows of a wrapper.
     */
    protected abstract void convert(ViewHolder holder, T item, int position);
}
