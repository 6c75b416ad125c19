/*
 * Connects UpdateDialog's annotated fields to views from its layout and routes the confirm and
 * cancel taps to confirmDialog and cancelDialog. The constructor fills the fields and installs the
 * listeners; unbind reverses this once, nulling the fields and detaching the listeners so the
 * views no longer reach the dialog.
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

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View updateConfirmView;

  private View updateCancelView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    target.updateVersion = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'updateVersion'", TextView.class);
    target.updateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'updateContent'", TextView.class);
    // Confirm and cancel views are kept in fields so unbind can remove their listeners; a missing
    // id fails here, with the description naming the field and method.
    view = Utils.findRequiredView(source, R.id.update_confirm, "field 'updateConfirm' and method 'confirmDialog'");
    target.updateConfirm = Utils.castView(view, R.id.update_confirm, "field 'updateConfirm'", TextView.class);
    updateConfirmView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_cancel, "field 'updateCancel' and method 'cancelDialog'");
    target.updateCancel = Utils.castView(view, R.id.update_cancel, "field 'updateCancel'", TextView.class);
    updateCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateVersion = null;
    target.updateContent = null;
    target.updateConfirm = null;
    target.updateCancel = null;

    updateConfirmView.setOnClickListener(null);
    updateConfirmView = null;
    updateCancelView.setOnClickListener(null);
    updateCancelView = null;
  }
}
