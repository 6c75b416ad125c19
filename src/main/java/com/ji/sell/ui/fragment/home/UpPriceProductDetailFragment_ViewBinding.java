/*
 * Binds the detail fragment's views on top of the parent binding: super binds the parent's views
 * first, then this class binds the toolbar, title, bottom bar and both buttons. Refuse, accept and
 * tvRight get debouncing listeners that call onViewClicked. unbind clears this class's fields and
 * listeners, then delegates to the parent's unbind.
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

public class UpPriceProductDetailFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
  private UpPriceProductDetailFragment target;

  private View llRefuseView;
  private View llAcceptView;
  private View tvRightView;

  @UiThread
  public UpPriceProductDetailFragment_ViewBinding(final UpPriceProductDetailFragment target,
      View source) {
    // The parent binding runs first, so the parent's fields are bound before this class's own
    // lookups.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refuse, "field 'llRefuse' and method 'onViewClicked'");
    target.llRefuse = Utils.castView(view, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
    llRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accept, "field 'llAccept' and method 'onViewClicked'");
    target.llAccept = Utils.castView(view, R.id.ll_accept, "field 'llAccept'", LinearLayout.class);
    llAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight is looked up only to attach the listener; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpPriceProductDetailFragment target = this.target;
    // Guards against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.llBottom = null;
    target.llRefuse = null;
    target.llAccept = null;

    llRefuseView.setOnClickListener(null);
    llRefuseView = null;
    llAcceptView.setOnClickListener(null);
    llAcceptView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The parent's bindings are cleared last, after this subclass has released its own fields and
    // listeners.
    super.unbind();
  }
}
