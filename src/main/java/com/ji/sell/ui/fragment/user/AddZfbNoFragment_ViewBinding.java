/*
 * Binds toolbar, tvDes, etName and tvSure of AddZfbNoFragment to views in source, sending
 * debounced taps on tv_sure to onViewClicked. unbind releases the target first, so a second call
 * throws IllegalStateException, then nulls the four fields and removes the listener from the view
 * held in tvSureView.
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

public class AddZfbNoFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as released.
     */
    private AddZfbNoFragment target;
    private View tvSureView;

    @UiThread
    public AddZfbNoFragment_ViewBinding(final AddZfbNoFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // tv_sure is both the bound field and the click target; the view is kept in tvSureView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureView = view;
        // Rapid repeated taps are dropped, so one tap sends a single updateZfbNo request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddZfbNoFragment target = this.target;
        // A second unbind fails here, before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvDes = null;
        target.etName = null;
        target.tvSure = null;

        // Detaching the listener stops the released view from calling into the fragment.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
