/*
 * Binds ParentActivity's six image preview views from the layout and clears them again on unbind.
 * Subclass bindings call this constructor first and this unbind last, and @CallSuper requires any
 * overriding unbind to call it.
 */
package com.ji.sell.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.common.view.photoview.PhotoView;
import com.ji.sell.R;

public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentActivity_ViewBinding(ParentActivity target, View source) {
    // Each lookup is required: a layout without one of these ids, or with a different view type,
    // fails here with an exception naming the field.
    this.target = target;

    target.photoViewParent = Utils.findRequiredViewAsType(source, R.id.photo_view_parent, "field 'photoViewParent'", FrameLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.photoViewBg = Utils.findRequiredViewAsType(source, R.id.photo_view_bg, "field 'photoViewBg'", ImageView.class);
    target.zoomViewpager = Utils.findRequiredViewAsType(source, R.id.zoom_viewpager, "field 'zoomViewpager'", ViewPager.class);
    target.frameToolbar = Utils.findRequiredViewAsType(source, R.id.frameToolbar, "field 'frameToolbar'", FrameLayout.class);
    target.mZoomToolbar = Utils.findRequiredViewAsType(source, R.id.mZoomToolbar, "field 'mZoomToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentActivity target = this.target;
    // Unbinding twice throws; clearing target before the fields makes any later call fail this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.photoViewParent = null;
    target.photoView = null;
    target.photoViewBg = null;
    target.zoomViewpager = null;
    target.frameToolbar = null;
    target.mZoomToolbar = null;
  }
}
