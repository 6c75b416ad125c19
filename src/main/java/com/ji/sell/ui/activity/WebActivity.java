/*
 * Shows one web page inside the app. The WebParam in the starting intent gives the title and the
 * URL, and the bound Html5WebView loads that URL with two inner clients attached.
 * ProgressChromeClient drives the progress bar. WebPageClient records whether the main page failed
 * between page start and page finish, then switches between the web view and the net error page
 * through setNetStatusPage. The retry button reloads only when CommonUtils reports a network, and
 * the web view is torn down in onDestroy.
 */
package com.ji.sell.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.util.Logger;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.ui.view.Html5WebView;

public class WebActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view2)
    Html5WebView webView;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar;
    @BindView(R.id.net_error_page)
    RelativeLayout netErrorPage;
    @BindView(R.id.web)
    LinearLayout web;
    @BindView(R.id.network_error)
    TextView networkError;
    @BindView(R.id.network_retry)
    TextView networkRetry;
    /**
     * Read from the intent in init; it supplies both the page title and the URL to load.
     */
    WebParam webParam;

    /**
     * Toolbar back arrow handler, attached in init by method reference; it simply closes the
     * screen.
     */
    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Tears the web view down and leaves the field null, which is the case setNetStatusPage guards
     * against by looking the view up again.
     */
    private void destroyWebView() {
        if (webView != null) {
            // Detached from its parent first, so the view is out of the hierarchy when destroy
            // runs.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            // Scripts are switched off and an empty page is loaded so the old page stops running
            // before history and cache are cleared.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            webView.removeAllViews();
            // The true argument also clears the disk cache, not only memory.
            webView.clearCache(true);
            // Any failure in destroy is ignored; the field is nulled either way.
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
            webView = null;
        }
    }

    /**
     * Runs once from onCreate, after ButterKnife has bound the views it uses.
     */
    private void init() {
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        setSupportActionBar(toolbar);
        Bundle bundle = getIntent().getExtras();
        // The intent must carry a WebParam under "webParam"; with no extras the bundle is null and
        // this line throws.
        webParam = (WebParam) bundle.getSerializable("webParam");
        // The activity's title: AppCompat puts it on the toolbar again once onCreate has ended.
        setTitle(webParam.getPageTile());
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        webView.setVisibility(View.VISIBLE);
        // Clients are set before loadUrl so the first load already reports progress and errors to
        // them.
        initWebView(webView);
        String url = webParam.getUrl();
        Logger.verboseFormat("WebParam url = [" + url + "]");
        webView.loadUrl(url);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView(WebView webView) {
        // Reports load progress to onProgressChanged below, which shows or hides progressBar.
        webView.setWebChromeClient(new ProgressChromeClient());
        // 改写web客户端，进行在当前webView浏览网页
        webView.setWebViewClient(new WebPageClient());
    }

    /**
     * true shows the web container and web view and hides the error page; false does the reverse.
     * webView is looked up again if destroyWebView has already nulled it. Any exception closes
     * the activity.
     */
    private void setNetStatusPage(boolean status) {
        try {
            web.setVisibility(status ? View.VISIBLE : View.GONE);
            if (webView == null) {
                webView = findViewById(R.id.web_view2);
            }
            webView.setVisibility(status ? View.VISIBLE : View.GONE);
            // No retry happens here: with no network the error page simply stays.
            if (netErrorPage != null) {
                netErrorPage.setVisibility(status ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.network_retry)
    public void onClick() {
        if (CommonUtils.isNetworkAvailable(this)) {
            setNetStatusPage(true);
            // After the container is shown the web view is hidden again for the reload;
            // onPageFinished then calls setNetStatusPage, which shows either the web view or the
            // error page.
            webView.setVisibility(View.GONE);
            webView.reload();//重新刷新界面，取消错误页面
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web);
        // Binding must come before init, which reads toolbar and webView.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the framework's own teardown; webView is null afterwards.
        destroyWebView();
    }

    class ProgressChromeClient extends Html5WebView.ChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // 100 means the load is complete, so the bar is hidden; any lower value shows it at
            // that value, e.g. 40 fills it to 40.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * hasError is cleared on every page start and read on page finish, so an error of the page
     * reported between the two shows the error page.
     */
    class WebPageClient extends Html5WebView.UrlOverrideClient {
        boolean hasError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //表示在当前webview加载新页面
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //重置标志
            hasError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (hasError) {
                //发生异常时，显示错误加载页面
                setNetStatusPage(false);
            } else {
                //加载正常时，显示web页面
                setNetStatusPage(true);
            }
        }

        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0 之后的错误回调
                Logger.errorMessage("description=" + error.getDescription().toString() + "\n\r  errorCode = " + error.getErrorCode());
            }
            //发生异常
            // Only a failed page counts; a failed image or script leaves the page shown.
            if (request.isForMainFrame()) {
                hasError = true;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0 之前的错误回调 安卓6.0以后废弃
                return;
            }
            // Before 6.0 every error passed to this callback marks the page as failed.
            hasError = true;
        }
    }
}
