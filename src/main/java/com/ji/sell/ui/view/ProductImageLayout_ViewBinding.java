/*
 * Butter Knife binding for ProductImageLayout. It fills the layout's nine PhotoView cell fields
 * and its two LinearLayout group fields by looking up their ids under a source view. unbind sets
 * those fields back to null. There are no click bindings, so nothing else needs to be detached.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.common.view.photoview.PhotoView;
import com.ji.sell.R;

public class ProductImageLayout_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind call is detected and rejected.
     */
    private ProductImageLayout target;

    @UiThread
    public ProductImageLayout_ViewBinding(ProductImageLayout target) {
        // The layout is its own search root, because initView inflates the cells into it.
        this(target, target);
    }

    @UiThread
    public ProductImageLayout_ViewBinding(ProductImageLayout target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has a different
        // type.
        target.postDetailOne = Utils.findRequiredViewAsType(source, R.id.post_detail_one, "field 'postDetailOne'", PhotoView.class);
        target.postDetailTwo = Utils.findRequiredViewAsType(source, R.id.post_detail_two, "field 'postDetailTwo'", PhotoView.class);
        target.postDetailThree = Utils.findRequiredViewAsType(source, R.id.post_detail_three, "field 'postDetailThree'", PhotoView.class);
        target.postDetailFour = Utils.findRequiredViewAsType(source, R.id.post_detail_four, "field 'postDetailFour'", PhotoView.class);
        target.postDetailFive = Utils.findRequiredViewAsType(source, R.id.post_detail_five, "field 'postDetailFive'", PhotoView.class);
        target.postDetailSix = Utils.findRequiredViewAsType(source, R.id.post_detail_six, "field 'postDetailSix'", PhotoView.class);
        // The group containers are bound as well, so setData can hide them by visibility.
        target.postDetailCenter = Utils.findRequiredViewAsType(source, R.id.post_detail_center, "field 'postDetailCenter'", LinearLayout.class);
        target.postDetailSeven = Utils.findRequiredViewAsType(source, R.id.post_detail_seven, "field 'postDetailSeven'", PhotoView.class);
        target.postDetailEight = Utils.findRequiredViewAsType(source, R.id.post_detail_eight, "field 'postDetailEight'", PhotoView.class);
        target.postDetailNine = Utils.findRequiredViewAsType(source, R.id.post_detail_nine, "field 'postDetailNine'", PhotoView.class);
        target.postDetailLast = Utils.findRequiredViewAsType(source, R.id.post_detail_last, "field 'postDetailLast'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductImageLayout target = this.target;
        // Unbinding twice is an error, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Drops the references to the views, so the layout no longer holds them after unbinding.
        target.postDetailOne = null;
        target.postDetailTwo = null;
        target.postDetailThree = null;
        target.postDetailFour = null;
        target.postDetailFive = null;
        target.postDetailSix = null;
        target.postDetailCenter = null;
        target.postDetailSeven = null;
        target.postDetailEight = null;
        target.postDetailNine = null;
        target.postDetailLast = null;
    }
}
