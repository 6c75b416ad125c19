/*
 * Connects AreaPostSelectorDialog's mRecyclerView field to the v_list view under the dialog's
 * decor view. unbind clears that field and throws if it is called a second time. No click handlers
 * are wired, because row clicks are set inside the dialog's adapter.
 */
package com.ji.sell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class AreaPostSelectorDialog_ViewBinding implements Unbinder {
  private AreaPostSelectorDialog target;

  @UiThread
  public AreaPostSelectorDialog_ViewBinding(AreaPostSelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaPostSelectorDialog_ViewBinding(AreaPostSelectorDialog target, View source) {
    this.target = target;

    // Throws at construction time if v_list is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaPostSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null first, so a repeated unbind fails the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
