/*
 * Looks up WebFragment's toolbar, web view, progress bar, error page, error message and retry view
 * inside the given root view and stores them in the fragment's fields. It also routes taps on the
 * retry view to the fragment's onClick. unbind reverses this once: it clears every field and
 * detaches the retry listener, so the fragment no longer holds these views after its layout is
 * gone.
 */
package com.ji.sell.ui.fragment.user;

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

public class WebFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private WebFragment target;

  private View networkRetryView;

  @UiThread
  public WebFragment_ViewBinding(final WebFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView =Utils.findRequiredViewAsType(source, R.id.web_view2, "field 'webView'", Html5WebView.class);
	target.progressBar =Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
	target.netErrorPage =Utils.findRequiredViewAsType(source, R.id.net_error_page, "field 'netErrorPage'", RelativeLayout.class);
	target.web =Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", LinearLayout.class);
	target.networkError =Utils.findRequiredViewAsType(source, R.id.network_error, "field 'networkError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.network_retry, "field 'networkRetry' and method 'onClick'");
    target.networkRetry = Utils.castView(view, R.id.network_retry, "field 'networkRetry'", TextView.class);
    // The view is kept here because unbind nulls the fragment's field before it removes the
    // listener.
    networkRetryView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps on retry does not run
    // onClick for each one.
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
    WebFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
	target.webView=null;
    target.progressBar=null;
	target.netErrorPage=null;
	target.web=null;
	target.networkError=null;
	target.networkRetry=null;

    networkRetryView.setOnClickListener(null);
    networkRetryView = null;
  }
}
