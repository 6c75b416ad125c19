package com.ji.sell.action;

import android.content.Context;

/**
 * 社圈
 */

public class ShopNoticeAction<T> extends Action {

    /**
     * Extends the raw Action like the other groups. Its type strings are written as literals by
     * ActionDispatcher and matched by CommunityStore.
     */
    public ShopNoticeAction(String type, T data, Context context, int requestCode) {
        super(type, data, context, requestCode);
    }
}
