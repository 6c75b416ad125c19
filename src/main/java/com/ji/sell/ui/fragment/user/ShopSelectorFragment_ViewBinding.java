/*
 * Attaches ShopSelectorFragment's toolbar and search field from the inflated view, on top of the
 * parent bindings, and clears them again on unbind.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class ShopSelectorFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
  private ShopSelectorFragment target;

  @UiThread public ShopSelectorFragment_ViewBinding(ShopSelectorFragment target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override public void unbind() {
    ShopSelectorFragment target = this.target;
    // A second unbind throws; the own fields are cleared before super.unbind releases the parent's
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSearch = null;

    super.unbind();
  }
}
