/*
 * Fills VerifyPickupCodeDialog's name, phone, code-entry and submit fields from its layout and
 * sends submit taps to onViewClicked with the tapped view. unbind undoes this once, clearing the
 * fields and the submit listener.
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
import com.ji.sell.ui.view.PasswordView;

public class VerifyPickupCodeDialog_ViewBinding implements Unbinder {
  private VerifyPickupCodeDialog target;

  private View tvSubmitView;

  @UiThread
  public VerifyPickupCodeDialog_ViewBinding(VerifyPickupCodeDialog target) {
    // Searches from the window's decor view, which holds the content set in the dialog's
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPickupCodeDialog_ViewBinding(final VerifyPickupCodeDialog target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PasswordView.class);
    // Submit is looked up as a plain View first so the same view can be stored and also get the
    // listener; a missing id throws with the field and method named.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the switch in onViewClicked on its id matches tv_submit.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPickupCodeDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvUserPhone = null;
    target.passwordView = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
