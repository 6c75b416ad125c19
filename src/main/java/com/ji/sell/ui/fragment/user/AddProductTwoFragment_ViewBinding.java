/*
 * Connects AddProductTwoFragment's bound fields and its click handler to the views in an inflated
 * layout, and detaches them again. The constructor looks up each required view in source and
 * assigns it to the target. flProductImage and ll_product_unit both get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those two views are kept so unbind can
 * remove their listeners. unbind drops the target first, so a second call throws, then nulls every
 * field and listener.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class AddProductTwoFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; null marks the bindings as
     * already released.
     */
    private AddProductTwoFragment target;
    private View flProductImageView;
    private View productUnitView;

    @UiThread
    public AddProductTwoFragment_ViewBinding(final AddProductTwoFragment target, View source) {
        this.target = target;

        View view;
        // Throws with the given description if the id is absent from source or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.ivCardImage, "field 'ivCardImage'", ImageView.class);
        // One lookup serves both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.flProductImage, "field 'flProductImage' and method 'onViewClicked'");
        target.flProductImage = Utils.castView(view, R.id.flProductImage, "field 'flProductImage'", FrameLayout.class);
        flProductImageView = view;
        // DebouncingOnClickListener drops taps that come right after an accepted one, so rapid
        // double taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
        target.etProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'etProductPrice'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etProductCompany = Utils.findRequiredViewAsType(source, R.id.et_product_company, "field 'etProductCompany'", EditText.class);
        // Bound as a TextView, matching the field type, even though the id suggests an edit field.
        target.etProductUnit = Utils.findRequiredViewAsType(source, R.id.et_product_unit, "field 'etProductUnit'", TextView.class);
        target.etProductSpecs = Utils.findRequiredViewAsType(source, R.id.et_product_specs, "field 'etProductSpecs'", EditText.class);
        target.etProductDes = Utils.findRequiredViewAsType(source, R.id.et_product_des, "field 'etProductDes'", EditText.class);
        // No field is bound for ll_product_unit; the view is kept only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_product_unit, "method 'onViewClicked'");
        productUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddProductTwoFragment target = this.target;
        // A second unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivCardImage = null;
        target.flProductImage = null;
        target.tvProductCode = null;
        target.etProductName = null;
        target.etProductPrice = null;
        target.recyclerView = null;
        target.etProductCompany = null;
        target.etProductUnit = null;
        target.etProductSpecs = null;
        target.etProductDes = null;

        // Listeners are removed so the released views no longer call into the fragment.
        flProductImageView.setOnClickListener(null);
        flProductImageView = null;
        productUnitView.setOnClickListener(null);
        productUnitView = null;
    }
}
