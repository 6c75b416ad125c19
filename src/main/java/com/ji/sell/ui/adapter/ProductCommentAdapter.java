/*
 * Binds product comments into rows of item_product_comment. Each row shows name, formatted time
 * and text, a role label, and the mobile number when there is one.
 */
package com.ji.sell.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.model.home.ProductComment;

import java.util.List;

public class ProductCommentAdapter extends CommonAdapter<ProductComment> {

    public ProductCommentAdapter(Context context, List<ProductComment> datas) {
        super(context, R.layout.item_product_comment, datas);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, ProductComment item, int position) {
        holder.setText(R.id.tv_name, item.getUserName());
        holder.setText(R.id.tv_time, DateFormatter.formatDateTime(item.getCreateTime()));
        TextView type = holder.getView(R.id.tv_type);
        // The publisher label wins when an item is both publisher and shop user; with neither, the
        // label is hidden.
        if (item.isPublishUser()) {
            type.setText(UiUtils.getStringById(mContext, R.string.send_user));
            type.setVisibility(View.VISIBLE);
        } else if (item.isShopUser()) {
            type.setText(UiUtils.getStringById(mContext, R.string.send_shop));
            type.setVisibility(View.VISIBLE);
        } else {
            type.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_comment, item.getComment());
        TextView mobileNo = holder.getView(R.id.tvMobileNo);
        // Empty or null numbers hide the field. Otherwise the number is wrapped in full-width
        // brackets, so "123" shows as "（123）".
        if (TextUtils.isEmpty(item.getMobileNo())) {
            mobileNo.setVisibility(View.GONE);
        } else {
            mobileNo.setVisibility(View.VISIBLE);
            mobileNo.setText("（" + item.getMobileNo() + "）");
        }
    }
}
