/*
 * Binds ExpressSettingFragment's toolbar, list, express money text and divider from the source
 * view. The support, not-support and save text views are bound both to fields and, through
 * debouncing listeners, to onViewClick. Those three clickable views are also held here so that
 * unbind can remove their listeners after nulling the fragment's seven fields. A second unbind
 * throws IllegalStateException.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public final class ExpressSettingFragment_ViewBinding implements Unbinder {
  private ExpressSettingFragment target;

  /**
   * Same view as target.tvSupport, kept here so that unbind can detach its listener after the
   * fragment field is cleared.
   */
  private View supportView;

  private View notSupportView;

  private View saveView;

  @UiThread
  public ExpressSettingFragment_ViewBinding(final ExpressSettingFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSupport, "field 'tvSupport' and method 'onViewClick'");
    target.tvSupport = Utils.castView(view, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    supportView = view;
    // Each of the three buttons calls the same onViewClick and passes the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotSupport, "field 'tvNotSupport' and method 'onViewClick'");
    target.tvNotSupport = Utils.castView(view, R.id.tvNotSupport, "field 'tvNotSupport'", TextView.class);
    notSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvExpressMoney = Utils.findRequiredViewAsType(source, R.id.tvExpressMoney, "field 'tvExpressMoney'", TextView.class);
    // viewLine is bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    ExpressSettingFragment target = this.target;
    // A null target means unbind has already run; failing here avoids calling setOnClickListener
    // on views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvSupport = null;
    target.tvNotSupport = null;
    target.tvSave = null;
    target.tvExpressMoney = null;
    target.viewLine = null;

    supportView.setOnClickListener(null);
    supportView = null;
    notSupportView.setOnClickListener(null);
    notSupportView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
