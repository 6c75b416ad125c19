/*
 * Connects UpdateShopImgFragment to its layout. The constructor looks up four views by id and
 * assigns them to the fragment's fields. It also attaches debouncing click listeners to the image
 * frame and the submit button, and both listeners call onViewClicked with the tapped view. unbind
 * undoes this once, clearing the fields and the listeners, and throws if it is called again.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class UpdateShopImgFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private UpdateShopImgFragment target;

    /**
     * The views that carry listeners are kept so unbind can detach those listeners.
     */
    private View flShopImageView;
    private View tvSubmitView;


    @UiThread
    public UpdateShopImgFragment_ViewBinding(final UpdateShopImgFragment target, View source) {
        this.target = target;
        View view;

        // ButterKnife's required lookup throws if the id is absent or the view has another type;
        // the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.ivShopImage, "field 'ivShopImage'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.flShopImage, "field 'flShopImage' and method 'onViewClicked'");
        target.flShopImage = Utils.castView(view, R.id.flShopImage, "field 'flShopImage'", FrameLayout.class);
        flShopImageView = view;
        // The debouncing listener drops a click that follows another one immediately, so a double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateShopImgFragment target = this.target;
        // target acts as the bound flag, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivShopImage = null;
        target.flShopImage = null;
        target.tvSubmit = null;


        // Detaching the listeners removes their reference to the fragment.
        flShopImageView.setOnClickListener(null);
        flShopImageView = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

    }
}
