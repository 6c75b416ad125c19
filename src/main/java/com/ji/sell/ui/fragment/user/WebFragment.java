/*
 * Shows a web page described by a WebParam from the arguments, with a progress bar, a network
 * error page with retry, and back handling that walks the page history. setupView reads the
 * WebParam, sets the toolbar title and loads the URL through two client classes.
 * ProgressWebChromeClient drives the progress bar. ErrorWebViewClient marks a failed main page, so
 * its onPageFinished can switch between the page and the error page through setNetStatusPage. The
 * back arrow, and a back press with no history left, leave through the navigator that matches the
 * host activity. onDestroy tears the WebView down.
 */
package com.ji.sell.ui.fragment.user;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.Logger;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.controller.manager.NotLoginNavigator;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.ui.view.Html5WebView;

public class WebFragment extends ParentLazyFragment {

    @BindView(R.id.web_view2)
    Html5WebView webView;
    @BindView(R.id.network_error)
    TextView networkError;
    @BindView(R.id.network_retry)
    TextView networkRetry;
    @BindView(R.id.net_error_page)
    RelativeLayout netErrorPage;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    LinearLayout web;

    /**
     * Set in setupView from the "webParam" argument; onBackPressed reloads its URL on a quick
     * double press.
     */
    WebParam webParam;
    /**
     * Time of the last back press in milliseconds, used to detect two presses less than 1500 ms
     * apart.
     */
    private long mOldTime;

    /**
     * 销毁WebView
     */
    private void destroyWebView() {
        // webView is set to null at the end, so a second call does nothing.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The view is removed from its parent first, which takes it out of the layout before
            // it is destroyed.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);

            // An empty document replaces the current page before the history and cache are
            // cleared.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webView.removeAllViews();
            webView.clearCache(true);
            // Any Throwable from destroy is caught and ignored, so onDestroy still completes and
            // webView is still set to null.
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            webView = null;
        }
    }

    private void onNavigationClick(View view) {
        // With any other host activity, the back arrow and a back press with no history do
        // nothing.
        if (mActivity instanceof MainActivity) {
            MainNavigator.getInstance().handleBackPressed();
        } else if (mActivity instanceof NotLoginActivity) {
            NotLoginNavigator.getInstance().handleBackPressed();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(WebView webView) {
        webView.setWebChromeClient(new ProgressWebChromeClient());
        webView.setWebViewClient(new ErrorWebViewClient());
    }

    private void setNetStatusPage(boolean loadOver) {
        try {
            // loadOver true shows the page area and the WebView and hides the error page; false
            // does the reverse.
            web.setVisibility(loadOver ? View.VISIBLE : View.GONE);

            // If webView has been set to null, it is looked up again by id before its visibility
            // is set.
            if (webView == null) {
                webView = (Html5WebView) findViewById(R.id.web_view2);
            }

            webView.setVisibility(loadOver ? View.VISIBLE : View.GONE);

            if (netErrorPage != null) {
                netErrorPage.setVisibility(loadOver ? View.GONE : View.VISIBLE);
            }

        } catch (Exception e) {
            // Any exception while switching views leaves the screen through MainNavigator,
            // whatever the host activity.
            e.printStackTrace();
            MainNavigator.getInstance().handleBackPressed();
        }

    }

    @Override
    public boolean onBackPressed() {
        // Two presses less than 1500 ms apart reload the start URL with history cleared instead of
        // going back; for example, presses at 10000 and 11200 ms give 1200 < 1500, so the page
        // reloads.
        if (System.currentTimeMillis() - mOldTime < 1500) {
            webView.clearHistory();
            webView.loadUrl(webParam.getUrl());
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onNavigationClick(webView);
            }
        }
        // The time is recorded on every press, so each further quick press reloads again.
        mOldTime = System.currentTimeMillis();
        return true;
    }

    @OnClick(R.id.network_retry)
    public void onClick() {
        // Without a network the retry tap does nothing and the error page stays.
        if (CommonUtils.isNetworkAvailable(mActivity)) {
            setNetStatusPage(true);
            // The WebView stays hidden during the reload until onPageFinished shows either it or
            // the error page.
            webView.setVisibility(View.GONE);
            webView.reload();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_web);
        initView(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);

        // Needs arguments holding a "webParam" entry; without one, this line or the next throws.
        webParam = (WebParam) getArguments().getSerializable("webParam");
        toolbar.setTitle(webParam.getPageTile());
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));

        webView.setVisibility(View.VISIBLE);
        initWebView(webView);
        String url = webParam.getUrl();
        Logger.verboseFormat("WebParam url = [" + url + "]");
        webView.loadUrl(url);
    }

    class ProgressWebChromeClient extends Html5WebView.ChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // Progress is reported from 0 to 100, and the bar is hidden only when it reaches 100.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                progressBar.setProgress(progress);//设置进度值
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }

    }

    class ErrorWebViewClient extends Html5WebView.UrlOverrideClient {
        /**
         * Reset at the start of each page load and set by an error of the page. onPageFinished
         * reads it to choose between the page and the error page.
         */
        boolean pageError = false;


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every link itself instead of handing it to
            // another app.
            return false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // onPageFinished also runs for failed loads, so the flag decides whether the page or
            // the error page is shown.
            if (pageError) {
                setNetStatusPage(false);
            } else {
                setNetStatusPage(true);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageError = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and later both overloads can run, so this one stops here and the newer one
            // decides, using its main-frame check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 及以上由下面的 onReceivedError 处理
                return;
            }
            // Before API 23 any reported error marks the page as failed, with no main-frame check.
            pageError = true;
        }

        /**
         * The platform calls this overload only on API 23 and later.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.errorMessage("description=" + error.getDescription().toString() + "\n\r  errorCode = " + error.getErrorCode());
            }
            // Only a failed page counts; a failed image or script leaves the page shown.
            if (request.isForMainFrame()) {
                pageError = true;
            }
        }
    }
}
