/*
 * Binds VerticalSelectorDialog's mRecyclerView from the v_list view under the window's decor view,
 * before the dialog's constructor builds the adapter on it; unbind nulls the field once, and a
 * second call throws.
 */
package com.ji.sell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class VerticalSelectorDialog_ViewBinding implements Unbinder {
  private VerticalSelectorDialog target;

  @UiThread
  public VerticalSelectorDialog_ViewBinding(VerticalSelectorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerticalSelectorDialog_ViewBinding(VerticalSelectorDialog target, View source) {
    this.target = target;

    // A missing v_list fails here with the field named, rather than later in initAdapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalSelectorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
