/*
 * A PhotoView that draws its image clipped to a rounded rectangle. onLayout stores the view's
 * size, and onDraw builds a clip path from that size and the corner radius before the parent
 * draws. The radius comes from the shaped_radius attribute, or stays at DEFAULT_RADIUS when no
 * attributes are given.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.gavin.common.view.photoview.PhotoView;
import com.ji.sell.R;

/**
 * 带圆角的ImageView
 * <p/>
 */
public class ShapedImageView extends PhotoView {

    /**
     * In pixels. It is used only without an AttributeSet, since a missing shaped_radius attribute
     * gives 0.
     */
    private static final int DEFAULT_RADIUS = 10;

    private int viewWidth;
    private int viewHeight;
    private float radius = DEFAULT_RADIUS;
    private Path clipPath;

    public ShapedImageView(Context context) {
        // The two-argument constructor already runs initAttributes(null), so this second call only
        // repeats the layer setting.
        this(context, null);
        initAttributes(null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            // The int cast drops the fraction, so 10.5px becomes 10.
            radius = (int) typedArray.getDimension(R.styleable.ShapedImageView_shaped_radius, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Leaves the canvas unclipped while the view is smaller than the radius in either
        // direction.
        if (viewWidth >= radius && viewHeight >= radius) {
            clipPath = new Path();
            // Each corner is a quadratic curve with the corner point as its control, so the
            // rounding is close to, but not exactly, a circular arc.
            clipPath.moveTo(radius, 0);
            // 上横线
            clipPath.lineTo(viewWidth - radius, 0);
            // 右上角弧线
            clipPath.quadTo(viewWidth, 0, viewWidth, radius);
            // 右竖线
            clipPath.lineTo(viewWidth, viewHeight - radius);
            // 右下角弧线
            clipPath.quadTo(viewWidth, viewHeight, viewWidth - radius, viewHeight);
            // 下横线
            clipPath.lineTo(radius, viewHeight);
            // 左下角弧线
            clipPath.quadTo(0, viewHeight, 0, viewHeight - radius);
            // 左竖线
            clipPath.lineTo(0, radius);
            // 左上角弧线
            clipPath.quadTo(0, 0, radius, 0);
            // The clip has to be set before super.onDraw, so the image is painted inside the path.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is refreshed only when the layout bounds change; onDraw depends on these values.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }
}
