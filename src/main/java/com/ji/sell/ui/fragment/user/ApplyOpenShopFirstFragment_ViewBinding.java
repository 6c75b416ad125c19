/*
 * Binds the views of ApplyOpenShopFirstFragment from a layout root and routes their clicks. The
 * constructor looks up each required view by id and casts it into the fragment's field. For six
 * views it installs a DebouncingOnClickListener that forwards to onViewClicked, and tv_change and
 * tvShopRecommend get only the listener, with no field. unbind clears those fields and listeners
 * and may run only once.
 */
package com.ji.sell.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;

public class ApplyOpenShopFirstFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is the mark that the bindings are already cleared.
   */
  private ApplyOpenShopFirstFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewShopName;
  private View viewVerifyCode;
  private View viewNext;
  private View viewAgreement;
  private View viewChange;
  private View viewShopRecommend;

  @UiThread
  public ApplyOpenShopFirstFragment_ViewBinding(final ApplyOpenShopFirstFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or has another type; the quoted text names the field in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    viewShopName = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tvVerifyCode' and method 'onViewClicked'");
    target.tvVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'tvVerifyCode'", TextView.class);
    viewVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShopRecommend, "method 'onViewClicked'");
    viewShopRecommend = view;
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
    ApplyOpenShopFirstFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvShopName = null;
    target.tvPhone = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.tvNext = null;
    target.etInviteCode = null;
    target.tvAgreement = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewShopRecommend.setOnClickListener(null);
    viewShopRecommend = null;
  }
}
