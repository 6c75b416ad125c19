/*
 * A FrameLayout whose height is forced to equal its measured width.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 正方形FrameLayout，高度=宽度
 * <p/>
 */
public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children were already measured against the original height spec, and only this view's
        // own height is replaced.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
