/*
 * Connects GuideFragment's pager and two indicator fields to their views in the inflated layout,
 * and clears them again on unbind.
 */
package com.ji.sell.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // name is used in that error message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivOval1 = Utils.findRequiredViewAsType(source, R.id.ivOval1, "field 'ivOval1'", ImageView.class);
    target.ivOval2 = Utils.findRequiredViewAsType(source, R.id.ivOval2, "field 'ivOval2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.ivOval1 = null;
    target.ivOval2 = null;
  }
}
