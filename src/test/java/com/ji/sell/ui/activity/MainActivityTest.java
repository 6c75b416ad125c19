/*
 * Drives the logged-in seller's main screen under Robolectric: the tab bar, the pushed search
 * screen, the back key, and AndPermission's request for PermissionConstants.PERMISSIONS. The
 * permission tests share three helpers. permissionRequest follows the two PermissionActivity
 * starts and returns the one asking. rationale sets what the shadow package manager reports for
 * each permission. answer feeds a result back to that activity. permissionRequest must run before
 * answer, and rationale is set before the answer whose outcome it decides.
 */
package com.ji.sell.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gavin.common.config.permission.PermissionConstants;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.fragment.community.MyCommunityFragment;
import com.ji.sell.ui.fragment.home.HomeFragment;
import com.ji.sell.ui.fragment.home.SearchProductFragment;
import com.ji.sell.ui.fragment.order.OrderListFragment;
import com.ji.sell.ui.fragment.user.BasicInfoFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yanzhenjie.permission.PermissionActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {
    /**
     * The one list that permissionRequest checks against the request and that answer echoes back
     * as the asked permissions.
     */
    private static final String[] ASKED = PermissionConstants.PERMISSIONS;

    @Test
    public void tabsRefreshAndBack() throws Exception {
        MainActivity main = startLoggedIn(SELLER_PHONE);
        HomeFragment home = screen(HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recyclerview);
        waitFor("the products", () -> texts(list).contains("待处理"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(100);
        // The list was scrolled to its last row and given 100 ms to lay out, so here it is off the
        // top; the later check for position 0 can then only pass because the tab tap scrolled it
        // back.
        assertNotEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // tapping the shown tab scrolls its list up and refreshes it
        main.findViewById(R.id.ll_tab_local).performClick();
        // Checked right after the click, before any looper time, so the refresh has to start on
        // the tap itself.
        assertEquals(RefreshState.Refreshing, ((SmartRefreshLayout) home.getView().findViewById(R.id.refresh_view)).getState());
        run(100);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

        click(main.findViewById(R.id.ll_tab_order));
        screen(OrderListFragment.class);
        assertFalse(home.isVisible());
        click(main.findViewById(R.id.ll_tab_board));
        screen(MyCommunityFragment.class);
        click(main.findViewById(R.id.ll_tab_me));
        screen(BasicInfoFragment.class);
        // back from another tab goes to the home tab
        main.onBackPressed();
        screen(HomeFragment.class);

        // On the home tab the R.id.clear menu item opens the search screen as a pushed fragment,
        // so the next back pops it instead of switching tabs.
        shadowOf(main).clickMenuItem(R.id.clear);
        screen(SearchProductFragment.class);
        main.onBackPressed();
        waitFor("the pushed screen popped", () -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        screen(HomeFragment.class);
        // The first back only popped the search screen; the activity finishes only on a back from
        // the home tab with an empty back stack.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Follows AndPermission's activities up to the system's request and returns the one asking. */
    private PermissionActivity permissionRequest() {
        // the first reports whether a rationale is due, the second asks
        follow(PermissionActivity.class);
        PermissionActivity ask = follow(PermissionActivity.class);
        // Joining both arrays with commas compares them in order, so the same permissions
        // requested in another order fail this check.
        assertEquals(String.join(",", ASKED), String.join(",", shadowOf(ask).getLastRequestedPermission().requestedPermissions));
        // the system's own permission screen, which Robolectric only records
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        return ask;
    }

    private static void answer(PermissionActivity ask, int result) {
        // The result array has two entries, both the same result; it lines up with ASKED only
        // while that list holds two permissions.
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode, ASKED,
                new int[]{result, result});
        run(100);
    }

    private static void rationale(boolean due) {
        // Every asked permission gets the same rationale answer, so the library sees one uniform
        // case.
        for (String permission : ASKED) {
            shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, due);
        }
    }

    @Test
    public void grantedPermissionsNeedNoPromptAndAnalyticsRun() throws Exception {
        MainActivity main = startLoggedIn(SELLER_PHONE);
        PermissionActivity ask = permissionRequest();
        // The shadow app holds the permissions before the granted answer arrives, so any later
        // permission check agrees with it.
        shadowOf(app()).grantPermissions(ASKED);
        answer(ask, PackageManager.PERMISSION_GRANTED);
        // A full grant raises no prompt and starts no settings screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // the analytics calls of onPause and onResume
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
    }

    @Test
    public void deniedPermissionsAreAskedAgainThenSentToTheSettings() throws Exception {
        startLoggedIn(SELLER_PHONE);
        PermissionActivity first = permissionRequest();
        // With a rationale due, the denial leads to a second request that starts with the
        // rationale prompt.
        rationale(true);
        answer(first, PackageManager.PERMISSION_DENIED);
        // asked again: the rationale prompt comes first
        follow(PermissionActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.permission_message_permission_rationale), shadowOf(prompt).getMessage());
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        PermissionActivity ask = follow(PermissionActivity.class);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());

        // With no rationale due, the second denial counts as final and raises the settings dialog
        // instead of asking again.
        rationale(false);
        answer(ask, PackageManager.PERMISSION_DENIED);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog, not the rationale prompt that is still the previous latest one.
        assertNotEquals(prompt, settings);
        assertTrue(settings.isShowing());
        assertEquals(app().getString(R.string.permission_denied), shadowOf(settings).getTitle());
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:com.ji.sell", next.getDataString());
    }
}
