/*
 * Connects WithDrawFirstFragment's fields to the views in its root layout. Taps on the next button
 * go to onViewClicked, and taps on the withdraw-all view go to onAllClicked. unbind undoes this
 * once, clearing the fragment's five view fields and removing both listeners.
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

public class WithDrawFirstFragment_ViewBinding implements Unbinder {
  private WithDrawFirstFragment target;

  /**
   * Kept separately because unbind nulls the fragment's fields before removing listeners, and the
   * withdraw-all view has no fragment field at all.
   */
  private View tvNextView;
  private View tvWithdrawAllView;

  @UiThread
  public WithDrawFirstFragment_ViewBinding(final WithDrawFirstFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // A single lookup serves both the field and the click handler; the cast throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llWithdrawYuan = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_yuan, "field 'llWithdrawYuan'", LinearLayout.class);
    target.tvWithdrawYuan = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_yuan, "field 'tvWithdrawYuan'", TextView.class);
    // Only a listener is bound here; the fragment never holds this view.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onAllClicked'");
    tvWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawFirstFragment target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etAccount = null;
    target.tvNext = null;
    target.llWithdrawYuan = null;
    target.tvWithdrawYuan = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
  }
}
