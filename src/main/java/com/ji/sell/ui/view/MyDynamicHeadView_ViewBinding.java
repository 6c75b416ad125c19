/*
 * Connects MyDynamicHeadView to its layout. It assigns the label field, attaches a debounced click
 * listener that forwards to onViewClicked, and undoes both in unbind.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class MyDynamicHeadView_ViewBinding implements Unbinder {
  private MyDynamicHeadView target;

  private View parentView;

  @UiThread
  public MyDynamicHeadView_ViewBinding(MyDynamicHeadView target) {
    // The view itself is used as the root in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public MyDynamicHeadView_ViewBinding(final MyDynamicHeadView target, View source) {
    this.target = target;

    View view;
    target.tvAddDynamic = Utils.findRequiredViewAsType(source, R.id.tv_add_dynamic, "field 'tvAddDynamic'", TextView.class);
    // findRequiredView throws if ll_parent is missing, and the description string names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onViewClicked'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicHeadView target = this.target;
    // The first unbind sets target to null, so a second unbind fails here instead of clearing
    // references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddDynamic = null;

    parentView.setOnClickListener(null);
    parentView = null;
  }
}
