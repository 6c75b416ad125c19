/*
 * Adds the toolbar binding for CommissionRecordDetailFragment on top of
 * PullToRefreshParentFragment_ViewBinding, whose constructor binds first. unbind clears this
 * class's own target and toolbar, then hands over to super.unbind for the parent's bindings.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public final class CommissionRecordDetailFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
  /**
   * Typed reference used to clear this class's field; null after unbind, and a repeat call throws
   * before super.unbind is reached.
   */
  private CommissionRecordDetailFragment target;

  @UiThread
  public CommissionRecordDetailFragment_ViewBinding(CommissionRecordDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommissionRecordDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
