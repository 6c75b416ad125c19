/*
 * Connects UpdateShopNameFragment's toolbar, name field and confirm button to views from the
 * layout, and sends debounced taps on the confirm button to onViewClicked. unbind clears those
 * fields and the listener once, and throws if it is called again.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class UpdateShopNameFragment_ViewBinding implements Unbinder {
    private UpdateShopNameFragment target;

    private View tvSureView;


    @UiThread
    public UpdateShopNameFragment_ViewBinding(final UpdateShopNameFragment target, View source) {
        this.target = target;
        View view;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The required lookup throws if the id is missing or the view has another type.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The fragment's onViewClicked takes no argument, so the tapped view is not passed
                // on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateShopNameFragment target = this.target;
        // target doubles as the bound flag; a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etName = null;
        target.tvSure = null;


        // Removing the listener drops its reference to the fragment.
        tvSureView.setOnClickListener(null);
        tvSureView = null;

    }
}
