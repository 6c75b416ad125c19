/*
 * Binds the view with id recyclerview in the given source view to the fragment's mRecyclerView
 * field. unbind clears that field and throws if the bindings were already cleared.
 */
package com.ji.sell.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class PullToRefreshParentFragment_ViewBinding implements Unbinder {
  private PullToRefreshParentFragment target;

  @UiThread
  public PullToRefreshParentFragment_ViewBinding(PullToRefreshParentFragment target, View
          source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PullToRefreshParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target makes a second unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
