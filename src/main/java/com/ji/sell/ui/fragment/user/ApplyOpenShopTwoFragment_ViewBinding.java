/*
 * Binds the views of ApplyOpenShopTwoFragment from a source view. The constructor looks up each
 * required view by resource id, casts it and assigns it to the fragment's field. Clicks on the two
 * image frames and the submit text view go to the fragment's onViewClicked. Those three clickable
 * views are also kept here so that unbind can detach their listeners. unbind must run once after
 * construction: it clears the target and every bound field, and a second call throws
 * IllegalStateException.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ApplyOpenShopTwoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ApplyOpenShopTwoFragment target;

  /**
   * Holds the same view as target.flCardImage so that unbind can still remove its click listener
   * after the fragment field is nulled.
   */
  private View flCardImageView;

  private View flShopImageView;

  private View tvSubmitView;

  @UiThread
  public ApplyOpenShopTwoFragment_ViewBinding(final ApplyOpenShopTwoFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.ivCardImage, "field 'ivCardImage'", ImageView.class);
    // findRequiredView throws with a message naming the field and method if the id is absent, so a
    // layout mismatch fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.flCardImage, "field 'flCardImage' and method 'onViewClicked'");
    target.flCardImage = Utils.castView(view, R.id.flCardImage, "field 'flCardImage'", FrameLayout.class);
    flCardImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onViewClicked once; each listener passes the tapped view
    // p0 on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.et_shop_phone, "field 'etShopPhone'", EditText.class);
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.et_shop_address, "field 'etShopAddress'", EditText.class);
    target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.ivShopImage, "field 'ivShopImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flShopImage, "field 'flShopImage' and method 'onViewClicked'");
    target.flShopImage = Utils.castView(view, R.id.flShopImage, "field 'flShopImage'", FrameLayout.class);
    flShopImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOpenShopTwoFragment target = this.target;
    // Reading and nulling target first makes a repeated unbind fail fast instead of touching views
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCardName = null;
    target.etCardNumber = null;
    target.ivCardImage = null;
    target.flCardImage = null;
    target.etShopName = null;
    target.etShopPhone = null;
    target.etShopAddress = null;
    target.ivShopImage = null;
    target.flShopImage = null;
    target.tvSubmit = null;

    // Removing the listeners drops the views' reference to the anonymous classes, which hold the
    // fragment.
    flCardImageView.setOnClickListener(null);
    flCardImageView = null;
    flShopImageView.setOnClickListener(null);
    flShopImageView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
