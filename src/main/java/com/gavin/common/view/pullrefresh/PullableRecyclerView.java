/*
 * Reports whether a RecyclerView is scrolled fully to its top or bottom, so a pull-to-refresh
 * container can decide if a pull may begin. Each check reads the first or last visible adapter
 * position from a linear or grid layout manager and compares child edges with the view's bounds.
 * One flag can switch the checks off, and it turns off both directions.
 */
package com.gavin.common.view.pullrefresh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class PullableRecyclerView extends RecyclerView implements Pullable {

    /**
     * Gates both canPullDown and canPullUp, despite its name.
     */
    private boolean isCanPullDown = true;


    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A GridLayoutManager is also a LinearLayoutManager, so grids take the first branch; any other
     * manager yields 0.
     */
    private int getFirstVisiblePosition() {
        int position = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager())
                    .findFirstVisibleItemPosition();
        }
        return position;
    }

    private int getLastVisiblePosition() {
        int position = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager())
                    .findLastVisibleItemPosition();
        }
        return position;
    }

    @Override
    public boolean canPullDown() {
        if (!isCanPullDown) return false;

        // True for an empty list, or when item 0 is visible and its top is not above the view's
        // top edge.
        if (getChildCount() == 0 || (getChildAt(0).getTop() >= 0 && getFirstVisiblePosition() == 0)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canPullUp() {
        if (isCanPullDown) {
            Adapter adapter = getAdapter();
            if (adapter == null) {
                return false;
            }

            // The last adapter item must be visible. Its child index is last minus first, so with
            // first 5, last 9 and 10 items it is child 4, and that child's bottom must fit within
            // the measured height.
            if (getLastVisiblePosition() >= adapter.getItemCount() - 1) {
                View childAt = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
                if (childAt != null && childAt.getBottom() <= getMeasuredHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Required {@link #setCanPullDown(boolean)}设置为true，
     * {@link #canPullDown}的canPullDown() 才会触发
     */
    public void setCanPullDown(boolean isCanPullDown) {
        this.isCanPullDown = isCanPullDown;
    }

}
