/*
 * Checks the "me" tab for a logged-in seller: the balance and shop line, the order of the menu
 * entries, logging out, and the three menu entries that open web pages. Each web page check goes
 * back to the tab before trying the next entry, so every entry is tapped from the same screen.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.ji.sell.R;
import com.ji.sell.helper.UserSession;
import com.ji.sell.ui.activity.NotLoginActivity;

import org.junit.Test;

public class BasicInfoFragmentTest extends UserScreenTest {

    @Test
    public void meTabShowsShopBalanceAndMenu() throws Exception {
        BasicInfoFragment me = openMeTab(SELLER_PHONE);
        // The balance loads asynchronously; the other texts are read only once it shows 268.50.
        waitFor("the balance", () -> text(me.getView(), R.id.tvAccountBalance).equals("268.50"));
        String shown = texts(me.getView());
        assertTrue(shown, shown.contains("店铺：张记便民店@东城区"));
        // The menu texts are joined by newlines in screen order, so this also checks the order of
        // the entries.
        assertTrue(shown, shown.contains("店铺信息\n异地快递\n条码管理\n寄售须知\n关于我们\n商户协议\n隐私政策\n注销账号\n设置\n"));
    }

    @Test
    public void logOutLeadsToTheLogin() throws Exception {
        BasicInfoFragment me = openMeTab(SELLER_PHONE);
        // The right toolbar action logs out and starts the logged-out activity with the login
        // screen.
        click(me.getView().findViewById(R.id.tvRight));
        follow(NotLoginActivity.class);
        screen(LoginFragment.class);
        assertFalse(UserSession.isLoggedIn(app()));
    }

    @Test
    public void menuOpensTheStaticPages() throws Exception {
        BasicInfoFragment me = openMeTab(SELLER_PHONE);
        // Each row holds the menu text to tap, the toolbar title expected on the web page, and the
        // address it must load.
        String[][] pages = {{"寄售须知", "寄售须知", "http://share.shop.example/#/consignment_notice"},
                {"商户协议", "商户服务协议", "http://share.shop.example/#/user_agreement"},
                {"隐私政策", "隐私政策", "http://privacy.shop.example/"}};
        for (String[] page : pages) {
            clickText(me.getView(), page[0]);
            WebFragment web = screen(WebFragment.class);
            assertEquals(page[1], ((Toolbar) web.getView().findViewById(R.id.toolbar)).getTitle());
            assertEquals(page[2], shadowOf((WebView) web.getView().findViewById(R.id.web_view2)).getLastLoadedUrl());
            // Going back must return to the "me" tab before the next row is tapped.
            activity.onBackPressed();
            screen(BasicInfoFragment.class);
        }
    }
}
