/*
 * Binds SearchOrderFragment's search box and toolbar on top of the parent class's bindings. It
 * attaches no listeners, so unbind only clears the two fields and then lets the parent release its
 * own.
 */
package com.ji.sell.ui.fragment.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class SearchOrderFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
  private SearchOrderFragment target;

  @UiThread
  public SearchOrderFragment_ViewBinding(SearchOrderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchOrderFragment target = this.target;
    // Calling unbind a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.toolbar = null;

    super.unbind();
  }
}
