/*
 * Stretches a header view when a linear list that is already at its top is dragged further down,
 * then springs the header back to its resting height when the finger lifts. The touch handler
 * grows the header's layout height by each move's vertical delta, and it returns early so the list
 * itself does not scroll while the header is stretched. On release, endScaling animates the height
 * back and later reports onRelease. A PullUpdateListener and a header container must both be set
 * before dragging, because the listener is called without a null check.
 */
package com.gavin.common.view.pullrefresh;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.gavin.common.util.DimenUtils;
import com.gavin.common.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PullZoomRecyclerView extends RecyclerView {
    public static final String TAG = PullZoomRecyclerView.class.getSimpleName();

    /**
     * View whose layout height is stretched; while it is null, moves go straight to normal
     * scrolling and no spring-back runs.
     */
    private View mHeaderContainer;

    /**
     * Resting height of the header, 240dp converted to pixels in init(); the header is never
     * shrunk below it.
     */
    private int mHeaderHeight;

    private PullUpdateListener mPullUpdate;

    /**
     * Milliseconds used both for the spring-back animation and for the delay before onRelease.
     */
    private int duration = 300;

    /**
     * -1 means no drag is in progress; the stretch can only start while this is positive.
     */
    private float mLastMotionY = -1f;

    /**
     * Kept in a field so the next ACTION_DOWN can cancel a spring-back that is still running.
     */
    ValueAnimator valueAnimator;

    /**
     * Animates the header from its current height back to mHeaderHeight. A separate Rx timer with
     * the same duration calls onRelease on the main thread, so the listener hears of the release
     * about when the animation ends.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void endScaling() {
        if (mHeaderContainer == null) {
            return;
        }
        valueAnimator = ValueAnimator.ofInt(mHeaderContainer.getHeight(), mHeaderHeight);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.getLayoutParams().height = height;

                mHeaderContainer.requestLayout();
            }
        });

        valueAnimator.setDuration(duration);
        valueAnimator.start();
        Observable.just(duration).delay(duration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mPullUpdate.onRelease();
            }
        });
    }

    private void init() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mHeaderHeight = DimenUtils.dp2pxRound(240.0F);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.cancel();
                }
                mLastMotionY = event.getY();
                Logger.errorMessage("down-->y=" + mLastMotionY);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (mHeaderContainer == null) {
                    return super.onTouchEvent(event);
                }
                // Positive when the finger moves down since the last recorded position.
                float deltY = event.getY() - mLastMotionY;

                float y = event.getY();

                int top = mHeaderContainer.getTop();

                int height = mHeaderContainer.getHeight();

                Logger.errorMessage("h=" + mHeaderHeight + ",[ top=" + top + " TOP: " + (getChildAt(0) == null ? null : getChildAt(0).getTop())
                        + " ] , height=" + height + ", deltY=" + deltY + " ,Y=" + y);


                LayoutManager layoutManager = getLayoutManager();

                // Any other layout manager makes the view refuse the move and do no scrolling.
                if (null == layoutManager || !(layoutManager instanceof LinearLayoutManager))
                    return false;

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                linearLayoutManager.findFirstVisibleItemPosition();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                try {
                    // Stretches only when the first child sits at the top edge and either the
                    // header is already taller than its resting height or it is at rest, the
                    // finger moves down, a down was recorded and item 0 is the first visible item.
                    // With no children, getChildAt(0) returns null and the exception below is
                    // caught.
                    if (getChildAt(0).getTop() == 0
                            && (height > mHeaderHeight
                            || (height == mHeaderHeight && deltY > 0 && mLastMotionY > 0 && firstVisibleItem == 0))) {

                        ViewGroup.LayoutParams layoutParams = mHeaderContainer.getLayoutParams();
                        // For example, a height of 720 with deltY 30 becomes 750, while a height
                        // of 740 dragged up by 50 gives 690 and is clamped back to 720.
                        layoutParams.height = (int) (layoutParams.height + deltY);
                        if (layoutParams.height < mHeaderHeight) {
                            layoutParams.height = mHeaderHeight;
                        }

                        mHeaderContainer.setLayoutParams(layoutParams);

                        mLastMotionY = y;
                        mPullUpdate.onPull();

                        Logger.verboseFormat("onBackgroundMove | mLastMotionY = " + mLastMotionY + " layoutParams.height =" + layoutParams.height);
                        // Returning here skips super.onTouchEvent, so the list does not scroll
                        // while the header is stretching.
                        return true;
                    } else {
                        mPullUpdate.onCancel();
                        Logger.verboseFormat("onCancel | deltY = " + deltY + " | mLastMotionY = " + mLastMotionY + " layoutParams.height =" + mHeaderContainer.getLayoutParams().height);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                mLastMotionY = y;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A lift or a cancel marks that no drag is in progress until the next ACTION_DOWN.
                mLastMotionY = -1f;
                // Springs back only if the list is at its top; otherwise the header keeps whatever
                // height it has.
                if (getChildAt(0) != null && getChildAt(0).getTop() == 0) {
                    endScaling();
                }
                break;
            }
        }


        return super.onTouchEvent(event);
    }

    public void setHeaderContainer(View headerContainer) {
        this.mHeaderContainer = headerContainer;
    }

    public void setPullUpdate(PullUpdateListener pullUpdate) {
        this.mPullUpdate = pullUpdate;
    }

    public PullZoomRecyclerView(Context context) {
        super(context);
        init();
    }

    public PullZoomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullZoomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * onPull fires on each stretching move, onCancel on each move that does not stretch, and
     * onRelease after the spring-back delay.
     */
    public interface PullUpdateListener {
        void onPull();

        void onCancel();

        void onRelease();
    }
}
