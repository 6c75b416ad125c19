/*
 * Adds a payout account from the shop withdraw screen, then reopens that screen and changes the
 * account. Each time, the edit screen must return to the same withdraw screen instance, and the
 * shop record with id 2001 in the backend must hold the new value. The second pass also checks
 * that the edit screen opens in change mode with the stored account already typed in.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;

import org.junit.Test;

public class AddZfbNoFragmentTest extends AppTest {

    @Test
    public void addsThenChangesTheAlipayAccount() throws Exception {
        // Starts the app already logged in as the seller whose shop is 2001 in the backend.
        startLoggedIn(SELLER_PHONE);
        MainNavigator.getInstance().showShopWithdraw();
        ShopWithdrawFragment withdraw = screen(ShopWithdrawFragment.class);
        // Both waits are needed: the balance and the account data load separately, and the add row
        // behaves differently once the account data is known.
        waitFor("the balance", () -> texts(withdraw.getView()).contains("可提现余额"));
        waitFor("the account data", () -> ((TextView) withdraw.getView().findViewById(R.id.tvName)).length() > 0);
        click(withdraw.getView().findViewById(R.id.ll_add_zfb));
        View add = screen(AddZfbNoFragment.class).getView();
        // The texts are passed as the failure message, so a mismatch prints everything that was
        // shown on the screen.
        assertTrue(texts(add), texts(add).contains("添加支付宝账号\n请添加张店主本人的支付宝账号"));
        ((EditText) add.findViewById(R.id.et_name)).setText("zhang@example.com");
        click(add.findViewById(R.id.tv_sure));
        // Identity, not just the type, proves the edit screen went back to the existing withdraw
        // screen instead of opening a new one.
        assertTrue(screen(ShopWithdrawFragment.class) == withdraw);
        assertEquals("zhang@example.com", backend.find("shops", 2001).get("zfbNo").getAsString());

        // Opened again, the screen shows the account the server keeps; changing it starts from it.
        MainNavigator.getInstance().handleBackPressed();
        MainNavigator.getInstance().showShopWithdraw();
        ShopWithdrawFragment again = screen(ShopWithdrawFragment.class);
        // The stored account appears only after the reopened screen's request returns.
        waitFor("the stored account", () -> texts(again.getView()).contains("zhang@example.com"));
        click(again.getView().findViewById(R.id.tvUpdateZfb));
        View update = screen(AddZfbNoFragment.class).getView();
        EditText account = update.findViewById(R.id.et_name);
        assertTrue(texts(update), texts(update).startsWith("修改支付宝账号"));
        // In change mode the field starts with the stored account, so the user edits it rather
        // than retyping it.
        assertEquals("zhang@example.com", account.getText().toString());
        account.setText("13800000001");
        click(update.findViewById(R.id.tv_sure));
        assertTrue(screen(ShopWithdrawFragment.class) == again);
        // The trailing newline makes the match end at the value, so a longer text that merely
        // starts with the new number would not pass.
        waitFor("the changed account", () -> texts(again.getView()).contains("13800000001\n"));
        assertEquals("13800000001", backend.find("shops", 2001).get("zfbNo").getAsString());
    }
}
