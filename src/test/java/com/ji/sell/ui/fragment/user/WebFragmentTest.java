/*
 * Drives the web page opened from the me tab's agreement row without any real loading.
 * Robolectric's WebView shadow records loads, reloads and back steps, and the helpers call the
 * page's WebViewClient by hand in a real load's order. The network state is set through the
 * ConnectivityManager shadow. One test covers the progress bar, the error page after a failed
 * main-frame load with retry offline and online, and a failing image leaving the page shown; the
 * other covers back through history, then to the start page, then out.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

public class WebFragmentTest extends AppTest {
    private static final String AGREEMENT = "http://share.shop.example/#/user_agreement";

    /** The page the me tab's "商户协议" row opens. */
    private WebFragment openAgreement() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_me));
        BasicInfoFragment me = screen(BasicInfoFragment.class);
        View row = find(me.getView(), "商户协议");
        // Climbs from the matched text to the row that is the RecyclerView's direct child, and the
        // row is what gets clicked rather than the text inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        return screen(WebFragment.class);
    }

    private static View find(View view, String text) {
        // Unlike UserScreenTest.findText, this also matches hidden views; contentEquals compares
        // the CharSequence's characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Turns the phone's network off or back on, as the app's network check sees it. */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how ConnectivityManager reports no connection; turning the
        // network on sets a connected Wi-Fi network instead.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Reports a load of the page as the WebView does: started, then an error (when failing), then finished. */
    public static void load(WebView web, boolean failing) {
        // A failing load reports its error for the last loaded URL, which makes it a main-frame
        // error; a load that does not fail passes null, so no error is sent.
        load(web, failing ? shadowOf(web).getLastLoadedUrl() : null);
    }

    /** The same, where the request that fails is the page's own or one of its images (or none, when null). */
    public static void load(WebView web, String failing) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        client.onPageStarted(web, url, (Bitmap) null);
        if (failing != null) {
            // A dynamic proxy answers the WebResourceRequest calls. getUrl gives the failing URL,
            // and isForMainFrame is true only when that URL equals the loaded page. Any other
            // boolean method gives true and the rest give null. For example, failing logo.png
            // against the agreement URL gives a subresource error.
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(failing)
                            : m.getName().equals("isForMainFrame") ? failing.equals(url)
                            : m.getReturnType() == boolean.class ? Boolean.TRUE : null);
            client.onReceivedError(web, request, new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return WebViewClient.ERROR_HOST_LOOKUP;
                }

                @Override
                public CharSequence getDescription() {
                    return "net::ERR_NAME_NOT_RESOLVED";
                }
            });
        }
        client.onPageFinished(web, url);
    }

    @Test
    public void pageShowsProgressAndTheErrorPageWithRetry() throws Exception {
        View page = openAgreement().getView();
        WebView web = page.findViewById(R.id.web_view2);
        assertEquals(AGREEMENT, shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = page.findViewById(R.id.progressBar1);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        network(false);
        load(web, true);
        View errorPage = page.findViewById(R.id.net_error_page);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.web).getVisibility());
        // While offline, retry must keep the error page and call no reload. Once the network is
        // on, one reload is made and the error page hides before the load completes.
        click(page.findViewById(R.id.network_retry));
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals(0, shadowOf(web).getReloadInvocations());

        network(true);
        click(page.findViewById(R.id.network_retry));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, errorPage.getVisibility());
        load(web, false);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.web).getVisibility());

        // a broken image on the page leaves the page shown
        load(web, "http://share.shop.example/logo.png");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, errorPage.getVisibility());
    }

    @Test
    public void backWalksTheHistoryThenReloadsThenLeaves() throws Exception {
        WebView web = openAgreement().getView().findViewById(R.id.web_view2);
        // With history reported, back steps the WebView back once instead of leaving.
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        web.loadUrl("http://share.shop.example/#/other");
        // a second back within 1.5 s goes to the start page again
        run(500);
        activity.onBackPressed();
        // goBack stays at one even though history is still reported, so this second back was
        // handled by loading the start URL.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(AGREEMENT, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).setCanGoBack(false);
        // Waits in real time past the 1.5 s window in 50 ms steps, running queued work each time,
        // so the next back is not a second press. With no history, that back leaves for the me
        // tab.
        for (long t = System.currentTimeMillis(); System.currentTimeMillis() - t < 1600; ) {
            run(50);
        }
        activity.onBackPressed();
        screen(BasicInfoFragment.class);
    }
}
