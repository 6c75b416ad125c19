/*
 * Butter Knife binding for CommunityDetailFragment. It assigns the toolbar field and wires the
 * add-comment row's click to onViewClicked, on top of the parent binding's views. unbind undoes
 * both.
 */
package com.ji.sell.ui.fragment.community;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class CommunityDetailFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
  private CommunityDetailFragment target;

  private View addCommentView;

  @UiThread
  public CommunityDetailFragment_ViewBinding(final CommunityDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_comment, "method 'onViewClicked'");
    addCommentView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens only one add-comment
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityDetailFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removes the listener before dropping the view, so the view no longer calls back into the
    // fragment.
    addCommentView.setOnClickListener(null);
    addCommentView = null;

    super.unbind();
  }
}
