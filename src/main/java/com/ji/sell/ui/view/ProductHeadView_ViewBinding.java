/*
 * Butter Knife binding for ProductHeadView. The constructor finds each view by id under source and
 * stores it in the matching field of target. Clicks on the add-comment view are sent to
 * target.onViewClicked through a debouncing listener. unbind clears those fields and the listener,
 * and it can succeed only once.
 */
package com.ji.sell.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class ProductHeadView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ProductHeadView target;

    /**
     * Kept so unbind can still detach the click listener after target's fields are cleared.
     */
    private View viewAddComment;

    @UiThread
    public ProductHeadView_ViewBinding(ProductHeadView target) {
        // Searches the target itself, since the view inflates its own children.
        this(target, target);
    }

    @UiThread
    public ProductHeadView_ViewBinding(final ProductHeadView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", ProductImageLayout.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        // Looked up untyped first, so the same View can be cast into the field and also given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_add_comment, "field 'tvAddComment' and method 'onViewClicked'");
        target.tvAddComment = Utils.castView(view, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
        viewAddComment = view;
        // Butter Knife's debouncing listener ignores a repeat click that arrives before the
        // previous one has finished being handled.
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
        ProductHeadView target = this.target;
        // A second unbind fails here, because this.target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDes = null;
        target.llDiscount = null;
        target.tvShopName = null;
        target.tvShopPhone = null;
        target.tvShopAddress = null;
        target.productLayout = null;
        target.tvCommentNum = null;
        target.tvAddComment = null;

        // Removes the anonymous listener, which holds a reference to target.
        viewAddComment.setOnClickListener(null);
        viewAddComment = null;
    }
}
