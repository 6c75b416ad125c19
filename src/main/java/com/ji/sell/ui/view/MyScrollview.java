/*
 * Makes a ScrollView take over the touch stream from its children once a vertical drag passes the
 * system touch slop. It also forwards each scroll position change to an optional listener.
 * ACTION_DOWN records the starting raw Y, and ACTION_MOVE compares the current raw Y against it.
 * Every constructor sets touchSlop from ViewConfiguration.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

    private int downRawX;
    /**
     * Raw screen coordinates are used, so the baseline does not shift while the content scrolls
     * under the finger.
     */
    private int downRawY;
    /**
     * Measured in pixels, already scaled for the screen density.
     */
    private int touchSlop;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int moveRawY = (int) ev.getRawY();
                // Intercept vertical drags beyond the touch slop
                if (Math.abs(moveRawY - downRawY) > touchSlop) {
                    // Returning true takes the gesture: children receive ACTION_CANCEL, and later
                    // events go to this view's onTouchEvent.
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // No listener is required. Passing null to setScrollViewListener stops the callbacks.
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public MyScrollview(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    private ScrollViewListener scrollListener;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public interface ScrollViewListener {
        void onScrolled(MyScrollview scrollView,
                        int x, int y, int oldx, int oldy);
    }
}
