/*
 * Checks how ApiObserver handles replies and failures. An expired session sends the user back to
 * the login screen. A successful login reaches onNext with the data, while an error code reaches
 * onApiError with the server's code and message. An unreachable server shows the loading dialog,
 * then closes it and shows the network toast. The login helper subscribes an observer whose every
 * hook only appends a line, so a test compares a single string.
 */
package com.ji.sell.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.dialog.BlockLoadingDialog;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.HttpResult;
import com.ji.sell.model.request.RequestLogin;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.fragment.user.LoginFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ApiObserverTest extends AppTest {

    @Test
    public void expiredSessionLogsOutToTheLoginScreen() throws Exception {
        // Logs in first, so the session exists before the backend expires it; the tab click below
        // is then the first call to meet the expired session.
        startLoggedIn(SELLER_PHONE);
        backend.expireSessions();
        // the me tab asks for the balance through ApiObserver
        click(activity.findViewById(R.id.ll_tab_me));
        // The expired session must bring up NotLoginActivity with its login fragment and leave no
        // stored session.
        follow(NotLoginActivity.class);
        screen(LoginFragment.class);
        assertFalse(UserSession.isLoggedIn(app()));
    }

    /** What reaches each hook of an observer of one login with that password. */
    private List<String> login(String password) {
        // Login type 1 with the seller's phone; only the password differs between calls.
        RequestLogin request = new RequestLogin();
        request.setLoginType(1);
        request.setMobile(SELLER_PHONE);
        request.setPassword(password);
        List<String> seen = new ArrayList<>();
        // Each overridden hook appends one line, so the list shows which hooks fired and in what
        // order.
        ApiManager.getInstance().login(request).subscribe(new ApiObserver<LoginResult>(app(), false, false, 0) {
            @Override
            public void onNext(LoginResult data) {
                seen.add("data " + data.getUserId());
            }

            @Override
            public void onApiError(HttpResult result) {
                seen.add("apiError " + result.getCode() + " " + result.getMessage());
            }

            @Override
            public void onFailure(String msg) {
                seen.add("failure " + msg);
            }

            @Override
            public void onMessage(String msg) {
                seen.add("message " + msg);
            }
        });
        // After the first hook fires, another 200 ms run, so a second hook following the first
        // would also show in the list.
        waitFor("the reply", () -> !seen.isEmpty());
        run(200);
        return seen;
    }

    @Test
    public void successPassesTheDataAndOtherCodesTheServersMessage() {
        // The right password gives only the data line with user id 1001; a wrong one gives only
        // onApiError with code 10001 and the server's message, with no failure or message line.
        assertEquals("[data 1001]", login(PASSWORD).toString());
        assertEquals("[apiError 10001 手机号或密码错误]", login("wrong-password").toString());
    }

    @Test
    public void unreachableServerShowsLoadingThenTheNetworkToast() {
        // The server address is set to port 9 on this machine before start, so the login request
        // is expected not to connect.
        PreferenceHelper.getInstance().putString(app(), app().getString(R.string.app_switch_url), "http://127.0.0.1:9/");
        PreferenceHelper.getInstance().putBoolean(app(), "isShowDialog", true);
        PreferenceHelper.getInstance().putBoolean(app(), app().getString(R.string.guide_is_first), true);
        startApp();
        follow(NotLoginActivity.class);
        screen(LoginFragment.class);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(SELLER_PHONE);
        ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
        click(activity.findViewById(R.id.ivCheck));
        click(activity.findViewById(R.id.tv_login));
        waitFor("the network toast", () -> app().getString(R.string.text_net_occurs).equals(latestToast()));
        // ShadowDialog keeps each dialog shown during the test, even once dismissed, so the
        // loading dialog can still be found; the last BlockLoadingDialog in the list is kept.
        Dialog loading = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BlockLoadingDialog) {
                loading = d;
            }
        }
        // The loading dialog must have been shown, and closed by the time the toast appeared.
        assertTrue(loading != null);
        assertFalse(loading.isShowing());
        assertFalse(UserSession.isLoggedIn(app()));
    }
}
