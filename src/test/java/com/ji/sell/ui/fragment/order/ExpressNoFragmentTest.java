/*
 * Confirms an express order with a courier and a tracking number. From the order tab it opens the
 * 420.00 order's detail and taps confirm. On the express screen it checks the toasts for a missing
 * courier and then a missing number, and then enters both. Back on the detail, the tracking line,
 * the hidden action bar and status 6 on order 4004 show that the confirmation was stored.
 */
package com.ji.sell.ui.fragment.order;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import org.junit.Test;

public class ExpressNoFragmentTest extends AppTest {

    @Test
    public void expressOrderIsConfirmedWithCourierAndTrackingNumber() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_order));
        RecyclerView orders = screen(OrderListFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the orders", () -> texts(orders).contains("新订单"));
        click(rowWith(orders, "420.00元").findViewById(R.id.ll_parent));
        OrderDetailFragment detail = screen(OrderDetailFragment.class);
        waitFor("the order's detail", () -> detail.getView().findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        click(detail.getView().findViewById(R.id.ll_sure));

        ExpressNoFragment express = screen(ExpressNoFragment.class);
        RecyclerView couriers = express.getView().findViewById(R.id.recyclerView);
        waitFor("the couriers", () -> texts(couriers).contains("顺丰速运"));
        click(express.getView().findViewById(R.id.tvComplete));
        assertEquals("请选择快递公司", latestToast());
        // The courier is checked first; the number is only checked once a courier has been picked.
        click(rowWith(couriers, "圆通速递"));
        click(express.getView().findViewById(R.id.tvComplete));
        assertEquals("请输入快递单号", latestToast());
        ((EditText) express.getView().findViewById(R.id.etExpressNo)).setText(" YT1234567 ");
        click(express.getView().findViewById(R.id.tvComplete));

        OrderDetailFragment back = screen(OrderDetailFragment.class);
        waitFor("the refreshed detail", () -> texts(back.getView()).contains("快递单号：YT1234567（圆通速递）"));
        assertEquals(View.GONE, back.getView().findViewById(R.id.bottom).getVisibility());
        assertEquals(6, backend.find("orders", 4004).get("status").getAsInt());
    }
}
