/*
 * Connects BlackBoardView's annotated fields to the views with matching ids under a source view,
 * and routes clicks on ll_parent to onViewClicked. ButterKnife.bind(view) reaches the two-argument
 * constructor with the view as both target and source. unbind reverses every assignment and can
 * run only once.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class BlackBoardView_ViewBinding implements Unbinder {
    private BlackBoardView target;

    /**
     * Held separately because unbind nulls target.llParent but still has to detach the click
     * listener from this view.
     */
    private View parentView;

    @UiThread
    public BlackBoardView_ViewBinding(BlackBoardView target) {
        this(target, target);
    }

    @UiThread
    public BlackBoardView_ViewBinding(final BlackBoardView target, View source) {
        this.target = target;

        View view;
        target.ivBoardType = Utils.findRequiredViewAsType(source, R.id.iv_board_type, "field 'ivBoardType'", ImageView.class);
        target.llBoardType = Utils.findRequiredViewAsType(source, R.id.ll_board_type, "field 'llBoardType'", LinearLayout.class);
        target.tvBlackBoardName = Utils.findRequiredViewAsType(source, R.id.tv_black_board_name, "field 'tvBlackBoardName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Fetched as a plain View first because it serves both as a field and as the click source;
        // castView then checks that it is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onViewClicked'");
        target.llParent = Utils.castView(view, R.id.ll_parent, "field 'llParent'", RelativeLayout.class);
        parentView = view;
        // The debouncing listener drops repeated taps that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackBoardView target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBoardType = null;
        target.llBoardType = null;
        target.tvBlackBoardName = null;
        target.tvTime = null;
        target.llParent = null;

        parentView.setOnClickListener(null);
        parentView = null;
    }
}
