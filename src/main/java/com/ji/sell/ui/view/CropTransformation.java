/*
 * Glide bitmap transformation that scales a source bitmap to cover a width-by-height result and
 * crops the overflow. It keeps the horizontal centre, and keeps the top, centre or bottom
 * vertically according to CropType. The result bitmap comes from Glide's BitmapPool when one fits,
 * or is created otherwise, and it is returned wrapped so the pool can reuse it.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private int width;
    private int height;
    private CropType cropType = CropType.CENTER;

    public enum CropType {
        TOP, CENTER, BOTTOM
    }

    public CropTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropTransformation(BitmapPool pool) {
        this(pool, 0, 0);
    }

    public CropTransformation(Context context, int width, int height) {
        this(Glide.get(context).getBitmapPool(), width, height);
    }

    public CropTransformation(BitmapPool pool, int width, int height) {
        this(pool, width, height, CropType.CENTER);
    }

    public CropTransformation(Context context, int width, int height, CropType cropType) {
        this(Glide.get(context).getBitmapPool(), width, height, cropType);
    }

    public CropTransformation(BitmapPool pool, int width, int height, CropType cropType) {
        this.bitmapPool = pool;
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    /**
     * Vertical offset for an image of scaled height size inside the result height: 0 pins the top,
     * height minus size pins the bottom, and half of that centres it.
     */
    private float computeOffset(float size) {
        switch (cropType) {
            case CENTER:
                return (height - size) / 2;
            case BOTTOM:
                return height - size;
            case TOP:
                return 0;
        }
        return 0;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        // A width or height of 0 is replaced by the source bitmap's size and written back to the
        // fields, so later calls and getId see the resolved value.
        width = width == 0 ? bitmap.getWidth() : width;
        height = height == 0 ? bitmap.getHeight() : height;

        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = bitmapPool.getDirty(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }

        // Taking the larger ratio makes the scaled image cover the whole result. For example, a
        // 200x100 source into 100x100 gives scale 1.0, a 200x100 rect with dx of -50 and, for
        // CENTER, dy of 0, so 50 px are cut from each side.
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float scaleX = bitmap.getWidth() * scale;
        float scaleY = bitmap.getHeight() * scale;
        float dx = (width - scaleX) / 2;    // 居中裁切
        float dy = computeOffset(scaleY);
        RectF targetRect = new RectF(dx, dy, dx + scaleX, dy + scaleY);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, targetRect, null);
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }
}
