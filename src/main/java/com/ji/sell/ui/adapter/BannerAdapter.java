/*
 * Pager adapter over a list of prebuilt page views, each holding a PhotoView with id zoom_image.
 * The image list urls is indexed by the same position. instantiateItem shows a page's image from
 * the map when one is stored, then from ImageLoader's cache, and otherwise downloads it with
 * Glide, which stores the result in the map when ready. A tap passes the stored drawable to the
 * host ParentActivity's image preview manager, so context must be a ParentActivity. recycleImage
 * frees the bitmaps taken from the cache.
 */
package com.ji.sell.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.gavin.common.view.photoview.PhotoView;
import com.ji.sell.R;
import com.ji.sell.helper.ImageLoader;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.home.ProductImg;
import com.ji.sell.ui.activity.ParentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<View> viewList;
    /**
     * Read only by recycleImage, which treats it as a BitmapDrawable.
     */
    private Drawable currentDrawable;
    /**
     * Drawables by page position, filled from the cached image or in onResourceReady; used to
     * zoom from a tapped page.
     */
    private HashMap<Integer, Drawable> map = new HashMap<>();
    private int mPosition;
    /**
     * Count of pending POSITION_NONE answers, set by notifyDataSetChanged.
     */
    private int mChildCount = 0;
    /**
     * Bitmaps taken from ImageLoader's cache in instantiateItem; recycleImage recycles these.
     * Downloaded images are not added.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Must hold an entry for every page index, since instantiateItem and showBigImage read
     * urls.get(position).
     */
    private List<ProductImg> urls;

    @SuppressLint("UseSparseArrays")
    public BannerAdapter(Context context, ArrayList<View> viewList, List<ProductImg> imgList) {
        this.context = context;
        this.viewList = viewList;
        this.urls = imgList;
        map.clear();
    }

    /**
     * initMap recreates the map if recycleImage nulled it. In that case map.get returns null and
     * the preview gets no drawable.
     */
    private void onItemClick(int position, View v) {
        initMap();
        ((ParentActivity) context).getImagePreviewManager().imageViewZoomOut(map.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    private void downLoadSuccess(PhotoView photoView) {
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.applyScaleType();
    }

    private void initMap() {
        if (this.map == null) {
            this.map = new HashMap<>();
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    public Drawable getCurDrawable(int position) {
        return map.get(position);
    }

    /**
     * After notifyDataSetChanged this answers POSITION_NONE once per page, so the pager drops and
     * rebuilds every page. With 3 pages, mChildCount becomes 3 and the next three calls return
     * POSITION_NONE. Later calls fall back to the default.
     */
    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    /**
     * A page whose view has a tag reports that tag instead of its index. The tag must be an
     * Integer, or the cast throws.
     */
    public int getPosition(int position) {
        if (viewList.get(position).getTag() == null) {
            return position;
        } else {
            return (int) viewList.get(position).getTag();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = viewList.get(position);
        final PhotoView photoView = view.findViewById(R.id.zoom_image);
        photoView.resetState();
        photoView.setPosition(position);
        photoView.setOnClickListener(v -> onItemClick(position, v));
        try {
            initMap();
            // A stored drawable is reused directly, so each position is loaded from the cache or
            // the network at most once while the map lives.
            if (map.get(position) == null) {
                BitmapDrawable cachedDrawable = ImageLoader.loadCachedDrawable(context, urls.get(position).getImgUrl());
                if (cachedDrawable != null) {
                    bitmapList.add(cachedDrawable.getBitmap());
                    map.put(position, cachedDrawable);
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoView.applyScaleType();
                    showOriginImage(photoView, cachedDrawable);
                } else {
                    // A null third argument makes Glide show the default placeholder while
                    // loading.
                    showBigImage(photoView, position, null);
                }
            } else {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.applyScaleType();
                showOriginImage(photoView, map.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // destroyItem keeps pages in the container, so a reused view may still be attached. It is
        // detached before being added again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        //用来判断当前界面是否是由该键对应显示
        return view == object;
    }

    /**
     * A non-null drawable replaces the placeholder during the load. The override of onResourceReady stores its
     * resource in map at position.
     */
    private void showBigImage(final PhotoView image, final int position, final Drawable drawable) {
        Glide.with(context).load(urls.get(position).getImgUrl()).dontAnimate()
                .placeholder(drawable == null ? ContextCompat.getDrawable(context, R.mipmap.placeholder) : drawable)
                .error(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .priority(Priority.IMMEDIATE)
                .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(image) {

                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        // map is null after recycleImage; the download is then shown but not
                        // stored.
                        if (map != null) {
                            map.put(position, resource);
                        }
                        downLoadSuccess(image);
                    }
                });
    }

    private void showOriginImage(PhotoView image, Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    @Override
    public void notifyDataSetChanged() {
        // Arms getItemPosition with the current page count before the pager asks it about each
        // page.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Recycles only the bitmaps collected from the cache. The map is dropped only when that list
     * was not empty.
     */
    public void recycleImage() {
        if (!UserSession.isListEmpty(bitmapList)) {
            for (Bitmap bitmap : bitmapList) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            }
            map = null;
        }
        if (currentDrawable != null) {
            Bitmap bitmap = ((BitmapDrawable) currentDrawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Replaces the page views and forces every page to be rebuilt through getItemPosition.
     */
    public void setData(ArrayList<View> picImagesList) {
        this.viewList = picImagesList;
        notifyDataSetChanged();
    }

    /**
     * Stores the position, then forces every page to be rebuilt, like setData.
     */
    public void setPosition(int position) {
        this.mPosition = position;
        notifyDataSetChanged();
    }
}
