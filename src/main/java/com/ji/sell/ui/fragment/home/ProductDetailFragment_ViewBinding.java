/*
 * Connects ProductDetailFragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's fields, and routes clicks on refuse, accept, off-shelf and the
 * right toolbar text to onViewClicked through DebouncingOnClickListener, which ignores rapid
 * repeat clicks. unbind reverses all of this once, clearing the fields and the listeners before
 * the parent binding clears its own.
 */
package com.ji.sell.ui.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class ProductDetailFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
    private ProductDetailFragment target;

    private View viewRefuse;
    private View viewAccept;
    private View viewOffShelf;
    /**
     * tvRight has no field in the fragment; this reference exists only so that unbind can remove
     * its listener.
     */
    private View viewRight;

    @UiThread
    public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'llBottom'", LinearLayout.class);
        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.ll_refuse, "field 'llRefuse' and method 'onViewClicked'");
        target.llRefuse = Utils.castView(view, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
        viewRefuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_accept, "field 'llAccept' and method 'onViewClicked'");
        target.llAccept = Utils.castView(view, R.id.ll_accept, "field 'llAccept'", LinearLayout.class);
        viewAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOffShelf, "field 'tvOffShelf' and method 'onViewClicked'");
        target.tvOffShelf = Utils.castView(view, R.id.tvOffShelf, "field 'tvOffShelf'", TextView.class);
        viewOffShelf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductDetailFragment target = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.llBottom = null;
        target.llRefuse = null;
        target.llAccept = null;
        target.tvOffShelf = null;

        // Listeners are detached before the references are dropped, so no view keeps calling into
        // the unbound fragment.
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
        viewAccept.setOnClickListener(null);
        viewAccept = null;
        viewOffShelf.setOnClickListener(null);
        viewOffShelf = null;
        viewRight.setOnClickListener(null);
        viewRight = null;

        // The parent binding is cleared last, after this class's own views.
        super.unbind();
    }
}
