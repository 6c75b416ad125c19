/*
 * Connects WebActivity's fields to views in its layout. Each field is filled from a view found by
 * id. The retry view also gets a click listener that calls the activity's onClick. unbind clears
 * those fields and the listener again, and can run only once.
 */
package com.ji.sell.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ji.sell.R;
import com.ji.sell.ui.view.Html5WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewNetworkRetry;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Without an explicit root, views are searched in the activity's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view2, "field 'webView'", Html5WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
    target.netErrorPage = Utils.findRequiredViewAsType(source, R.id.net_error_page, "field 'netErrorPage'", RelativeLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", LinearLayout.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'networkError'", TextView.class);
    // The retry view is found once, then used both for the field and for the click binding.
    view = Utils.findRequiredView(source, R.id.network_retry, "field 'networkRetry' and method 'onClick'");
    target.networkRetry = Utils.castView(view, R.id.network_retry, "field 'networkRetry'", TextView.class);
    viewNetworkRetry = view;
    // The debouncing listener drops taps that arrive too quickly after the previous one, so a
    // double tap triggers only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second call fails, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    // After this webView is null, the state that setNetStatusPage handles by looking the view up
    // again.
    target.webView = null;
    target.progressBar = null;
    target.netErrorPage = null;
    target.web = null;
    target.networkError = null;
    target.networkRetry = null;

    viewNetworkRetry.setOnClickListener(null);
    viewNetworkRetry = null;
  }
}
