/*
 * Drives the first-run guide through the app's two entry paths. One is a logged-out start that
 * shows the guide before login; the other is a logged-in start whose stored flag is cleared, so
 * the guide comes before the home tab. Both tests finish the guide through enter, then read the
 * same boolean preference through guideSeen to check that finishing it was recorded. The first
 * test then starts again to show the guide is skipped once the flag is set.
 */
package com.ji.sell.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.fragment.user.LoginFragment;

import org.junit.Test;

public class GuideFragmentTest extends AppTest {

    /**
     * Reads the preference stored under the key held in the guide_is_first string resource; both
     * tests expect it to be true once the guide is finished.
     */
    private static boolean guideSeen() {
        return PreferenceHelper.getInstance().getBoolean(app(), app().getString(R.string.guide_is_first));
    }

    /** Swipes to the last page and taps its enter button, the only one shown. */
    private static void enter(GuideFragment guide) {
        ViewPager pager = guide.getView().findViewById(R.id.viewpager);
        // The guide has exactly two pages, so page index 1 is the last one and the only one with
        // an enter button shown.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        View enter = null;
        // The pager can hold both pages as children, so every child is searched, and the assertion
        // inside requires that no more than one enter button is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = ((ViewGroup) pager.getChildAt(i)).findViewById(R.id.tvEnter);
            if (button.getVisibility() == View.VISIBLE) {
                assertTrue(enter == null);
                enter = button;
            }
        }
        click(enter);
    }

    @Test
    public void guideIsShownOnceThenLogin() {
        PreferenceHelper.getInstance().putBoolean(app(), "isShowDialog", true);
        startApp();
        follow(NotLoginActivity.class);
        enter(screen(GuideFragment.class));
        screen(LoginFragment.class);
        assertTrue(guideSeen());

        // On this second start the flag is already set, so the logged-out screen goes straight to
        // login without the guide.
        startApp();
        follow(NotLoginActivity.class);
        screen(LoginFragment.class);
    }

    @Test
    public void guideOnMainLeadsToTheHomeTab() throws Exception {
        storeSession(SELLER_PHONE);
        // Clearing the flag while a session is stored puts the guide in front of the main screen.
        PreferenceHelper.getInstance().putBoolean(app(), app().getString(R.string.guide_is_first), false);
        startApp();
        follow(MainActivity.class);
        enter(screen(GuideFragment.class));
        screen(HomeFragment.class);
        assertTrue(guideSeen());
    }
}
