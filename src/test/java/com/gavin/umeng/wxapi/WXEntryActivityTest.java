/*
 * Checks that an intent naming WXEntryActivity in the app's package resolves through the package
 * manager, and that the activity built from that intent runs through setup without finishing.
 */
package com.gavin.umeng.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Intent;

import com.ji.sell.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WXEntryActivityTest extends AppTest {

    @Test
    public void weChatsCallbackStartsTheEntryActivity() {
        // WeChat calls back by the package's ".wxapi.WXEntryActivity", as the manifest declares it.
        Intent callback = new Intent().setComponent(new ComponentName(app(), "com.gavin.umeng.wxapi.WXEntryActivity"));
        // A null result would mean the manifest declares no activity under that name for the
        // package.
        assertNotNull(app().getPackageManager().resolveActivity(callback, 0));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertFalse(entry.isFinishing());
    }
}
