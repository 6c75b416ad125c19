/*
 * Binds HomeFragment's toolbar on top of the views its parent binding handles, and clears it on
 * unbind before the parent clears its own.
 */
package com.ji.sell.ui.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class HomeFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The parent binding runs first and fills the inherited views from the same source.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Called last, so the parent's own already-cleared check runs after this one.
    super.unbind();
  }
}
