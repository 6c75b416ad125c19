/*
 * Opens the balance screen from the "me" tab and checks the balance, the commission total, the
 * invite code and the wallet rows. It waits for both the wallet rows and the commission total,
 * which load separately.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import org.junit.Test;

public class MyBalanceFragmentTest extends AppTest {

    @Test
    public void balanceShowsCommissionInviteCodeAndWalletRows() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_me));
        BasicInfoFragment me = screen(BasicInfoFragment.class);
        waitFor("the balance", () -> texts(me.getView()).contains("268.50"));
        click(me.getView().findViewById(R.id.llAccountBalance));
        MyBalanceFragment balance = screen(MyBalanceFragment.class);
        waitFor("the wallet rows and the commission total", () -> texts(balance.getView()).contains("佣金收入")
                && texts(balance.getView()).contains("26.80"));
        String shown = texts(balance.getView());
        // The row showing -20.00 has a running balance of 288.50, and 288.50 - 20.00 = 268.50, the
        // current balance.
        assertTrue(shown, shown.contains("268.50\n") && shown.contains("26.80") && shown.contains("886001")
                && shown.contains("提现到微信\n") && shown.contains("-20.00元") && shown.contains("余额：288.50元"));
        // The header and the seed's four wallet rows.
        assertEquals(5, ((RecyclerView) balance.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
