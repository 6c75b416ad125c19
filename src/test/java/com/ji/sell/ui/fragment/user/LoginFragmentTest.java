/*
 * Covers the login screen for a fresh install. Preferences are set to skip the first-run agreement
 * and the guide. Tests cover a successful login, a missing agreement tick, a malformed phone, a
 * wrong password, the agreement links, and the logo's server switch. Each refusal must leave the
 * session logged out and start no other activity. The server switch is checked against the API
 * base URL and the stored preference, and once on production the logo opens no new dialog.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.api.ApiManager;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.dialog.VerticalSelectorDialog;
import com.ji.sell.ui.fragment.home.HomeFragment;

import org.junit.Test;

public class LoginFragmentTest extends AppTest {

    /** Starts the app past the first-run agreement and the guide, up to the login screen. */
    private LoginFragment openLogin() {
        // Both flags mark the first-run agreement dialog and the guide as already done, so startup
        // goes straight to the logged-out activity.
        PreferenceHelper.getInstance().putBoolean(app(), "isShowDialog", true);
        PreferenceHelper.getInstance().putBoolean(app(), app().getString(R.string.guide_is_first), true);
        startApp();
        follow(NotLoginActivity.class);
        return screen(LoginFragment.class);
    }

    /**
     * Fills in the phone and password, optionally ticks the agreement, and taps login.
     */
    private void enter(String phone, String password, boolean tick) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        if (tick) {
            click(activity.findViewById(R.id.ivCheck));
        }
        click(activity.findViewById(R.id.tv_login));
    }

    /** Waits a while and checks the app is still logged out and started no main screen. */
    private void assertStillLoggedOut() {
        // One second gives any request that was sent time to finish before the state is checked.
        run(1000);
        assertFalse(UserSession.isLoggedIn(app()));
        // A null next activity means no main screen was started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void sellerLogsInAndSeesHisProducts() {
        openLogin();
        enter(SELLER_PHONE, PASSWORD, true);
        // A successful login starts the main activity, whose home tab then loads the seller's
        // products.
        follow(MainActivity.class);
        assertTrue(UserSession.isLoggedIn(app()));
        HomeFragment home = screen(HomeFragment.class);
        waitFor("the seed's products", () -> texts(home.getView()).contains("待处理"));
    }

    @Test
    public void loginWaitsForTheAgreementTick() {
        openLogin();
        enter(SELLER_PHONE, PASSWORD, false);
        // Without the tick the screen only shows a toast asking the user to accept the agreement.
        assertEquals("请阅读并同意商户协议", latestToast());
        assertStillLoggedOut();
    }

    @Test
    public void invalidPhoneIsRefusedBeforeAnyRequest() {
        openLogin();
        // The phone has ten digits, one short, so local validation rejects it.
        enter("1380000000", PASSWORD, true);
        assertEquals(app().getString(R.string.register_toast6), latestToast());
        // A request would have brought the server's refusal as a later toast.
        assertStillLoggedOut();
        // The same local toast is still the latest one, so no server reply arrived during the
        // wait.
        assertEquals(app().getString(R.string.register_toast6), latestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        openLogin();
        enter(SELLER_PHONE, "wrong-password", true);
        // The server's own error text is shown as the toast.
        waitFor("the server's message", () -> "手机号或密码错误".equals(latestToast()));
        assertStillLoggedOut();
    }

    @Test
    public void agreementLinksOpenTheWebPage() {
        LoginFragment login = openLogin();
        // Index 1 is the second link span in the agreement text, the privacy page.
        tapLink((TextView) login.getView().findViewById(R.id.tvAgreement), 1);
        assertWebPage("隐私政策", "http://privacy.seller.example/");
        activity.onBackPressed();
        screen(LoginFragment.class);
        // The separate agreement view opens the combined service agreement page.
        click(activity.findViewById(R.id.tv_agreement));
        assertWebPage("商户服务协议与隐私声明", "http://share.seller.example/#/user_agreement");
    }

    private void assertWebPage(String title, String url) {
        WebFragment web = screen(WebFragment.class);
        assertEquals(title, ((Toolbar) web.getView().findViewById(R.id.toolbar)).getTitle());
        assertEquals(url, shadowOf((WebView) web.getView().findViewById(R.id.web_view2)).getLastLoadedUrl());
    }

    @Test
    public void logoSwitchesTheServerOutsideProduction() {
        openLogin();
        // The base URL before any switch, used to check that cancelling leaves it unchanged.
        String standIn = ApiManager.getInstance().getBaseUrl();
        click(activity.findViewById(R.id.ivLogo));
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof VerticalSelectorDialog);
        RecyclerView list = dialog.findViewById(R.id.v_list);
        // The list has three rows: two server addresses followed by cancel.
        assertEquals("http://qa.staging.example/web/\nhttps://api.seller.example/\n取消\n", texts(list));
        // Row 2 is cancel; it closes the dialog and keeps the current server.
        click(rows(list).get(2));
        assertFalse(dialog.isShowing());
        assertEquals(standIn, ApiManager.getInstance().getBaseUrl());

        click(activity.findViewById(R.id.ivLogo));
        click(rows(latestDialog().findViewById(R.id.v_list)).get(0));
        // Choosing row 0 changes the base URL and also saves it in preferences, so the choice is
        // kept across restarts.
        assertEquals("http://qa.staging.example/web/", ApiManager.getInstance().getBaseUrl());
        assertEquals("http://qa.staging.example/web/",
                PreferenceHelper.getInstance().getString(app(), app().getString(R.string.app_switch_url)));

        // once on the production server the logo offers no switch
        click(activity.findViewById(R.id.ivLogo));
        click(rows(latestDialog().findViewById(R.id.v_list)).get(1));
        assertTrue(CommonUtils.isProductionServer());
        Dialog last = latestDialog();
        click(activity.findViewById(R.id.ivLogo));
        // The same dialog object is still the latest one, so tapping the logo opened nothing new.
        assertSame(last, latestDialog());
    }
}
