/*
 * Binds BasicInfoFragment's toolbar, description, balance and grid views from the source view.
 * Clicks on the balance row and on tvRight go to onViewClicked through debouncing listeners. Those
 * two clickable views are not fields on the fragment; they are held only here so that unbind can
 * detach their listeners. unbind clears everything and throws if called twice.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class BasicInfoFragment_ViewBinding implements Unbinder {
  private BasicInfoFragment target;

  private View llAccountBalanceView;

  private View tvRightView;

  @UiThread
  public BasicInfoFragment_ViewBinding(final BasicInfoFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShopDes = Utils.findRequiredViewAsType(source, R.id.tvShopDes, "field 'tvShopDes'", TextView.class);
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tvAccountBalance, "field 'tvAccountBalance'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The balance row is looked up only for its click, so a missing id fails here with a message
    // naming the method rather than a field.
    view = Utils.findRequiredView(source, R.id.llAccountBalance, "method 'onViewClicked'");
    llAccountBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    BasicInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvShopDes = null;
    target.tvAccountBalance = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, which releases the views' hold on
    // the fragment.
    llAccountBalanceView.setOnClickListener(null);
    llAccountBalanceView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
