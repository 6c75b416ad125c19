/*
 * Connects the shop-info fields to the layout and sends clicks on four rows to onViewClicked.
 * Name, phone and address are both fields and click targets. The image row is a click target only.
 * Each clickable view is also kept here, so that unbind can remove its listener after clearing the
 * fragment's fields.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class ShopInfoFragment_ViewBinding implements Unbinder {
    private ShopInfoFragment target;

    private View updateNameView;
    private View updatePhoneView;
    private View updateAddressView;
    private View updateImgView;

    @UiThread
    public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Finds the view once, then casts it for the field, so a single lookup serves both the
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.ll_update_name, "field 'llUpdateName' and method 'onViewClicked'");
        target.llUpdateName = Utils.castView(view, R.id.ll_update_name, "field 'llUpdateName'", LinearLayout.class);
        updateNameView = view;
        // Debounced, and it passes the clicked view on, so onViewClicked can tell the rows apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_update_phone, "field 'llUpdatePhone' and method 'onViewClicked'");
        target.llUpdatePhone = Utils.castView(view, R.id.ll_update_phone, "field 'llUpdatePhone'", LinearLayout.class);
        updatePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_update_address, "field 'llUpdateAddress' and method 'onViewClicked'");
        target.llUpdateAddress = Utils.castView(view, R.id.ll_update_address, "field 'llUpdateAddress'", LinearLayout.class);
        updateAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWithdrawCode = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_code, "field 'tvWithdrawCode'", TextView.class);
        // The image row has no field on the fragment; the view is kept here only so that its
        // listener can be removed.
        view = Utils.findRequiredView(source, R.id.ll_update_img, "method 'onViewClicked'");
        updateImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopInfoFragment target = this.target;
        // A second unbind throws before it touches any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvName = null;
        target.llUpdateName = null;
        target.tvPhone = null;
        target.llUpdatePhone = null;
        target.llUpdateAddress = null;
        target.tvWithdrawCode = null;

        // The four listeners are removed and the views released, so the rows no longer refer to
        // the fragment.
        updateNameView.setOnClickListener(null);
        updateNameView = null;
        updatePhoneView.setOnClickListener(null);
        updatePhoneView = null;
        updateAddressView.setOnClickListener(null);
        updateAddressView = null;
        updateImgView.setOnClickListener(null);
        updateImgView = null;
    }
}
