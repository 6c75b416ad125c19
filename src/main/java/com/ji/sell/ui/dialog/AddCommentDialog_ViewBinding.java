/*
 * Connects AddCommentDialog's fields and click handler to views in its layout. It looks up each
 * view by id under the dialog's decor view, casts it to the field's type and routes clicks on the
 * backdrop and the send button to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.ji.sell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class AddCommentDialog_ViewBinding implements Unbinder {
  private AddCommentDialog target;

  /**
   * References to the clickable views are kept so unbind can detach their listeners.
   */
  private View hideLayoutView;

  private View sendView;

  @UiThread
  public AddCommentDialog_ViewBinding(AddCommentDialog target) {
    // Uses the dialog window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentDialog_ViewBinding(final AddCommentDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in the layout, and the text names the field
    // and method for the error message.
    view = Utils.findRequiredView(source, R.id.hide_layout, "field 'hideLayout' and method 'onViewClicked'");
    target.hideLayout = Utils.castView(view, R.id.hide_layout, "field 'hideLayout'", LinearLayout.class);
    hideLayoutView = view;
    // DebouncingOnClickListener drops a click that comes right after another click, so one quick
    // double tap on send cannot post two comments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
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
    AddCommentDialog target = this.target;
    // A second unbind call throws here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hideLayout = null;
    target.edComment = null;
    target.tvSend = null;

    // Detaching the listeners stops them from holding on to the dialog after unbind.
    hideLayoutView.setOnClickListener(null);
    hideLayoutView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
