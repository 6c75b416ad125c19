/*
 * Connects MainActivity's tab views to the layout and sends taps on the four tab containers to
 * onViewClicked. The parent binding runs first for the preview views, then each field here is
 * looked up in the source view. unbind undoes this in reverse and clears the parent's fields last.
 * One instance serves one activity and can be unbound only once.
 */
package com.ji.sell.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class MainActivity_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Set only until unbind; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * The four containers are kept so unbind can detach their click listeners.
   */
  private View llTabLocalView;
  private View llTabOrderView;
  private View llTabBoardView;
  private View llTabMeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.ivTabLocal = Utils.findRequiredViewAsType(source, R.id.iv_tab_local, "field 'ivTabLocal'", ImageView.class);
    target.tvTabLocal = Utils.findRequiredViewAsType(source, R.id.tv_tab_local, "field 'tvTabLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_local, "field 'llTabLocal' and method 'onViewClicked'");
    target.llTabLocal = Utils.castView(view, R.id.ll_tab_local, "field 'llTabLocal'", LinearLayout.class);
    llTabLocalView = view;
    // All four containers share onViewClicked, which tells the tabs apart by view id; the
    // debouncing listener drops repeat clicks that arrive before the previous click's posted reset
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabOrder = Utils.findRequiredViewAsType(source, R.id.iv_tab_order, "field 'ivTabOrder'", ImageView.class);
    target.tvTabOrder = Utils.findRequiredViewAsType(source, R.id.tv_tab_order, "field 'tvTabOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_order, "field 'llTabOrder' and method 'onViewClicked'");
    target.llTabOrder = Utils.castView(view, R.id.ll_tab_order, "field 'llTabOrder'", LinearLayout.class);
    llTabOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabBoard = Utils.findRequiredViewAsType(source, R.id.iv_tab_board, "field 'ivTabBoard'", ImageView.class);
    target.tvTabBoard = Utils.findRequiredViewAsType(source, R.id.tv_tab_board, "field 'tvTabBoard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_board, "field 'llTabBoard' and method 'onViewClicked'");
    target.llTabBoard = Utils.castView(view, R.id.ll_tab_board, "field 'llTabBoard'", LinearLayout.class);
    llTabBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabMe = Utils.findRequiredViewAsType(source, R.id.iv_tab_me, "field 'ivTabMe'", ImageView.class);
    target.tvTabMe = Utils.findRequiredViewAsType(source, R.id.tv_tab_me, "field 'tvTabMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_me, "field 'llTabMe' and method 'onViewClicked'");
    target.llTabMe = Utils.castView(view, R.id.ll_tab_me, "field 'llTabMe'", LinearLayout.class);
    llTabMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of nulling the fields of a binding already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTabLocal = null;
    target.tvTabLocal = null;
    target.llTabLocal = null;
    target.ivTabOrder = null;
    target.tvTabOrder = null;
    target.llTabOrder = null;
    target.ivTabBoard = null;
    target.tvTabBoard = null;
    target.llTabBoard = null;
    target.ivTabMe = null;
    target.tvTabMe = null;
    target.llTabMe = null;
    target.bottomMenuLayout = null;

    // Removing the listeners stops the container views from holding the anonymous listeners that
    // reference the activity.
    llTabLocalView.setOnClickListener(null);
    llTabLocalView = null;
    llTabOrderView.setOnClickListener(null);
    llTabOrderView = null;
    llTabBoardView.setOnClickListener(null);
    llTabBoardView = null;
    llTabMeView.setOnClickListener(null);
    llTabMeView = null;

    // Called last, clearing the preview fields bound by the parent constructor.
    super.unbind();
  }
}
