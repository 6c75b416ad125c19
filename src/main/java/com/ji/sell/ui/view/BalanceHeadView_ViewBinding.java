/*
 * Finds BalanceHeadView's text views inside the view itself. It wires the withdraw, copy and
 * total-commission views to the view's single onViewClicked handler, passing the tapped view so
 * the handler can tell them apart by id. unbind clears the five fields and all three listeners,
 * and it may run only once.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class BalanceHeadView_ViewBinding implements Unbinder {
  private BalanceHeadView target;

  private View tvWithdrawView;
  private View tvCopyView;
  private View llTotalCommissionView;

  @UiThread
  public BalanceHeadView_ViewBinding(BalanceHeadView target) {
    this(target, target);
  }

  @UiThread
  public BalanceHeadView_ViewBinding(final BalanceHeadView target, View source) {
    this.target = target;

    View view;
    target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    // Taps that arrive before the debouncing listener re-arms are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tvTotalCommission, "field 'tvTotalCommission'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commission row has no field in the view. Only its listener is bound, and the view is
    // kept in llTotalCommissionView so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.llTotalCommission, "method 'onViewClicked'");
    llTotalCommissionView = view;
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
    BalanceHeadView target = this.target;
    // unbind runs once; afterwards target is null, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountBalance = null;
    target.tvWithdraw = null;
    target.tvTotalCommission = null;
    target.tvInviteCode = null;
    target.tvCopy = null;

    // Listeners are removed through the saved views, because the target's fields were nulled just
    // above.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    llTotalCommissionView.setOnClickListener(null);
    llTotalCommissionView = null;
  }
}
