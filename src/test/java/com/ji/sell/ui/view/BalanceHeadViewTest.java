/*
 * From the me tab's balance row, after 268.50 has loaded, taps copy in the balance screen's head.
 * It checks the success toast and that the seller's invite code 886001 becomes the clipboard's
 * first item.
 */
package com.ji.sell.ui.view;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.fragment.user.BasicInfoFragment;
import com.ji.sell.ui.fragment.user.MyBalanceFragment;

import org.junit.Test;

public class BalanceHeadViewTest extends AppTest {

    @Test
    public void copyPutsTheInviteCodeOnTheClipboard() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_me));
        BasicInfoFragment me = screen(BasicInfoFragment.class);
        waitFor("the balance", () -> texts(me.getView()).contains("268.50"));
        click(me.getView().findViewById(R.id.llAccountBalance));
        click(screen(MyBalanceFragment.class).getView().findViewById(R.id.tvCopy));
        assertEquals("复制成功", latestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("886001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
