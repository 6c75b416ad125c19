/*
 * Covers the balance withdraw screen, reached from the me tab's balance row through the balance
 * screen's withdraw button once 268.50 shows as withdrawable. One test withdraws 50. It checks the
 * success toast, the backend balance, the return to the same balance screen and that screen's
 * refreshed wallet list. The other test checks the amount input's rules and that a cancelled
 * authorisation leaves the balance unchanged.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;

public class WithDrawFirstFragmentTest extends AppTest {

    /**
     * Kept from openWithdraw so the first test can check that going back shows this same instance
     * rather than a new one.
     */
    private MyBalanceFragment balance;

    private WithDrawFirstFragment openWithdraw() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_me));
        BasicInfoFragment me = screen(BasicInfoFragment.class);
        waitFor("the balance", () -> texts(me.getView()).contains("268.50"));
        click(me.getView().findViewById(R.id.llAccountBalance));
        balance = screen(MyBalanceFragment.class);
        click(balance.getView().findViewById(R.id.tv_withdraw));
        WithDrawFirstFragment withdraw = screen(WithDrawFirstFragment.class);
        waitFor("the withdrawable amount", () -> texts(withdraw.getView()).contains("可提现268.50元"));
        return withdraw;
    }

    @Test
    public void withdrawsToTheAuthorisedWeChatUserAndTheBalanceListRefreshes() throws Exception {
        View withdraw = openWithdraw().getView();
        ((EditText) withdraw.findViewById(R.id.et_account)).setText("50");
        click(withdraw.findViewById(R.id.tv_next));
        waitFor("the success toast", () -> "提现成功".equals(latestToast()));
        assertEquals("218.50", backend.find("users", 1001).get("balance").getAsString());
        MyBalanceFragment back = screen(MyBalanceFragment.class);
        assertTrue(back == balance);
        waitFor("the new wallet row", () -> texts(balance.getView()).contains("-50.00元"));
        assertTrue(texts(balance.getView()).contains("余额：218.50元"));
    }

    @Test
    public void amountRulesAndARefusedAuthorisation() throws Exception {
        View withdraw = openWithdraw().getView();
        EditText amount = withdraw.findViewById(R.id.et_account);
        // The input is trimmed to two decimals (12.345 becomes 12.34), and a leading zero followed
        // by a digit is cut to 0 (05 becomes 0).
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText("05");
        assertEquals("0", amount.getText().toString());
        amount.setText("300");
        click(withdraw.findViewById(R.id.tv_next));
        assertEquals("提现金额不能超过可提现余额", latestToast());
        click(withdraw.findViewById(R.id.tv_withdraw_all));
        assertEquals("268.50", amount.getText().toString());
        // With UMShareAPI.reply set to CANCEL, the authorisation step is refused. The next button
        // must then be usable again and the balance must stay 268.50.
        UMShareAPI.reply = UMShareAPI.Reply.CANCEL;
        click(withdraw.findViewById(R.id.tv_next));
        assertTrue(withdraw.findViewById(R.id.tv_next).isEnabled());
        assertEquals("268.50", backend.find("users", 1001).get("balance").getAsString());
    }
}
