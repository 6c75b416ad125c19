/*
 * Connects TipsDialog's message view and OK button, found by id under the dialog's decor view, to
 * its fields. Clicks on OK go through a debouncing listener to the no-argument onViewClicked.
 * unbind clears the fields and the listener, and a second call throws.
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

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View okView;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    // The debouncing listener drops a tap that follows another too quickly. The handler takes no
    // view argument because tv_ok is the only view it handles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    // Throws on a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogContent = null;
    target.tvOk = null;

    // Removing the listener breaks the link from the button back to the dialog after unbind.
    okView.setOnClickListener(null);
    okView = null;
  }
}
