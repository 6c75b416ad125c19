package com.gavin.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gavin.common.R;

/**
 * Shows one row with the empty view while the wrapped adapter has no items and an empty view is
 * set; otherwise it passes every call through. The empty layout may hold a message TextView
 * tv_empty and a retry TextView tv_retry. The message, retry text and click are applied when the
 * row is bound, so they may be set before or after setEmptyView.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private int mEmptyLayoutId;
    private String mEmptyStr;
    private String mRetryStr;
    private OnEmptyClickListener mOnEmptyClickListener;

    public EmptyWrapper(MultiItemTypeAdapter<T> adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isEmpty() {
        return mEmptyLayoutId != 0 && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mEmptyLayoutId, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty()) {
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        TextView tvEmpty = viewHolder.getView(R.id.tv_empty);
        if (tvEmpty != null && mEmptyStr != null) {
            tvEmpty.setText(mEmptyStr);
        }
        // Without a retry text the retry view keeps its layout's visibility and text.
        TextView tvRetry = viewHolder.getView(R.id.tv_retry);
        if (tvRetry != null) {
            if (mRetryStr != null) {
                tvRetry.setText(mRetryStr);
                tvRetry.setVisibility(View.VISIBLE);
            }
            tvRetry.setOnClickListener(v -> {
                if (mOnEmptyClickListener != null) {
                    mOnEmptyClickListener.onEmptyClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    public void setEmptyStr(String emptyStr) {
        mEmptyStr = emptyStr;
    }

    public void setRetryStr(String retryStr) {
        mRetryStr = retryStr;
    }

    public void setEmptyOnClick(OnEmptyClickListener listener) {
        mOnEmptyClickListener = listener;
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
