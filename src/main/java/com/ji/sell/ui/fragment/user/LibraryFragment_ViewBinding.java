/*
 * Connects LibraryFragment's bound fields to the views in its layout and routes taps on the select
 * button to onViewClicked. The constructor fills the fields and keeps the select view, so that
 * unbind can later remove its listener and clear every field.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  private View selectView;

  @UiThread
  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the view, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'mViewSelect' and method 'onViewClicked'");
    target.mViewSelect = Utils.castView(view, R.id.iv_select, "field 'mViewSelect'", ImageView.class);
    selectView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.library_grid, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryFragment target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSelect = null;
    target.mToolbarTitle = null;
    target.toolbar = null;
    target.gridView = null;

    selectView.setOnClickListener(null);
    selectView = null;
  }
}
