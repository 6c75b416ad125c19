/*
 * Assigns the eight bound fields of CommunityDetailHeadView from views with matching ids under a
 * source view, and unbind sets all eight back to null. view_black_board_head must therefore
 * contain every one of these ids with the stated types, including the sections the header hides.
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

public class CommunityDetailHeadView_ViewBinding implements Unbinder {
    private CommunityDetailHeadView target;

    @UiThread
    public CommunityDetailHeadView_ViewBinding(CommunityDetailHeadView target) {
        // Used when the view itself is the root to search, as with ButterKnife.bind(this) in the
        // header's initView.
        this(target, target);
    }

    @UiThread
    public CommunityDetailHeadView_ViewBinding(CommunityDetailHeadView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The sections hidden in initView are still required here, so removing them from the
        // layout would make binding throw.
        target.llHotDynamic = Utils.findRequiredViewAsType(source, R.id.ll_hot_dynamic, "field 'llHotDynamic'", LinearLayout.class);
        target.llBlackBoard = Utils.findRequiredViewAsType(source, R.id.ll_black_board, "field 'llBlackBoard'", LinearLayout.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvBlackBoardDes = Utils.findRequiredViewAsType(source, R.id.tv_black_board_des, "field 'tvBlackBoardDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityDetailHeadView target = this.target;
        // Throws on a second call; target is nulled before the fields so that the next call fails
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
