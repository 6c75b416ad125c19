/*
 * Binds the fragment's views by id from the inflated layout, and routes clicks on the complete
 * button and both type rows to onViewClicked through debouncing listeners. unbind nulls every
 * bound field and removes the three listeners; because target is cleared first, a second unbind
 * throws IllegalStateException.
 */
package com.ji.sell.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class SelectProductLabelFragment_ViewBinding implements Unbinder {
  private SelectProductLabelFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View tvCompleteView;
  private View reType1View;
  private View reType2View;

  @UiThread
  public SelectProductLabelFragment_ViewBinding(final SelectProductLabelFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is found once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the next
    // frame, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    // viewLine1 and viewLine2 are plain View fields, so no cast is needed.
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.reType1, "field 'reType1' and method 'onViewClicked'");
    target.reType1 = Utils.castView(view, R.id.reType1, "field 'reType1'", RelativeLayout.class);
    reType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.ivType1, "field 'ivType1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reType2, "field 'reType2' and method 'onViewClicked'");
    target.reType2 = Utils.castView(view, R.id.reType2, "field 'reType2'", RelativeLayout.class);
    reType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivType2 = Utils.findRequiredViewAsType(source, R.id.ivType2, "field 'ivType2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductLabelFragment target = this.target;
    // Guards against a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvComplete = null;
    target.tvDes = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.reType1 = null;
    target.ivType1 = null;
    target.reType2 = null;
    target.ivType2 = null;

    // Listeners are detached so the views no longer call into the fragment after unbinding.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    reType1View.setOnClickListener(null);
    reType1View = null;
    reType2View.setOnClickListener(null);
    reType2View = null;
  }
}
