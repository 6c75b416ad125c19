package com.gavin.common.view.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can zoom (pinch, double tap), pan and rotate its image once enableZoom is
 * called, and that animates between DisplayStates, e.g. from a thumbnail to full screen and back.
 * The scale type set on it is applied through the image matrix: CENTER_CROP and FIT_XY as named,
 * any other type as FIT_CENTER.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    private static final int ANIMATION_DURATION = 300;

    // Image to view under the scale type, and the zoom/pan/rotation applied on top of it.
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleType scaleType;
    private float scale = 1f;
    private float rotation;
    // Part of the view drawn while animating, in view coordinates; null draws all of it.
    private RectF clip;
    private ValueAnimator animator;
    // An animation asked for before the view had a size; it starts at the next layout.
    private Runnable pendingAnimation;

    private boolean zoomEnabled;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;

    private int position;
    private String url;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleType = super.getScaleType();
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The ImageView constructor calls this before the fields of this class exist.
        if (baseMatrix == null) {
            super.setScaleType(scaleType);
            return;
        }
        this.scaleType = scaleType;
        applyScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyScaleType();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        applyScaleType();
    }

    /**
     * Fits the image to the view again under the current scale type, keeping any zoom.
     */
    public void applyScaleType() {
        // Nothing to fit before the view has a size; onLayout applies it then.
        if (baseMatrix == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = imageBounds();
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        if (scaleType == ScaleType.CENTER_CROP) {
            float s = Math.max(view.width() / image.width(), view.height() / image.height());
            baseMatrix.setScale(s, s);
            baseMatrix.postTranslate((view.width() - image.width() * s) / 2, (view.height() - image.height() * s) / 2);
        } else {
            baseMatrix.setRectToRect(image, view, scaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER);
        }
        updateMatrix();
    }

    /**
     * Drops zoom, rotation and any running animation.
     */
    public void resetState() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        pendingAnimation = null;
        clip = null;
        suppMatrix.reset();
        scale = 1f;
        rotation = 0;
        applyScaleType();
    }

    public void enableZoom() {
        zoomEnabled = true;
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    suppMatrix.reset();
                    scale = 1f;
                    rotation = 0;
                } else {
                    zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                updateMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                updateMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                updateMatrix();
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector((deltaAngle, focusX, focusY) -> {
            suppMatrix.postRotate(deltaAngle, focusX, focusY);
            rotation += deltaAngle;
            updateMatrix();
        });
    }

    /**
     * Scales by factor around (x, y), keeping the zoom between 1 and MAX_SCALE.
     */
    private void zoom(float factor, float x, float y) {
        factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, factor));
        suppMatrix.postScale(factor, factor, x, y);
        scale *= factor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        // While zoomed in, a drag pans the image instead of scrolling the parent.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        rotateDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Image bounds before any matrix; an image without a size of its own counts as view-sized.
     */
    private RectF imageBounds() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        return new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    }

    private RectF mapImage(Matrix matrix) {
        RectF rect = imageBounds();
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Applies base then zoom, after moving the image so it leaves no gap at an edge it can cover
     * and is centred along a side it cannot.
     */
    private void updateMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = mapImage(drawMatrix);
        float dx = shift(rect.left, rect.right, getWidth());
        float dy = shift(rect.top, rect.bottom, getHeight());
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    /**
     * Where the image and view are on screen (window coordinates) and how the image is zoomed.
     */
    public DisplayState getInfo() {
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        RectF draw = mapImage(getImageMatrix());
        RectF base = mapImage(baseMatrix);
        RectF crop = new RectF();
        crop.setIntersect(draw, view);
        for (RectF rect : new RectF[]{view, draw, base, crop}) {
            rect.offset(location[0], location[1]);
        }
        return new DisplayState(draw, base, view, crop, new PointF(view.centerX(), view.centerY()),
                rotation, scale, scaleType);
    }

    /**
     * Grows the image from where info shows it, cropped as there, to its place in this view.
     */
    public void animateFrom(DisplayState info) {
        if (getWidth() == 0) {
            pendingAnimation = () -> animateFrom(info);
            return;
        }
        resetState();
        animate(toView(info.drawRect), toView(info.cropRect), mapImage(drawMatrix),
                new RectF(0, 0, getWidth(), getHeight()), null);
    }

    /**
     * Shrinks the image from its place in this view to where info shows it, then runs
     * completion.
     */
    public void animateTo(DisplayState info, Runnable completion) {
        if (getWidth() == 0) {
            pendingAnimation = () -> animateTo(info, completion);
            return;
        }
        animate(mapImage(getImageMatrix()), new RectF(0, 0, getWidth(), getHeight()),
                toView(info.drawRect), toView(info.cropRect), completion);
    }

    private RectF toView(RectF windowRect) {
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF rect = new RectF(windowRect);
        rect.offset(-location[0], -location[1]);
        return rect;
    }

    private void animate(RectF fromImage, RectF fromClip, RectF toImage, RectF toClip, Runnable completion) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        RectF image = imageBounds();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            clip = interpolate(fromClip, toClip, t);
            Matrix matrix = new Matrix();
            matrix.setRectToRect(image, interpolate(fromImage, toImage, t), Matrix.ScaleToFit.FILL);
            setImageMatrix(matrix);
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (completion != null) {
                    completion.run();
                } else {
                    clip = null;
                    updateMatrix();
                    invalidate();
                }
            }
        });
        animator.start();
    }

    private static RectF interpolate(RectF from, RectF to, float t) {
        return new RectF(from.left + (to.left - from.left) * t, from.top + (to.top - from.top) * t,
                from.right + (to.right - from.right) * t, from.bottom + (to.bottom - from.bottom) * t);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && animator == null) {
            applyScaleType();
        }
        if (pendingAnimation != null && getWidth() > 0) {
            Runnable animation = pendingAnimation;
            pendingAnimation = null;
            animation.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clip != null) {
            canvas.clipRect(clip);
        }
        super.onDraw(canvas);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
