/*
 * Looks up CancelAccountFragment's toolbar, two text views and an agreement AutoLinkStyleTextView
 * in the source view and assigns them to its fields, throwing at bind time if any id is missing.
 * No click listeners are set, so unbind only nulls the target and the four fields, and it throws
 * IllegalStateException on a second call.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.view.AutoLinkStyleTextView;

public final class CancelAccountFragment_ViewBinding implements Unbinder {
  private CancelAccountFragment target;

  @UiThread
  public CancelAccountFragment_ViewBinding(CancelAccountFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tvDes1, "field 'tvDes1'", TextView.class);
    // Cast to AutoLinkStyleTextView, so the view with this id must be of that type or the cast
    // fails at bind time.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", AutoLinkStyleTextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDes1 = null;
    target.tvAgreement = null;
    target.tvNext = null;
  }
}
