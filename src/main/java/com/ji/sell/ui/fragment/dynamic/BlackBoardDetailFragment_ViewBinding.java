/*
 * Butter Knife binding for BlackBoardDetailFragment. It assigns the toolbar and the three
 * red-envelope footer views, and wires the add-comment row to onViewClicked, on top of the views
 * from the parent binding. unbind nulls these fields, detaches the click listener, then calls the
 * parent's unbind. Footer fields must be bound before setupData calls setBottomRedData, since that
 * method writes to them.
 */
package com.ji.sell.ui.fragment.dynamic;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment_ViewBinding;

public class BlackBoardDetailFragment_ViewBinding extends PullToRefreshParentFragment_ViewBinding {
  private BlackBoardDetailFragment target;

  private View addCommentView;

  @UiThread
  public BlackBoardDetailFragment_ViewBinding(final BlackBoardDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so layout
    // changes fail at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llRedEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_red_envelope, "field 'llRedEnvelope'", LinearLayout.class);
    target.tvAndTime = Utils.findRequiredViewAsType(source, R.id.tv_and_time, "field 'tvAndTime'", TextView.class);
    target.tvCommentPrice = Utils.findRequiredViewAsType(source, R.id.tv_comment_price, "field 'tvCommentPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_comment, "method 'onViewClicked'");
    addCommentView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap opens one add-comment dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BlackBoardDetailFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llRedEnvelope = null;
    target.tvAndTime = null;
    target.tvCommentPrice = null;

    // Clears the listener before dropping the view, so the row no longer calls into the fragment.
    addCommentView.setOnClickListener(null);
    addCommentView = null;

    super.unbind();
  }
}
