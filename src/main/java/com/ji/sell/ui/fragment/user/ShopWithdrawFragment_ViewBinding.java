/*
 * Connects ShopWithdrawFragment's views to its fields and sends clicks on three views to
 * onViewClicked. The clickable views are kept in fields so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class ShopWithdrawFragment_ViewBinding implements Unbinder {
  private ShopWithdrawFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose.
   */
  private View addZfbView;

  private View updateZfbView;

  private View withdrawView;

  @UiThread public ShopWithdrawFragment_ViewBinding(final ShopWithdrawFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llZfbInfo = Utils.findRequiredViewAsType(source, R.id.ll_zfb_info, "field 'llZfbInfo'", LinearLayout.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_add_zfb, "field 'llAddZfb' and method 'onViewClicked'");
    target.llAddZfb = Utils.castView(view, R.id.ll_add_zfb, "field 'llAddZfb'", LinearLayout.class);
    addZfbView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZfbAccount = Utils.findRequiredViewAsType(source, R.id.tvZfbAccount, "field 'tvZfbAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tvUpdateZfb has no field in the fragment; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvUpdateZfb, "method 'onViewClicked'");
    updateZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ShopWithdrawFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llZfbInfo = null;
    target.llAddZfb = null;
    target.etAccount = null;
    target.tvBalance = null;
    target.tvWithdraw = null;
    target.tvZfbAccount = null;
    target.tvName = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    addZfbView.setOnClickListener(null);
    addZfbView = null;
    updateZfbView.setOnClickListener(null);
    updateZfbView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
