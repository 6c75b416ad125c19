/*
 * Connects DeleteCommentDialog's confirm and cancel buttons, found by id under the dialog's decor
 * view, to its fields. Clicks on both go through a debouncing listener to onViewClicked, which
 * tells them apart by view id. unbind clears the fields, detaches both listeners and throws if it
 * is called a second time.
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

public class DeleteCommentDialog_ViewBinding implements Unbinder {
  private DeleteCommentDialog target;

  private View sureView;

  private View cancelView;

  @UiThread
  public DeleteCommentDialog_ViewBinding(DeleteCommentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteCommentDialog_ViewBinding(final DeleteCommentDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    sureView = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap on confirm cannot send two delete requests.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteCommentDialog target = this.target;
    // Guards against a second unbind. Without it, the listener reset below would dereference views
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.btnCancel = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // into the dialog.
    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
