/*
 * Walks from the "me" tab through the balance screen to commission totals per shop, then opens one
 * shop's entries. The first shop's area is removed in the backend, so its rows show the shop name
 * without the area suffix. The amounts are checked to add up across the two levels.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import org.junit.Test;

public class CommissionRecordFragmentTest extends AppTest {

    @Test
    public void commissionByShopThenOneShopsEntries() throws Exception {
        // the first shop has no area, so its records carry no post code
        backend.set("shops", 2002, "postCodeId", 0);
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_me));
        BasicInfoFragment me = screen(BasicInfoFragment.class);
        waitFor("the balance", () -> texts(me.getView()).contains("268.50"));
        click(me.getView().findViewById(R.id.llAccountBalance));
        MyBalanceFragment balance = screen(MyBalanceFragment.class);
        // The total commission 26.80 is the sum of the two shops' amounts shown below: 20.50 +
        // 6.30.
        waitFor("the total commission", () -> texts(balance.getView()).contains("26.80"));
        click(balance.getView().findViewById(R.id.llTotalCommission));
        CommissionRecordFragment records = screen(CommissionRecordFragment.class);
        waitFor("the shops", () -> texts(records.getView()).contains("吴记书屋@西城区"));
        String shown = texts(records.getView());
        // "886001" follows the total, and the shop with no area shows its name alone on its row.
        assertTrue(shown, shown.contains("26.80\n886001") && shown.contains("\n周家杂货\n20.50") && shown.contains("6.30"));
        RecyclerView list = records.getView().findViewById(R.id.recyclerview);
        // Position 1 is the row for the shop with 20.50, as the detail checks below confirm.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        CommissionRecordDetailFragment detail = screen(CommissionRecordDetailFragment.class);
        waitFor("the shop's entries", () -> texts(detail.getView()).contains("+8.00元"));
        shown = texts(detail.getView());
        // The detail lists only that shop: its entries 8.00 + 12.50 = 20.50, no area suffix and
        // none of the other shop's 6.30.
        assertTrue(shown, shown.contains("周家杂货\n") && !shown.contains("@") && shown.contains("东城区和平街12号") && shown.contains("20.50")
                && shown.contains("+12.50元") && !shown.contains("6.30"));
    }
}
