/*
 * Looks up the eight views of BlackBoardHeadView inside the view itself and stores them in its
 * fields. No click listeners are wired here, because the view sets up its row clicks directly.
 * unbind nulls the same eight fields once and throws if it is called again.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class BlackBoardHeadView_ViewBinding implements Unbinder {
  private BlackBoardHeadView target;

  @UiThread
  public BlackBoardHeadView_ViewBinding(BlackBoardHeadView target) {
    // The view serves as its own search root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public BlackBoardHeadView_ViewBinding(BlackBoardHeadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a mismatched layout fails when the binding is created.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llHotDynamic = Utils.findRequiredViewAsType(source, R.id.ll_hot_dynamic, "field 'llHotDynamic'", LinearLayout.class);
    target.llBlackBoard = Utils.findRequiredViewAsType(source, R.id.ll_black_board, "field 'llBlackBoard'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvBlackBoardDes = Utils.findRequiredViewAsType(source, R.id.tv_black_board_des, "field 'tvBlackBoardDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackBoardHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvShopName = null;
    target.tvContent = null;
    target.llHotDynamic = null;
    target.llBlackBoard = null;
    target.tvCommentNum = null;
    target.tvBlackBoardDes = null;
  }
}
