/*
 * Tags product, sales, comment, blackboard and label requests with one of the type strings below,
 * and forwards type, payload, Context and requestCode unchanged to Action. It extends Action raw,
 * so T only checks the constructor argument and getData() still returns Object.
 */
package com.ji.sell.action;

import android.content.Context;

/**
 * 商品
 */

public class ProductAction<T> extends Action {

    public ProductAction(String type, T data, Context context, int requestCode) {
        super(type, data, context, requestCode);
    }

    public static final String PRODUCT_DETAIL = "product_detail";
    public static final String PRODUCT_COMMENT_LIST = "product_comment_list";
    public static final String ADD_PRODUCT_COMMENT = "add_product_comment";
    public static final String RECEIVE_PRODUCT = "receive_product";
    public static final String HOME_SALE_LIST = "home_sale_list";
    public static final String HOME_SALE_NUM = "home_sale_num";
    public static final String ADD_BLACK_BOARD = "add_black_board";
    /**
     * ActionDispatcher sends this type with an empty-string payload, so there is no request model
     * to read for it.
     */
    public static final String IS_CONVENIENT = "is_convenient";
    public static final String ADD_BLACK_COMMENT = "add_black_comment";
    public static final String BLACK_COMMENT_LIST = "black_comment_list";
    public static final String BLACK_BOARD_LIST = "black_board_list";
    public static final String DELETE_BLACK_COMMENT = "delete_black_comment";
    public static final String DELETE_PRODUCT_COMMENT = "delete_product_comment";
    public static final String PRINT_TOKEN = "print_token";
    public static final String LABEL_LIST = "label_list";
    public static final String OFF_SHELF_PRODUCT = "off_shelf_product";
    public static final String NEED_PICKUP_CODE = "need_pickup_code";
}
