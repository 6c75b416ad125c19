/*
 * Checks the update prompt that follows login when the backend reports a newer version.
 * startWithServerVersion sets the server version and a mode, logs in, waits for a showing
 * UpdateDialog, and checks its version and notes. The tests then tap confirm and check that a view
 * intent for the app's market page was started. With mode 0 the dialog keeps its cancel button and
 * closes on confirm; with mode 1 cancel is gone and the dialog stays open.
 */
package com.ji.sell.controller.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AppUpdateCheckerTest extends AppTest {

    private UpdateDialog startWithServerVersion(int mode) throws Exception {
        backend.setAppVersion("3.0.0", "新增订单打印", mode);
        startLoggedIn(SELLER_PHONE);
        UpdateDialog[] shown = new UpdateDialog[1];
        // Scans every dialog shown so far and keeps the last one that is an UpdateDialog and still
        // showing; a one-slot array holds it, since the lambda cannot assign a local.
        waitFor("the update dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof UpdateDialog && d.isShowing()) {
                    shown[0] = (UpdateDialog) d;
                }
            }
            return shown[0] != null;
        });
        UpdateDialog dialog = shown[0];
        // The version is shown with a V prefix: 3.0.0 becomes V3.0.0.
        assertEquals("V3.0.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        assertEquals("新增订单打印", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        return dialog;
    }

    /** Whether the app has asked to open its page in the market. */
    private static boolean marketOpened() {
        // Each call takes one intent off the queue of started activities, so the loop drains it
        // and a later call sees only newer intents.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction()) && "market://details?id=com.ji.sell".equals(i.getDataString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void newVersionOffersTheMarket() throws Exception {
        UpdateDialog dialog = startWithServerVersion(0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_cancel).getVisibility());
        click(dialog.findViewById(R.id.update_confirm));
        assertTrue(marketOpened());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateHasNoCancelAndStays() throws Exception {
        UpdateDialog dialog = startWithServerVersion(1);
        assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
        click(dialog.findViewById(R.id.update_confirm));
        assertTrue(marketOpened());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        startLoggedIn(SELLER_PHONE);
        // With no version set on the backend, no UpdateDialog may be among the dialogs shown in
        // the 1.5 s after login.
        run(1500);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof UpdateDialog);
        }
    }
}
