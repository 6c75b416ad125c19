/*
 * Shows a vertical list of plain strings and, when a row is tapped, passes that string to the
 * dialog's callback and closes. setItems must be called after construction to create the adapter,
 * and it returns the dialog for chaining.
 */
package com.ji.sell.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.app.BaseDialog;
import com.ji.sell.R;

import java.util.List;

/**
 * 竖向文字选项列表dialog
 */
public class VerticalSelectorDialog2 extends BaseDialog {

    @BindView(R.id.v_list)
    RecyclerView mRecyclerView;

    CommonAdapter<String> adapter;

    public VerticalSelectorDialog2(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_vertical_seletor2);
        ButterKnife.bind(this);
        setCenterFullWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context));

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public VerticalSelectorDialog2 setItems(List<String> items) {
        // The adapter is made once over the first list; later calls only refresh it, so a list
        // passed then is not used and edits belong in the original list.
        if (adapter == null) {
            adapter = new CommonAdapter<String>(context, R.layout.dialog_vertical_seletor_item, items) {

                @Override
                protected void convert(ViewHolder holder, String s, int i) {
                    holder.setText(R.id.dialog_vertical_item, items.get(i));
                    // The listener is set on each bind, so row i always reports its current text.
                    holder.getConvertView().setOnClickListener(view -> handleClick(items, i, view));
                }

                private void handleClick(List<String> items, int i, View view) {
                    // With no callback set, the tap is ignored and the dialog stays open.
                    if (callback != null) {
                        callback.onResult(items.get(i));
                        dismiss();
                    }
                }
            };

            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        return this;
    }
}
