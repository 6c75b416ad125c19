/*
 * Renders a single order row for orders whose status is below 10. It shows a status icon, the
 * price, the item count, the creation time and the buyer, and a tap on the row opens that order's
 * detail page through MainNavigator.
 */
package com.ji.sell.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gavin.common.adapter.ItemViewDelegate;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.order.Order;

/**
 * 类说明 订单状态
 */
public class OrderTypeDelegate implements ItemViewDelegate<Order> {

    private Context context;

    public OrderTypeDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_type;
    }

    @Override
    public boolean isForViewType(Order order, int position) {
        // Statuses below 10 are rows here, while 10 and 20 go to the title delegate.
        return order.getStatus() < 10;
    }

    @Override
    public void bind(ViewHolder holder, final Order order, int position) {
        ImageView imageView = holder.getView(R.id.ivType);
        // Pending orders show no icon; otherwise status 7 and status 5 each get their own image,
        // and every other status gets ico_yi_deal.
        if (CommonUtils.isOrderPending(order)) {
            imageView.setVisibility(View.GONE);
        } else {
            if (order.getStatus() == 7) {
                imageView.setImageResource(R.mipmap.ico_yi_nodeal);
            } else if (order.getStatus() == 5) {
                imageView.setImageResource(R.mipmap.cancelled);
            } else {
                imageView.setImageResource(R.mipmap.ico_yi_deal);
            }
            // The icon is made visible again here because a recycled holder may have been hidden
            // by a pending order.
            imageView.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_price,  UiUtils.formatString(context,R.string.a_yuan,order.getTotalPrice()));
        holder.setText(R.id.tv_product_num, UiUtils.formatString(context,R.string.product_a_num,order.getTotalNum()));
        holder.setText(R.id.tv_order_time, UiUtils.formatString(context,R.string.order_time_a, DateFormatter.formatDateTime(order.getCreateTime())));
        // The buyer's mobile is followed by the user name in full-width parentheses.
        holder.setText(R.id.tv_order_phone, order.getBuyMobile() + "（" + order.getUserName() + "）");

        holder.getView(R.id.ll_parent).setOnClickListener(v -> {
            MainNavigator.getInstance().showOrderDetail(order.getOrderId());
        });
    }
}
