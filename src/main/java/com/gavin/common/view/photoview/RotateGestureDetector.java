package com.gavin.common.view.photoview;

import android.view.MotionEvent;

public class RotateGestureDetector {

    private OnRotateListener listener;
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    private float lastSlope;
    private float currentSlope;

    // 单次旋转角度变化的最大值(度)，超过则忽略本次旋转
    private final static int MAX_ANGLE_DELTA = 120;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * Also caches both pointer positions for the focus. A vertical finger line divides by zero and
     * gives an infinite slope, which atan maps to 90 degrees.
     */
    private float getSlope(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        return (secondY - firstY) / (secondX - firstX);
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Re-baselines whenever a second finger lands, so the next move measures from the new
            // pair. A lift still counts the lifting finger, so when a third lifts the slope is unset
            // (NaN) and the next move, dropped, becomes the baseline of the pair that stays.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = getSlope(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    lastSlope = Float.NaN;
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = getSlope(event);
                    double currentAtan = Math.atan(currentSlope);
                    double angle = Math.toDegrees(currentAtan);
                    double lastAngle = Math.toDegrees(Math.atan(lastSlope));
                    // atan yields -90..90, so the delta spans -180..180. Crossing vertical, e.g.
                    // 89 to -89 = -178, is dropped rather than reported as a spin.
                    if (Math.abs(angle - lastAngle) <= MAX_ANGLE_DELTA) {
                        float focusX = (firstX + secondX) / 2f;
                        float focusY = (firstY + secondY) / 2f;
                        listener.onRotate((float) (angle - lastAngle), focusX, focusY);
                    }
                    // Updated even when the delta is dropped, so the next move is measured from
                    // here.
                    lastSlope = currentSlope;
                }
                break;
        }
    }
}
