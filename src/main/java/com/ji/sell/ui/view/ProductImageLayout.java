/*
 * Shows up to nine product images in square PhotoView cells, hiding the middle and last groups of
 * cells when the list is short. initView inflates the cells, gathers them in photoViews and works
 * out the cell size from the screen width. setData sizes every cell, loads each image and wires
 * its click. A click passes the image list, this layout and the tapped position to the hosting
 * ParentActivity's image preview manager, so the context must be a ParentActivity.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.util.DimenUtils;
import com.gavin.common.view.photoview.PhotoView;
import com.ji.sell.R;
import com.ji.sell.helper.ImageLoader;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.home.ProductImg;
import com.ji.sell.ui.activity.ParentActivity;

import java.util.List;

public class ProductImageLayout extends LinearLayout {

    private Context context;
    /**
     * Set only by setData and read by openPreview; null until the first non-empty setData.
     */
    private List<ProductImg> imgList;

    @BindView(R.id.post_detail_one)
    PhotoView postDetailOne;
    @BindView(R.id.post_detail_two)
    PhotoView postDetailTwo;
    @BindView(R.id.post_detail_three)
    PhotoView postDetailThree;
    @BindView(R.id.post_detail_four)
    PhotoView postDetailFour;
    @BindView(R.id.post_detail_five)
    PhotoView postDetailFive;
    @BindView(R.id.post_detail_six)
    PhotoView postDetailSix;

    @BindView(R.id.post_detail_center)
    LinearLayout postDetailCenter;
    @BindView(R.id.post_detail_seven)
    PhotoView postDetailSeven;
    @BindView(R.id.post_detail_eight)
    PhotoView postDetailEight;
    @BindView(R.id.post_detail_nine)
    PhotoView postDetailNine;

    @BindView(R.id.post_detail_last)
    LinearLayout postDetailLast;

    /**
     * The nine cells in display order, so cell i shows imgList.get(i) and getPhotoView(i) returns
     * it.
     */
    private View[] photoViews;
    private int imageSize;

    public ProductImageLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProductImageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProductImageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The preview manager is given the list and this layout before the animation starts from the
     * tapped cell.
     */
    private void openPreview(PhotoView iv, int position) {
        ((ParentActivity) context).getImagePreviewManager().initViewPagerData(imgList);
        ((ParentActivity) context).getImagePreviewManager().setProductImageLayout(this);
        ((ParentActivity) context).getImagePreviewManager().animationByImageView(iv, position);
    }

    private void initView() {
        // Inflated with this view as the root, so ButterKnife.bind(this) finds the cells among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_product_image_six, this);
        ButterKnife.bind(this);
        this.setOrientation(LinearLayout.VERTICAL);
        photoViews = new View[]{postDetailOne, postDetailTwo, postDetailThree, postDetailFour, postDetailFive, postDetailSix,
                postDetailSeven, postDetailEight, postDetailNine};
        // Each cell side is one third of the screen width after 48dp is taken off. For example,
        // 1080px at 3x density gives (1080-144)/3 = 312px.
        imageSize = (DimenUtils.getScreenWidth() - DimenUtils.dp2pxRound(48.0F)) / 3;
    }

    private void onPhotoClicked(PhotoView iv, View view) {
        openPreview(iv, iv.getPosition());
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for positions outside 0 to 8.
     */
    public PhotoView getPhotoView(int position) {
        return (PhotoView) photoViews[position];
    }

    public void setData(List<ProductImg> imgList) {
        // If isListEmpty reports the list as empty, nothing is stored or changed.
        if (UserSession.isListEmpty(imgList)) {
            return;
        }
        this.imgList = imgList;
        // For example, 2 images hide both lower groups, 5 hide only the last, and 7 or more keep
        // all three.
        if (imgList.size() <= 3) {
            postDetailCenter.setVisibility(GONE);
            postDetailLast.setVisibility(GONE);
        } else if (imgList.size() <= 6) {
            postDetailLast.setVisibility(GONE);
        }

        for (int i = 0; i < photoViews.length; ++i) {
            // The cast requires each cell's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LayoutParams) photoViews[i].getLayoutParams();
            params.width = params.height = imageSize;
            photoViews[i].setLayoutParams(params);
        }

        // Images past the ninth get no cell.
        for (int i = 0; i < imgList.size() && i < photoViews.length; ++i) {
            PhotoView view = (PhotoView) photoViews[i];
            // The index is stored on the view, so the click handler can read it back as the
            // preview position.
            view.setPosition(i);
            view.setUrl(imgList.get(i).getImgUrl());
            ImageLoader.loadImagePlaceholder(context, view, imgList.get(i).getImgUrl());
            view.setOnClickListener(v -> onPhotoClicked(view, v));
        }
    }
}
