/*
 * Wraps Glide in static helpers that load an image path into an ImageView, each with its own
 * disk-cache strategy, placeholder, size or priority. Loaders that use DiskCacheStrategy.SOURCE,
 * and preloadImage, keep the original download on disk. findCachedImageFile later finds that file
 * again by rebuilding the key with CacheKey, and loadCachedBitmap and loadCachedDrawable decode
 * it. The class also has a blocking network download, saving a bitmap to the media store, and
 * registering an OkHttp progress module on the Glide singleton.
 */
package com.ji.sell.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.EmptySignature;
import com.gavin.common.util.Logger;
import com.gavin.common.util.OkHttpProgressGlideModule;
import com.ji.sell.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    /**
     * Disk caching is off and the memory cache is skipped, so every call fetches the image again.
     * The drawable is set on the view by hand in a SimpleTarget, and one resource serves as both
     * placeholder and error image.
     */
    public static void loadImageDrawable(final Context context, final ImageView imageView, String imagePath, int placeHolder) {
        Glide.with(context)
                .load(imagePath)
                .dontAnimate()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .animate(R.anim.image_alpha_in)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(drawable);
                    }
                });
    }


    /**
     * SOURCE keeps the original downloaded data on disk, which is what findCachedImageFile looks up
     * later.
     */
    public static void loadImageSource(final Context context, final ImageView imageView, String imagePath, int placeHolder) {
        Glide.with(context)
                .load(imagePath)
                .dontAnimate()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .animate(R.anim.image_alpha_in)
                .into(imageView);
    }

    public static void loadImagePriority(final Context context, final ImageView imageView, String imagePath, Drawable placeHolderDrawable, boolean isFirst) {
        // isFirst only adds Priority.IMMEDIATE to the request. Both branches decode as GIF and
        // keep the source data on disk.
        if (isFirst) {
            Glide.with(context)
                    .load(imagePath)
                    .asGif()
                    .dontAnimate()
                    .placeholder(placeHolderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .priority(Priority.IMMEDIATE)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(imagePath)
                    .asGif()
                    .dontAnimate()
                    .placeholder(placeHolderDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }


    /**
     * Decodes to a static Bitmap and uses the app's placeholder mipmap for both the loading state
     * and the error state.
     */
    public static void loadImagePlaceholder(final Context context, final ImageView imageView, String imagePath) {
        Glide.with(context)
                .load(imagePath)
                .asBitmap()
                .dontAnimate()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .animate(R.anim.image_alpha_in)
                .into(imageView);
    }

    /**
     * override decodes the image at the given width and height. Nothing is written to the disk
     * cache, and the bitmap reaches the view only through the target callback.
     */
    public static void loadImageSized(final Context context, final ImageView imageView, String imagePath, int imageWidth, int imageHeight) {
        Glide.with(context)
                .load(imagePath)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(imageWidth, imageHeight)
                .animate(R.anim.image_alpha_in)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    public static void loadImageWithResource(final Context context, final ImageView imageView,
                                    String imagePath, int placeHolderResId) {
        Glide.with(context)
                .load(imagePath)
                .dontAnimate()
                .placeholder(placeHolderResId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .animate(R.anim.image_alpha_in)
                .into(imageView);
    }


    public static void loadImageSourceOnly(final Context context, final ImageView imageView, String imagePath) {
        Glide.with(context)
                .load(imagePath)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    public static void loadImageFade(final Context context, final ImageView imageView, String imagePath) {
        Glide.with(context)
                .load(imagePath)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .animate(R.anim.image_alpha_in)
                .into(imageView);
    }


    /**
     * Takes the same no-cache path as loadImageDrawable, but decodes to a Bitmap and sets it on
     * the view in the callback.
     */
    public static void loadImageBitmap(final Context context, final ImageView imageView, String imagePath) {
        Glide.with(context)
                .load(imagePath)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .animate(R.anim.image_alpha_in)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }


    /**
     * download bitmap from network, blocking operation
     *
     * @return bitmap
     */
    public static Bitmap downloadBitmap(String imagePath) {
        try {
            // permitAll lifts StrictMode checks on the calling thread, so the network I/O below
            // does not throw when called from the UI thread. The relaxed policy stays on that
            // thread after this method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            URL url = new URL(imagePath);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream, and the finally block disconnects even when
            // decoding throws. decodeStream returns null for data it cannot decode.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A bad URL, a failed connection or a read error all end here and return null, so
            // callers must handle null.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * look up the original image in Glide's disk cache, will not download
     *
     * @return cached file, or null
     */
    public static File findCachedImageFile(Context context, String path) {
        // The lookup succeeds only if CacheKey produces the same digest Glide used when it stored
        // the original. The path must be the exact string the image was loaded with.
        try {
            // 250 MB disk cache
            return DiskLruCacheWrapper.get(Glide.getPhotoCacheDir(context), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE)
                    .get(new CacheKey(path, EmptySignature.obtain()));

        } catch (Exception ex) {
            // Any failure, including failing to open the cache, is logged and falls through to the
            // null below, the same as a cache miss.
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Decodes the cached original at full size with default options. OutOfMemoryError is an Error,
     * not an Exception, so the catch below does not handle it, unlike in loadCachedDrawable.
     */
    public static Bitmap loadCachedBitmap(Context context, String path) {
        try {
            File imageFile = findCachedImageFile(context, path);
            if (imageFile == null)
                return null;

            return BitmapFactory.decodeFile(imageFile.getPath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * 加载路径对应的缓存图片，处理OOM异常
     */
    public static BitmapDrawable loadCachedDrawable(Context context, String path) {

        File file = findCachedImageFile(context, path);
        if (file == null)
            return null;

        Logger.debugFormat("BannerAdapter ==path== " + path + " ||  ==file== " + file.getPath());
        try {
            // 降低分辨率 减少内存使用量，注意该分辨率越低，图像质量越差
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves memory but
            // drops the alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            options.inPurgeable = true;
            options.inInputShareable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (OutOfMemoryError e) {

            // This fallback runs only after an OutOfMemoryError. inSampleSize 4 keeps every fourth
            // pixel in each direction, so a 2000x1600 image decodes to 500x400, one sixteenth of
            // the pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (Exception e) {
            // Any other exception while decoding returns null.
            return null;
        }
    }

    /**
     * 将Bitmap加入到系统媒体库
     *
     * @param mContext
     * @param bitmap   bitmap对象
     * @return 路径URI
     */
    public static Uri saveBitmapToMediaStore(Context mContext, Bitmap bitmap) {
        if (bitmap == null)
            return null;

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // insertImage adds the bitmap to the media store under the fixed title "Title" and
            // returns the new entry's URI as a string, which is then parsed into a Uri.
            String mImagePath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    bitmap, "Title", null);

            return Uri.parse(mImagePath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 预加载图片到磁盘缓存
     */
    public static void preloadImage(Context context, String imagePath){
        // Has no target view; it only fills the SOURCE disk cache, so findCachedImageFile can find
        // the image later.
        Glide.with(context)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .preload();
    }

    /**
     * Takes the Glide singleton from Glide.get and lets OkHttpProgressGlideModule register its
     * components on it.
     */
    public static void initGlide(Context context) {
        Glide glide = Glide.get(context);

        // set okhttp Progress client
        OkHttpProgressGlideModule glideModule = new OkHttpProgressGlideModule();
        glideModule.registerComponents(context, glide);
    }

    public static void loadImageSizedStub(final Context context, final ImageView imageView, String imagePath, int imageWidth, int imageHeight) {
    }


    public static void loadImageFlagStub(Context context, ImageView imageView, String imagePath, boolean ignoreBackground) {
    }

    public static void loadImageBasicStub(Context context, ImageView imageView, String imagePath) {
    }
}
