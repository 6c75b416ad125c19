/*
 * Holds a snapshot of an image view's display geometry: the drawn, base, view and crop rectangles,
 * a pivot point, the rotation, the scale and the scale type, all captured by one constructor call.
 */
package com.gavin.common.view.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Saved display state.
 */

public class DisplayState {

    public RectF drawRect = new RectF();

    // Base display rect
    public RectF baseRect = new RectF();

    // Current view bounds
    public RectF viewRect = new RectF();

    public RectF cropRect = new RectF();
    public PointF pivot = new PointF();

    public float rotation;
    public ImageView.ScaleType scaleType;

    public float scale;

    /**
     * Each rectangle and the pivot are copied into this object's own instances with set(), so
     * later changes to the caller's objects leave the saved state unchanged.
     */
    public DisplayState(RectF drawRect, RectF baseRect, RectF viewRect, RectF cropRect, PointF pivot,
                        float rotation, float scale, ImageView.ScaleType scaleType) {
        this.drawRect.set(drawRect);
        this.baseRect.set(baseRect);
        this.viewRect.set(viewRect);
        this.rotation = rotation;
        this.scaleType = scaleType;
        this.scale = scale;
        this.cropRect.set(cropRect);
        this.pivot.set(pivot);
    }
}
