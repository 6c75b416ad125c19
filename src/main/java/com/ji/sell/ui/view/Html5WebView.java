/*
 * Builds a WebView that is fully configured as soon as it is constructed. Each constructor stores
 * the context and then calls init. init sets zoom, viewport, text encoding, JavaScript and
 * mixed-content options, then calls configureCache and configureWindows, and finally installs the
 * two nested clients. Link navigation stays inside this view, and any new window a page asks for
 * is given this same view. The supportZoom flag is only held by its getter and setter and is never
 * passed to WebSettings here.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gavin.common.util.NetStatusUtil;

import java.io.File;

public class Html5WebView extends WebView {

    private boolean supportZoom;

    public Html5WebView(Context context) {
        super(context);
        // context must be set before init, because configureCache reads it to check the network
        // and find the cache directory.
        this.context = context;
        init();
    }

    private void init() {

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        
        WebSettings webSetting = getSettings();

        webSetting.setSupportZoom(true);//支持缩放

        webSetting.setDisplayZoomControls(false);

        //设置WebView是否使用预览模式加载界面
        webSetting.setLoadWithOverviewMode(true);

        webSetting.setUseWideViewPort(true);

        //设置默认字体编码
        webSetting.setDefaultTextEncodingName("utf-8");

        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setJavaScriptEnabled(true);
        // This value does not last: configureWindows runs later in init and sets multiple-window
        // support to false, so false is the final setting.
        webSetting.setSupportMultipleWindows(true);
        webSetting.setBuiltInZoomControls(true);

        
		// setMixedContentMode exists only from API 21, so older devices keep their default
		// handling of insecure content on secure pages.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // The cache mode is chosen once, from the network state at construction time. A view built
        // while offline keeps preferring the cache even after the network returns.
        configureCache(webSetting);

        configureWindows(webSetting);

        setWebChromeClient(new ChromeClient());
        setWebViewClient(new UrlOverrideClient());
    }

    private void configureWindows(WebSettings webSetting) {
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void configureCache(WebSettings webSetting) {
        // Use the network when available, otherwise fall back to the cache
        if (NetStatusUtil.isNetworkAvailable(context)) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // DOM storage, the database and the app cache are switched on only when the app cache
        // directory is available.
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            String cacheDirPath = cacheDir.getAbsolutePath();
            webSetting.setDomStorageEnabled(true);
            webSetting.setDatabaseEnabled(true);
            webSetting.setAppCacheEnabled(true);
            webSetting.setAppCachePath(cacheDirPath);
        }
    }

    public boolean getSupportZoom() {
        return supportZoom;
    }

    public void setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
    }


    private Context context;

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public Html5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public static class UrlOverrideClient extends WebViewClient {
    	
		/**
		 * Sends every link back into this same view with loadUrl. Returning true tells WebView the
		 * host has handled the navigation, so it does not load the URL a second time.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            	view.loadUrl(request.getUrl().toString());
            } else {
            	view.loadUrl(request.toString());
            }

            return true;
		}
    }
    
    public static class ChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebViewTransport transport = (WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    }

}
