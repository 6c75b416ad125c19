/*
 * Connects DeleteNoticeDialog's message view and its two buttons, found under the dialog's decor
 * view, to its fields. Clicks on the buttons go through a debouncing listener to onViewClicked.
 * unbind clears the three fields and the two listeners, and a second call throws.
 */
package com.ji.sell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class DeleteNoticeDialog_ViewBinding implements Unbinder {
  private DeleteNoticeDialog target;

  /**
   * Only the two clickable views are kept here; dialogContent has no listener, so unbind does not
   * need to reach it again.
   */
  private View sureView;

  private View cancelView;

  @UiThread
  public DeleteNoticeDialog_ViewBinding(DeleteNoticeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteNoticeDialog_ViewBinding(final DeleteNoticeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    sureView = view;
    // Quick repeated taps are ignored, so one confirm cannot delete the same notice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message view is looked up after the buttons. Each lookup stands alone, so the order only
    // affects which missing id is reported first.
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteNoticeDialog target = this.target;
    // Throws on a second unbind, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.btnCancel = null;
    target.dialogContent = null;

    // Removing the listeners breaks the link from the views back to the dialog after unbind.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
