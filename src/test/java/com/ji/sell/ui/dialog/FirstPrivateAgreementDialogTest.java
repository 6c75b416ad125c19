/*
 * Covers the agreement dialog shown on a first start. firstStart starts the app, waits 200 ms and
 * returns the dialog once it is showing. Agreeing stores "isShowDialog" as true and moves on to
 * the login side. Refusing finishes the activity, leaves the flag false and starts nothing
 * afterwards.
 */
package com.ji.sell.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.activity.WebActivity;

import org.junit.Test;

public class FirstPrivateAgreementDialogTest extends AppTest {

    private Dialog firstStart() {
        startApp();
        run(200);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof FirstPrivateAgreementDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeingIsRememberedAndGoesOn() {
        Dialog dialog = firstStart();
        // The second link, index 1, opens the privacy page in WebActivity with its address carried
        // in the "webParam" extra.
        tapLink((TextView) dialog.findViewById(R.id.content), 1);
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://privacy.seller.example/", ((WebParam) web.getSerializableExtra("webParam")).getUrl());

        click(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        // The same flag the splash tests set to skip this dialog.
        assertTrue(PreferenceHelper.getInstance().getBoolean(app(), "isShowDialog"));
        follow(NotLoginActivity.class);
    }

    @Test
    public void refusingLeavesTheApp() {
        Dialog dialog = firstStart();
        click(dialog.findViewById(R.id.cancel));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceHelper.getInstance().getBoolean(app(), "isShowDialog"));
        // 2000 ms lets any delayed jump fire; none must follow a refusal.
        run(2000);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
