/*
 * Butter Knife binding for UpPriceProductHeadView. It looks up each view id under source, stores
 * the views in target's fields and sends debounced clicks on add-comment to target.onViewClicked.
 * unbind clears the fields and that listener, and it throws if called again.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class UpPriceProductHeadView_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which marks the binding as used up.
     */
    private UpPriceProductHeadView target;

    /**
     * Kept only so unbind can remove the listener after target.tvAddComment is cleared.
     */
    private View viewAddComment;

    @UiThread
    public UpPriceProductHeadView_ViewBinding(UpPriceProductHeadView target) {
        // The header view serves as its own lookup root.
        this(target, target);
    }

    @UiThread
    public UpPriceProductHeadView_ViewBinding(final UpPriceProductHeadView target, View source) {
        this.target = target;

        View view;
        // Throws an error naming the field if the id is missing or the view is of another type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_image_title, "field 'tvImageTitle'", TextView.class);
        target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ProductImageLayout.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        // Fetched as a plain View so it can both be stored and receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_add_comment, "field 'tvAddComment' and method 'onViewClicked'");
        target.tvAddComment = Utils.castView(view, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
        viewAddComment = view;
        // The debouncing listener ignores a repeat tap made before the previous click has been
        // handled, so one tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpPriceProductHeadView target = this.target;
        // Unbinding a second time fails at this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDiscount = null;
        target.tvShopName = null;
        target.tvShopPhone = null;
        target.tvShopAddress = null;
        target.tvImageTitle = null;
        target.productImage = null;
        target.tvCommentNum = null;
        target.tvAddComment = null;

        // Removes the listener, which holds a reference to target.
        viewAddComment.setOnClickListener(null);
        viewAddComment = null;
    }
}
