/*
 * Withdraws from the seller's shop. Once the balance and account data have loaded, it adds an
 * Alipay account on its add screen and comes back to find the account and the name shown. It then
 * withdraws 100 and expects the submitted tip in a dialog, with user 1001's backend balance going
 * from 268.50 to 168.50.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;

import org.junit.Test;

public class ShopWithdrawFragmentTest extends AppTest {

    @Test
    public void withdrawsToTheAlipayAccountAddedFirst() throws Exception {
        startLoggedIn(SELLER_PHONE);
        MainNavigator.getInstance().showShopWithdraw();
        View withdraw = screen(ShopWithdrawFragment.class).getView();
        waitFor("the balance", () -> texts(withdraw).contains("可提现余额：268.50"));
        waitFor("the account data", () -> ((TextView) withdraw.findViewById(R.id.tvName)).length() > 0);
        click(withdraw.findViewById(R.id.ll_add_zfb));
        View add = screen(AddZfbNoFragment.class).getView();
        ((EditText) add.findViewById(R.id.et_name)).setText("zhang@example.com");
        click(add.findViewById(R.id.tv_sure));
        screen(ShopWithdrawFragment.class);
        waitFor("the account", () -> texts(withdraw).contains("zhang@example.com\n张店主"));
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("100");
        click(withdraw.findViewById(R.id.tv_withdraw));
        // The tip is looked for in the latest dialog's own window, not under the fragment's view.
        waitFor("the tip", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains("提现申请已提交"));
        assertEquals("168.50", backend.find("users", 1001).get("balance").getAsString());
    }
}
