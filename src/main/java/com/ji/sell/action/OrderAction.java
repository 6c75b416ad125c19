/*
 * Tags order requests (count, list, detail, handling and express companies) with one of five type
 * strings, forwarding everything unchanged to Action.
 */
package com.ji.sell.action;

import android.content.Context;

/**
 * 订单
 */

public class OrderAction<T> extends Action {

    public OrderAction(String type, T data, Context context, int requestCode) {
        super(type, data, context, requestCode);
    }

    public static final String ORDER_NUM = "order_num";

    public static final String ORDER_LIST = "order_list";

    public static final String ORDER_DETAIL = "order_detail";

    public static final String HANDLE_ORDER = "handle_order";

    public static final String EXPRESS_COMPANY_LIST = "express_company_list";
}
