/*
 * Shows a PermissionDialog for a Rationale that counts its resume calls. Through Robolectric's
 * shadows, it checks that the dialog shows the library's rationale message string, and that its
 * positive button calls resume exactly once and closes the dialog.
 */
package com.gavin.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.yanzhenjie.permission.Rationale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void resumeButtonHandsBackToTheRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] resumed = {0};
        new PermissionDialog(activity, new Rationale() {
            @Override
            public void cancel() {
            }

            @Override
            public void resume() {
                resumed[0]++;
            }
        }).show();
        // Robolectric records each AlertDialog that is shown; the latest one is the dialog that
        // show() just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.gavin.common.R.string.permission_message_permission_rationale),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending tasks, so any work the click posted there has run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, resumed[0]);
        assertFalse(dialog.isShowing());
    }
}
