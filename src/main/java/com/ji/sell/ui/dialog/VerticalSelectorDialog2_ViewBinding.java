/*
 * Looks up the dialog's RecyclerView by id from the window's decor view and stores it in
 * mRecyclerView; unbind clears it once and throws if called again. No click listeners are wired
 * here, since rows set their own.
 */
package com.ji.sell.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class VerticalSelectorDialog2_ViewBinding implements Unbinder {
  private VerticalSelectorDialog2 target;

  @UiThread
  public VerticalSelectorDialog2_ViewBinding(VerticalSelectorDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerticalSelectorDialog2_ViewBinding(VerticalSelectorDialog2 target, View source) {
    this.target = target;

    // Throws if the layout lacks v_list.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalSelectorDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
