/*
 * Connects the success screen's toolbar, tip text and submit button to the fragment. A click on
 * the submit button is debounced and calls onViewClicked. unbind clears the fields and removes the
 * listener.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class OpenShopSuccessFragment_ViewBinding implements Unbinder {
    private OpenShopSuccessFragment target;

    private View submitView;

    @UiThread
    public OpenShopSuccessFragment_ViewBinding(final OpenShopSuccessFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tvSuccessTip, "field 'tvSuccessTip'", TextView.class);
        // The submit button has no field on the fragment, so the view is kept here only so that
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap calls popToRoot only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenShopSuccessFragment target = this.target;
        // A second unbind throws instead of acting on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSuccessTip = null;

        // Removing the listener stops the button from holding a reference to the fragment.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
