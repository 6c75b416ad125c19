/*
 * Lists VerticalItem entries in a RecyclerView, reports the tapped entry through a ResultCallback,
 * then closes. The Builder passes its list straight to a private constructor, which binds views,
 * may append a "取消" entry, recolors black "删除" entries red and creates the adapter. Because the
 * list is not copied, these changes also show up in the caller's list. A tap on the last entry,
 * when its text is "取消", reports that string; any other tap stamps the item with its position and
 * reports the item.
 */
package com.ji.sell.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.app.BaseDialog;
import com.gavin.common.callback.ResultCallback;
import com.ji.sell.R;
import com.ji.sell.model.user.VerticalItem;

import java.util.List;

/**
 * 竖向选项列表dialog
 */
public class VerticalSelectorDialog extends BaseDialog implements MultiItemTypeAdapter.OnItemClickListener {


    /**
     * Collects the arguments for the dialog. build() always makes a cancelable dialog, while
     * buildWithCancelable() applies setCancelable's flag to both the back key and outside touch.
     */
    public static class Builder {

        /**
         * The list must be set before build, since the constructor iterates it; theme defaults to
         * 0 and goes to the base dialog as is.
         */
        Context context;

        int theme;

        /**
         * Both flags default to true; cancelable is read only by buildWithCancelable.
         */
        boolean addCancelItem = true;

        boolean cancelable = true;

        public VerticalSelectorDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;

            return this;
        }


        List<VerticalItem> items;

        ResultCallback listener;


        public Builder setAddCancelItem(boolean addCancelItem) {
            this.addCancelItem = addCancelItem;

            return this;
        }

        public VerticalSelectorDialog.Builder setContext(Context context) {
            this.context = context;

            return this;
        }

        public VerticalSelectorDialog.Builder setListener(ResultCallback listener) {
            this.listener = listener;

            return this;
        }

        public VerticalSelectorDialog.Builder setItems(List<VerticalItem> items) {
            this.items = items;

            return this;
        }


        public VerticalSelectorDialog.Builder setTheme(int theme) {
            this.theme = theme;

            return this;
        }

        public VerticalSelectorDialog build() {
            return new VerticalSelectorDialog(context, items, listener, theme, addCancelItem);
        }

        public VerticalSelectorDialog buildWithCancelable() {
            return new VerticalSelectorDialog(context, items, listener, theme, addCancelItem, cancelable);
        }

    }


    @BindView(R.id.v_list)
    RecyclerView mRecyclerView;

    List<VerticalItem> items;

    CommonAdapter<VerticalItem> adapter;
    ResultCallback listener;


    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        return false;
    }

    /**
     * 点击事件回调
     *
     * @param view
     * @param holder   item 的holder
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // The check looks at the list's last entry, not at the addCancelItem flag, so a
        // caller-supplied last item "取消" also counts as cancel.
        if ("取消".equals(items.get(items.size() - 1).getContent())) {
            //如果最后一个是取消
            if (position == items.size() - 1) {
                // Cancel reports the string itself, not a VerticalItem, so callers must check the
                // result type; it dismisses even without a listener.
                if (listener != null) {
                    listener.onResult("取消");
                }
                dismiss();
            } else if (listener != null) {
                // The position is written into the shared item before it is reported, so callers
                // read it from the item; e.g. tapping the third row sets position 2.
                items.get(position).setPosition(position);
                listener.onResult(items.get(position));
                dismiss();
            }
        } else {
            if (listener != null) {
                items.get(position).setPosition(position);
                listener.onResult(items.get(position));
                dismiss();
            }
        }
    }

    void addCancelItem(boolean addCancelItem) {
        if (addCancelItem) {
            // Appending needs a mutable list; the entry sits last, where onItemClick looks for it.
            items.add(new VerticalItem("取消", R.color.text_black));
        }

        for (VerticalItem item : items) {
            // Colors hold resource ids, not ARGB values; only "删除" items still at text_black are
            // switched, so a color set by the caller is kept.
            if ("删除".equals(item.getContent()) && R.color.text_black == item.getColorInt()) {
                item.setColorInt(R.color.text_red);
            }
        }
    }

    void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps the same list object, so later edits to items need only a
        // notifyDataSetChanged.
        if (adapter == null) {
            (adapter = new CommonAdapter<VerticalItem>(context, R.layout.dialog_vertical_seletor_item, items) {

                @Override
                protected void convert(ViewHolder holder, VerticalItem item, int i) {
                    holder.setText(R.id.dialog_vertical_item, items.get(i).getContent());
                    // getColorInt is resolved through ContextCompat because it stores a color
                    // resource id.
                    holder.setTextColor(R.id.dialog_vertical_item, ContextCompat.getColor(mContext, items.get(i).getColorInt()
                    ));

                }
            }).setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private VerticalSelectorDialog(@NonNull Context context, List<VerticalItem> items, ResultCallback listener, int theme, boolean addCancelItem) {
        super(context, theme);
        this.items = items;
        this.listener = listener;
        setContentView(R.layout.dialog_vertical_seletor);
        ButterKnife.bind(this);
        setCenterFullWidth();
        // Always cancelable by back key and outside touch; the other constructor takes the flag
        // instead.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //添加取消按钮
        addCancelItem(addCancelItem);
        initAdapter();
    }

    private VerticalSelectorDialog(@NonNull Context context, List<VerticalItem> items, ResultCallback listener, int theme, boolean addCancelItem, boolean cancelable) {
        super(context, theme);
        this.items = items;
        this.listener = listener;
        setContentView(R.layout.dialog_vertical_seletor);
        ButterKnife.bind(this);
        setCenterFullWidth();
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        //添加取消按钮
        addCancelItem(addCancelItem);
        initAdapter();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
