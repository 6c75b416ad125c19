/*
 * Renders the section header of an order list for orders with status 10 or 20, showing a formatted
 * count with the number in the text_ff7930 color.
 */
package com.ji.sell.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.gavin.common.adapter.ItemViewDelegate;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.model.order.Order;

public class OrderTitleDelegate implements ItemViewDelegate<Order> {

    private Context context;

    public OrderTitleDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sale_type_title;
    }

    @Override
    public boolean isForViewType(Order order, int position) {
        return order.getStatus() == 10 || order.getStatus() == 20;
    }

    @Override
    public void bind(ViewHolder holder, Order order, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        String title;
        // Status 10 uses the new_order_a text, and every other status accepted by isForViewType
        // uses history_order_a.
        if (order.getStatus() == 10) {
            title = UiUtils.formatString(context, R.string.new_order_a, order.getTotalNum());
        } else {
            title = UiUtils.formatString(context, R.string.history_order_a, order.getTotalNum());
        }
        // The color span covers the first place where the count's digits appear in the title; for
        // example, a total of 12 colors two characters starting at that index.
        int start = title.indexOf(String.valueOf(order.getTotalNum()));
        SpannableString text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(UiUtils.getColor(context,R.color.text_ff7930)),
                start, start + String.valueOf(order.getTotalNum()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(text);
    }

}
