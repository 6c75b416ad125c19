/*
 * Binds an ExpressNoFragment's toolbar, list, express-number input and complete button from a root
 * view, and clears them again. The constructor looks up each required view by id and writes it
 * into the fragment's fields, then routes the complete button's clicks to onViewClick through a
 * debouncing listener. unbind reverses this once by nulling the fields and detaching the listener.
 */
package com.ji.sell.ui.fragment.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public final class ExpressNoFragment_ViewBinding implements Unbinder {
    private ExpressNoFragment target;

    /**
     * Kept so that unbind can remove the click listener it set on the complete button.
     */
    private View completeView;

    @UiThread
    public ExpressNoFragment_ViewBinding(final ExpressNoFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.etExpressNo, "field 'etExpressNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onViewClick'");
        target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        ExpressNoFragment target = this.target;
        // target is nulled on the first call, so a second unbind finds it null and throws; each
        // binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.etExpressNo = null;
        target.tvComplete = null;

        completeView.setOnClickListener(null);
        completeView = null;
    }
}
