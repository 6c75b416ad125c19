/*
 * An ImageView that is always as tall as it is wide. It falls back to software drawing when its
 * image is taller than a hardware canvas allows.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class SquaredImageView extends AppCompatImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("deprecation")
    private static int getDrawableHeight(Drawable d) {
        if (d == null) {
            return 0;
        }
        int height = d.getIntrinsicHeight();
        if (height <= 0) {
            height = d.getMinimumHeight();
        }
        if (height <= 0) {
            height = d.getBounds().height();
        }
        return height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Can't draw bitmaps taller than the canvas's maximum bitmap height
        // with hardware acceleration, so fall back to a software layer
        if (canvas.isHardwareAccelerated() && getDrawableHeight(getDrawable()) > canvas.getMaximumBitmapHeight()) {
            // After this switch later draws use software rendering, so the frame already drawn
            // here was still hardware-drawn.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored for this view's final size.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
