/*
 * Assigns HomeHeadView's nested BlackBoardView and its four TextViews from views with matching ids
 * under a source view; unbind nulls the same five fields and throws if it is called again.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class HomeHeadView_ViewBinding implements Unbinder {
    private HomeHeadView target;

    @UiThread
    public HomeHeadView_ViewBinding(HomeHeadView homeHeadView) {
        this(homeHeadView, homeHeadView);
    }

    @UiThread
    public HomeHeadView_ViewBinding(HomeHeadView target, View view) {
        this.target = target;

        // Requested as BlackBoardView, so the layout must place that custom view at
        // black_board_view; the nested view binds its own children when it is constructed during
        // inflation.
        target.blackBoardView = Utils.findRequiredViewAsType(view, R.id.black_board_view, "field 'blackBoardView'", BlackBoardView.class);
        target.tvCurrSale = Utils.findRequiredViewAsType(view, R.id.tvCurrSale, "field 'tvCurrSale'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvScanNum = Utils.findRequiredViewAsType(view, R.id.tvScanNum, "field 'tvScanNum'", TextView.class);
        target.tvVisitNum = Utils.findRequiredViewAsType(view, R.id.tvVisitNum, "field 'tvVisitNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHeadView target = this.target;
        // Nulling target first makes a second unbind hit this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.blackBoardView = null;
        target.tvCurrSale = null;
        target.tvAmount = null;
        target.tvScanNum = null;
        target.tvVisitNum = null;
    }
}
