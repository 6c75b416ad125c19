/*
 * Looks up four TextViews of CommissionRecordDetailHeadView by id under a source view and assigns
 * them to the target's fields; unbind clears them again and throws if it is called twice.
 */
package com.ji.sell.ui.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public final class CommissionRecordDetailHeadView_ViewBinding implements Unbinder {
    private CommissionRecordDetailHeadView target;

    @UiThread
    public CommissionRecordDetailHeadView_ViewBinding(CommissionRecordDetailHeadView target) {
        this(target, target);
    }

    @UiThread
    public CommissionRecordDetailHeadView_ViewBinding(CommissionRecordDetailHeadView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // a TextView, so the layout must contain all four.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tvShopAddress, "field 'tvShopAddress'", TextView.class);
        target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tvTotalCommission, "field 'tvTotalCommission'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tvSaleNum, "field 'tvSaleNum'", TextView.class);
    }

    @Override
    public void unbind() {
        CommissionRecordDetailHeadView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.tvShopName = null;
        target.tvShopAddress = null;
        target.tvTotalCommission = null;
        target.tvSaleNum = null;
    }
}
