/*
 * Cancels the account from the "me" menu. The screen masks the phone number, asks for confirmation
 * in a dialog, and on confirming logs out to the login screen with a success toast.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ji.sell.R;
import com.ji.sell.helper.UserSession;
import com.ji.sell.ui.activity.NotLoginActivity;

import org.junit.Test;

public class CancelAccountFragmentTest extends UserScreenTest {

    @Test
    public void confirmedCancelLogsOut() throws Exception {
        CancelAccountFragment cancel = openMenu("注销账号", CancelAccountFragment.class);
        // The phone's middle four digits are masked: 138 / **** / 0001.
        assertEquals("将138****0001所绑定的账号注销后", text(cancel.getView(), R.id.tvDes1));
        click(cancel.getView().findViewById(R.id.tvNext));
        AlertDialog confirm = shown(AlertDialog.class);
        assertEquals("确认注销账号？", shadowOf(confirm).getMessage().toString());
        // Only the positive button goes on to cancel the account; the test follows that path to
        // the login screen.
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        follow(NotLoginActivity.class);
        screen(LoginFragment.class);
        // The toast is read after the login screen is up, so it must outlast the switch of
        // activity.
        assertEquals("注销成功", latestToast());
        assertFalse(UserSession.isLoggedIn(app()));
    }
}
