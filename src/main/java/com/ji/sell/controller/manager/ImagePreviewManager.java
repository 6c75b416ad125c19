/*
 * Drives a full-screen image preview: a single PhotoView animates from the tapped thumbnail into
 * an overlay, then a ViewPager holding every image takes over. Closing reverses this, animating
 * the current page's drawable back onto its thumbnail before the overlay is hidden. Calls must
 * come in order: initView with the views to bind them, the no-argument initView to set fade
 * durations and the page listener, and initViewPagerData to supply the images. Then, optionally,
 * setProductImageLayout, and finally animationByImageView. The page index, the adapter and the
 * thumbnail layout are shared between the open, page-change and close paths.
 */
package com.ji.sell.controller.manager;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gavin.common.view.photoview.DisplayState;
import com.gavin.common.view.photoview.PhotoView;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.model.home.ProductImg;
import com.ji.sell.ui.activity.ParentActivity;
import com.ji.sell.ui.adapter.BannerAdapter;
import com.ji.sell.ui.view.ProductImageLayout;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewManager implements ViewPager.OnPageChangeListener {
    /**
     * Index of the page on screen: set on open, updated by onPageSelected, and used on close to
     * pick both the drawable and the thumbnail to return to.
     */
    public int current = 0;

    private FrameLayout photoViewParent;
    private PhotoView photoView;
    private ImageView photoViewBg;

    private Toolbar mZoomToolbar;
    private FrameLayout frameToolbar;

    private DisplayState mInfo;

    private ArrayList<View> viewList = new ArrayList<>();
    private BannerAdapter adapter;

    private ViewPager zoomViewpager;
    private ParentActivity activity;

    private List<ProductImg> urls;
    private boolean isPreview = false;

    public ImagePreviewManager() {

    }

    /**
     * Background fades in (0 to 1) on open and out (1 to 0) on close; the no-argument initView
     * sets both durations.
     */
    private AlphaAnimation in = new AlphaAnimation(0.0F, 1.0F);
    private AlphaAnimation out = new AlphaAnimation(1.0F, 0.0F);

    private void onZoomOutEnd() {
        gonePhotoParent();
    }

    /**
     * Recycles the pager images and drops the adapter, so a later onParentBackPressed takes its
     * no-adapter branch. It also clears productImageLayout, so the next close hides at once unless
     * a layout is set again, and sets the hardware-accelerated flag on the window.
     */
    private void gonePhotoParent() {
        if (adapter != null) {
            adapter.recycleImage();
            adapter = null;
        }

        photoViewParent.setVisibility(View.GONE);
        productImageLayout = null;
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
    }

    private void initBannerData() {
        viewList.clear();
        // One page view is inflated per image, so the adapter count equals urls.size(). urls must
        // already be set by initViewPagerData.
        for (int i = 0; i < urls.size(); i++) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_zoom_image, null, false);
            viewList.add(inflate);
        }

        adapter = new BannerAdapter(activity, viewList, urls);
        zoomViewpager.setAdapter(adapter);
        // false jumps straight to the page without a scroll animation.
        zoomViewpager.setCurrentItem(current, false);
    }

    /**
     * Builds the pager first, then plays the zoom from the thumbnail's on-screen state on the
     * temporary photoView while the background fades in.
     */
    public void animationByImageView(PhotoView originImageView, int current) {
        isPreview = true;

        this.current = current;
        initBannerData();

        mInfo = originImageView.getInfo();
        photoView.setImageDrawable(originImageView.getDrawable());
        photoViewBg.clearAnimation();
        photoViewBg.startAnimation(in);

        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        photoViewBg.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.VISIBLE);
        photoViewParent.setVisibility(View.VISIBLE);
        photoView.animateFrom(mInfo);

        //开启动画监听
        in.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {

                mZoomToolbar.setVisibility(View.VISIBLE);
                mZoomToolbar.setTitleTextColor(Color.WHITE);
                frameToolbar.setVisibility(View.VISIBLE);
                mZoomToolbar.setTitle((ImagePreviewManager.this.current + 1) + "/" + zoomViewpager.getAdapter().getCount());

                photoViewBg.setVisibility(View.GONE);
                photoView.setVisibility(View.GONE);
                zoomViewpager.setVisibility(View.VISIBLE);
            }

        });
    }

    private ProductImageLayout productImageLayout;

    /**
     * Reverse of animationByImageView: the pager is hidden and the temporary photoView shows the
     * page's drawable, or the placeholder when that is null.
     */
    public void imageViewZoomOut(Drawable curdrawable) {
        zoomViewpager.setVisibility(View.GONE);
        photoViewBg.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.VISIBLE);
        photoViewParent.setVisibility(View.VISIBLE);
        photoViewBg.clearAnimation();
        photoViewBg.startAnimation(out);
        if (curdrawable != null) {
            photoView.setImageDrawable(curdrawable);
        } else {
            photoView.setImageResource(R.mipmap.placeholder);
        }

        // A thumbnail to animate back to exists only when a layout was set and it has a view for
        // the current index; otherwise the overlay is hidden immediately without a zoom.
        PhotoView target = null;
        if (productImageLayout != null)
            target = productImageLayout.getPhotoView(current);

        mZoomToolbar.setTitle("");
        mZoomToolbar.setVisibility(View.GONE);

        if (target == null) {
            gonePhotoParent();
        } else {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mInfo = target.getInfo();
            // Shrinks onto the thumbnail's stored position, then hides everything in onZoomOutEnd.
            photoView.animateTo(mInfo, this::onZoomOutEnd
            );
        }
        // Cleared right away, even while the zoom-out animation is still running.
        isPreview = false;
    }

    public ImagePreviewManager initView(ParentActivity activity, FrameLayout photoViewParent, PhotoView photoView,
                                        ImageView photoViewBg, ViewPager zoomViewpager, Toolbar mZoomToolbar, FrameLayout frameToolbar) {
        this.activity = activity;
        this.photoViewParent = photoViewParent;
        this.photoView = photoView;
        this.photoViewBg = photoViewBg;
        this.zoomViewpager = zoomViewpager;
        this.mZoomToolbar = mZoomToolbar;
        this.frameToolbar = frameToolbar;
        return this;
    }

    public void initViewPagerData(List<ProductImg> mPicUrls) {
        CommonUtils.hideKeyboard(activity);
        urls = mPicUrls;
        activity.setSupportActionBar(mZoomToolbar);
    }


    public boolean isPreview() {
        return isPreview;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps current in step with swipes; position 0 of 4 titles the toolbar "1/4".
        current = position;
        frameToolbar.setVisibility(View.VISIBLE);
        mZoomToolbar.setTitle((position + 1) + "/" + zoomViewpager.getAdapter().getCount());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns true, consuming the back press, only while the pager is visible; without an adapter
     * it just hides the pager.
     */
    public boolean onParentBackPressed() {
        if (zoomViewpager.getVisibility() == View.VISIBLE) {
            if (adapter != null)
                imageViewZoomOut(adapter.getCurDrawable(current));
            else {
                zoomViewpager.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    public void setProductImageLayout(ProductImageLayout productImageLayout) {
        this.productImageLayout = productImageLayout;
    }

    /**
     * Uses photoView and zoomViewpager, so it must follow the binding initView overload.
     */
    public void initView() {
        in.setDuration(400);
        out.setDuration(400);
        photoView.enableZoom();
        zoomViewpager.setOnPageChangeListener(this);
    }
}
