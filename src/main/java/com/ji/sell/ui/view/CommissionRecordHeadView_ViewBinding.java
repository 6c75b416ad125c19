/*
 * Binds CommissionRecordHeadView's invite-code, copy and total-commission TextViews by id and
 * forwards clicks on tvCopy to onViewClicked, passing the clicked view. unbind clears the three
 * fields and the click listener, and may run only once.
 */
package com.ji.sell.ui.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public final class CommissionRecordHeadView_ViewBinding implements Unbinder {
  private CommissionRecordHeadView target;

  /**
   * Reference kept for unbind, which nulls target.tvCopy before it removes the listener.
   */
  private View copyView;

  @UiThread
  public CommissionRecordHeadView_ViewBinding(CommissionRecordHeadView target) {
    this(target, target);
  }

  @UiThread
  public CommissionRecordHeadView_ViewBinding(final CommissionRecordHeadView target, View source) {
    this.target = target;

    View view;
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    copyView = view;
    // Debounced so that a rapid double tap on the copy view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tvTotalCommission, "field 'tvTotalCommission'", TextView.class);
  }

  @Override
  public void unbind() {
    CommissionRecordHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.tvCopy = null;
    target.tvTotalCommission = null;

    // Removing the listener drops the anonymous class's reference to the target view.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
