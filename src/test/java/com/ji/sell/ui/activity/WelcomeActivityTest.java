/*
 * Checks the splash screen's delayed jump. Without a session it opens the login side after at
 * least 1500 ms. Left early, it opens nothing. With a stored session it opens the main screen and
 * refreshes the user from the server.
 */
package com.ji.sell.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.helper.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends AppTest {

    @Test
    public void withoutSessionTheSplashOpensTheLoginSideAfterItsDelay() {
        // Marks the first-start agreement as accepted, so the splash goes straight on to its
        // delay.
        PreferenceHelper.getInstance().putBoolean(app(), "isShowDialog", true);
        long start = System.nanoTime();
        startApp();
        follow(NotLoginActivity.class);
        // Nanoseconds to milliseconds: a wait of 1,600,000,000 ns gives 1600 ms, which passes the
        // 1500 ms floor.
        long waited = (System.nanoTime() - start) / 1_000_000;
        assertTrue("opened after " + waited + " ms", waited >= 1500);
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        PreferenceHelper.getInstance().putBoolean(app(), "isShowDialog", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
        // 2500 ms is past the 1500 ms delay, so a jump still pending would have fired by now.
        run(2500);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void storedSessionIsRefreshedFromTheServerAndOpensMain() throws Exception {
        storeSession(SELLER_PHONE);
        String key = app().getString(R.string.native_user_obj);
        String stored = PreferenceHelper.getInstance().getString(app(), key);
        // The stored invite code is replaced, so it can only read its old value again once the
        // server's copy is written back.
        PreferenceHelper.getInstance().putString(app(), key, stored.replace("886001", "000000"));
        startApp();
        follow(MainActivity.class);
        waitFor("the refreshed user", () -> "886001".equals(UserSession.getInviteCode(app())));
        assertEquals(1001, UserSession.loadUserId(app()));
    }
}
