package com.gavin.common.view.photoview;

/**
 * Focus is the midpoint between pointers 0 and 1. Deltas are reported per move, not summed from
 * the start.
 */
public interface OnRotateListener {

    /**
     * Callback for when the detector is rotating from two fingers where
     * <code>deltaAngle</code> is in degrees indicating how much the
     * detector rotated since the last notification or the start of rotations.
     * This is calculated from the slopes of the lines drawn between the two
     * fingers.
     *
     * @param deltaAngle difference since last angle in degrees
     * @param focusX     X-axis rotation point coordinate
     * @param focusY     Y-axis rotation point coordinate
     */
    void onRotate(float deltaAngle, float focusX, float focusY);
}
