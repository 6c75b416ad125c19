/*
 * Base for screens whose layout carries a full-screen image preview layer. setupView creates the
 * preview manager on its first call and hands it the bound preview views, and subclasses reach the
 * manager through getImagePreviewManager. A subclass must call super.setupView before
 * onParentBackPressed is used, because that method dereferences the manager.
 */
package com.ji.sell.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.gavin.common.view.photoview.PhotoView;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.controller.base.BaseActivity;
import com.ji.sell.controller.base.MyApplication;
import com.ji.sell.controller.manager.ImagePreviewManager;

/**
 * 父界面
 */
public class ParentActivity extends BaseActivity {

    // 全局图片浏览管理类
    ImagePreviewManager imagePreviewManager;

    protected MyApplication application;

    @BindView(R.id.photo_view_parent)
    FrameLayout photoViewParent;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.photo_view_bg)
    ImageView photoViewBg;
    @BindView(R.id.zoom_viewpager)
    ViewPager zoomViewpager;
    @BindView(R.id.frameToolbar)
    FrameLayout frameToolbar;
    @BindView(R.id.mZoomToolbar)
    Toolbar mZoomToolbar;

    public ImagePreviewManager getImagePreviewManager() {
        return imagePreviewManager;
    }

    @Override
    protected void init(int layoutId) {
        // Set before super.init so the field already holds the application while the base
        // initialisation runs; the dark status bar is applied after that.
        application = (MyApplication) getApplication();
        super.init(layoutId);
        CommonUtils.setDarkStatusBar(this);
    }

    /**
     * 全局图片浏览管理
     */

    public boolean onParentBackPressed() {
        return imagePreviewManager.onParentBackPressed();
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupView() {

        // Created only on the first call, so a later setupView re-initialises the same manager
        // with the current views.
        if (imagePreviewManager == null)
            imagePreviewManager = new ImagePreviewManager();
        imagePreviewManager.initView(this, photoViewParent, photoView, photoViewBg, zoomViewpager, mZoomToolbar, frameToolbar).initView();
    }
}
