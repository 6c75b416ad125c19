/*
 * Follows the agreement link in the first-start dialog to the web page and checks its title, URL,
 * progress bar and error page. The retry button is tried with the network off and then on, and
 * loads are reported through WebFragmentTest's helpers. Last, it shows that the toolbar's back
 * arrow closes the page.
 */
package com.ji.sell.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.fragment.user.WebFragmentTest;

import org.junit.Test;

public class WebActivityTest extends AppTest {

    @Test
    public void agreementLinkOpensThePageWithErrorPageAndRetry() {
        startApp();
        run(200);
        // After 200 ms of start-up the agreement dialog is the latest dialog; its first link,
        // index 0, opens the service agreement.
        tapLink((TextView) latestDialog().findViewById(R.id.content), 0);
        WebActivity page = follow(WebActivity.class);
        assertEquals("商户服务协议", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
        WebView web = page.findViewById(R.id.web_view2);
        assertEquals("http://share.seller.example/#/user_agreement", shadowOf(web).getLastLoadedUrl());
        // A progress of 30 lies mid-load, so the progress bar must be showing.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, page.findViewById(R.id.progressBar1).getVisibility());

        WebFragmentTest.network(false);
        WebFragmentTest.load(web, true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.net_error_page).getVisibility());
        click(page.findViewById(R.id.network_retry));
        // While the network is reported off the retry does nothing, so the reload count stays at
        // 0; once it is on, one tap gives exactly 1.
        assertEquals(0, shadowOf(web).getReloadInvocations());
        WebFragmentTest.network(true);
        click(page.findViewById(R.id.network_retry));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        WebFragmentTest.load(web, false);
        assertEquals(View.GONE, page.findViewById(R.id.net_error_page).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        // a broken image on the page leaves the page shown
        WebFragmentTest.load(web, "http://share.seller.example/logo.png");
        assertEquals(View.GONE, page.findViewById(R.id.net_error_page).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // the toolbar's back arrow closes the page
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked because the navigation arrow has no id
        // to find it by.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }
}
