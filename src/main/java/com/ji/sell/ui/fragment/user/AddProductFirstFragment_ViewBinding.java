/*
 * Binds AddProductFirstFragment's toolbar, barcode box and next button, and sends debounced taps
 * on the button to onViewClicked(). unbind clears the fields, then detaches the listener and drops
 * the held button reference, so no callback reaches the fragment after release.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class AddProductFirstFragment_ViewBinding implements Unbinder {
  private AddProductFirstFragment target;

  private View tvNextView;

  @UiThread
  public AddProductFirstFragment_ViewBinding(final AddProductFirstFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    View view;
    // The next button is looked up once and used both for the field and as the click source, and
    // it is kept in tvNextView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener drops taps that come in quick succession, which keeps repeated taps
    // from sending duplicate lookups.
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
    AddProductFirstFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCode = null;
    target.tvNext = null;

    // The listener must be removed from the stored view, because the fragment's tvNext field has
    // just been cleared.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
