/*
 * Binds MyDynamicFragment's toolbar from the inflated view on top of the parent binding's own
 * fields, and clears it again on unbind. unbind works only once: the second call finds target
 * already null and throws before touching any field.
 */
package com.ji.sell.ui.fragment.dynamic;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class MyDynamicFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding{
  private MyDynamicFragment target;

  @UiThread
  public MyDynamicFragment_ViewBinding(MyDynamicFragment target,View source) {
    super(target,source);
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.toolbar = null;
    super.unbind();
  }
}
