/*
 * Assigns FirstPrivateAgreementDialog's content, cancel and ok fields from views found by id under
 * the dialog's decor view, and clears them again in unbind. No click listeners are wired here.
 */
package com.ji.sell.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.view.AutoLinkStyleTextView;

public final class FirstPrivateAgreementDialog_ViewBinding implements Unbinder {
  private FirstPrivateAgreementDialog target;

  @UiThread
  public FirstPrivateAgreementDialog_ViewBinding(FirstPrivateAgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstPrivateAgreementDialog_ViewBinding(FirstPrivateAgreementDialog target,
      View source) {
    this.target = target;

    // content must be an AutoLinkStyleTextView. The lookup throws if the id is missing or the view
    // has another type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AutoLinkStyleTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    FirstPrivateAgreementDialog target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.cancel = null;
    target.ok = null;
  }
}
