/*
 * Tags requests that are neither product nor order work with one of the type strings declared
 * here: login, verification codes, shop settings, cash, commission and wallet. Type, payload,
 * Context and requestCode go straight to Action, and the class adds no fields or behaviour of its
 * own.
 */
package com.ji.sell.action;

import android.content.Context;

/**
 * 其他
 */

public class MiscAction<T> extends Action {

    /**
     * Action is extended raw, so T only checks the constructor argument; getData() on a MiscAction
     * still returns Object and callers must cast.
     */
    public MiscAction(String type, T data, Context context, int requestCode) {
        super(type, data, context, requestCode);
    }

    /**
     * Each type value is a plain lowercase string, and it is the only thing that tells one
     * MiscAction request from another.
     */
    public static final String USER_CASH_AMOUNT = "user_cash_amount";
    public static final String USER_CASH = "user_cash";
    public static final String MY_COMMISSION = "my_commission";
    public static final String COMMISSION_RECORD = "commission_record";
    public static final String COMMISSION_RECORD_ONE_SHOP = "commission_record_one_shop";
    public static final String EDIT_USER_SETTING = "edit_user_setting";
    public static final String GET_USER_SETTING = "get_user_setting";
    public static final String SHOP_BY_CODE = "shop_by_code";
    public static final String SEARCH_SHOP_BY_CODE = "search_shop_by_code";
    public static final String LOGIN = "login";
    public static final String PUBLISH_LIBRARY = "publish_library";
    public static final String GET_CODE = "get_code";
    public static final String GET_IMAGE_CODE = "get_image_code";
    public static final String CHECK_CODE = "check_code";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String OPEN_SHOP = "open_shop";
    public static final String SHOP_DETAIL = "shop_detail";
    public static final String UPDATE_SHOP = "update_shop";
    public static final String UPDATE_ZFB_NO = "update_zfb_no";
    public static final String GET_ZFB_NO = "get_zfb_no";
    public static final String SHOP_CASH = "shop_cash";
    public static final String MY_BALANCE = "my_balance";
    public static final String PRODUCT_MENU_DETAIL = "product_menu_detail";
    public static final String UPSET_PRODUCT_MENU = "upset_product_menu";
    public static final String AREA_POST_LIST = "area_post_list";
    public static final String MY_WALLET = "my_wallet";
}
