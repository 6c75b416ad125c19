/*
 * Tests an order's detail and its actions for the seeded seller: the fields of an express order,
 * cancelling through a confirmation dialog, confirming a pickup order with the buyer's code, and
 * confirming an express order when the shop prints. openOrder logs in and opens the first order
 * row holding a given amount. tip reads the text of a shown TipsDialog, and orderStatus reads the
 * backend record. Each action is therefore checked both on screen and in the data.
 */
package com.ji.sell.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.dialog.TipsDialog;
import com.ji.sell.ui.dialog.VerifyPickupCodeDialog;
import com.ji.sell.ui.view.PasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class OrderDetailFragmentTest extends AppTest {

    /** Opens the order tab and taps the first order whose row shows the text. */
    private OrderDetailFragment openOrder(String rowText) throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_order));
        RecyclerView list = screen(OrderListFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the orders", () -> texts(list).contains("新订单"));
        click(rowWith(list, rowText).findViewById(R.id.ll_parent));
        OrderDetailFragment detail = screen(OrderDetailFragment.class);
        waitFor("the order's detail", () -> detail.getView().findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Returns an empty string while no tip is shown, so waitFor can keep polling it with contains.
     */
    private static String tip() {
        TipsDialog tip = shown(TipsDialog.class);
        return tip == null ? "" : texts(tip.getWindow().getDecorView());
    }

    private int orderStatus(long orderId) {
        return backend.find("orders", orderId).get("status").getAsInt();
    }

    @Test
    public void expressOrderShowsBuyerProductsTotalWithFeeAndAddress() throws Exception {
        OrderDetailFragment detail = openOrder("240.00元");
        String shown = texts(detail.getView());
        assertTrue(shown, shown.contains("13700000003（王买家）"));
        assertTrue(shown, shown.contains("SO202400003"));
        assertTrue(shown, shown.contains("羽绒服"));
        // 240 for the goods plus 8 for freight gives the 248 total.
        assertTrue(shown, shown.contains("248.00元"));
        assertTrue(shown, shown.contains("运费：8元"));
        assertTrue(shown, shown.contains("北京市朝阳区建国路1号"));
        assertTrue(shown, shown.contains("快递单号："));
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void cancelAsksThenCancelsTheOrder() throws Exception {
        OrderDetailFragment detail = openOrder("162.00元");
        click(detail.getView().findViewById(R.id.ll_cancel));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The order is cancelled only after the positive button is tapped; status 7 then marks
        // order 4002 as cancelled.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the cancel tip", () -> tip().contains("订单已取消"));
        assertEquals(7, orderStatus(4002));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void pickupOrderNeedsTheBuyersPickupCode() throws Exception {
        OrderDetailFragment detail = openOrder("54.00元");
        click(detail.getView().findViewById(R.id.ll_sure));
        waitFor("the pickup code dialog", () -> shown(VerifyPickupCodeDialog.class) != null);
        enterCode("111111");
        // A wrong code leaves order 4001 at status 3, and the confirm action can open the dialog
        // again.
        waitFor("the refusal", () -> "取货码错误".equals(latestToast()));
        assertEquals(3, orderStatus(4001));
        click(detail.getView().findViewById(R.id.ll_sure));
        waitFor("the pickup code dialog", () -> shown(VerifyPickupCodeDialog.class) != null);
        enterCode("246810");
        waitFor("the confirm tip", () -> tip().contains("订单已确认"));
        assertEquals(6, orderStatus(4001));
    }

    @Test
    public void printingShopConfirmsAnExpressOrderWithoutTrackingNumber() throws Exception {
        // the seed's shop does not print; the stand-in's state is switched as the shop's printer setting would
        backend.set("shops", 2001, "isOpenPrint", 1);
        // With printing on, confirming skips the courier screen: the order moves to status 6 and
        // the detail stays shown.
        OrderDetailFragment detail = openOrder("420.00元");
        click(detail.getView().findViewById(R.id.ll_sure));
        waitFor("the refreshed detail", () -> detail.getView().findViewById(R.id.bottom).getVisibility() == View.GONE);
        assertEquals(6, orderStatus(4004));
        assertTrue(detail.isVisible());
    }

    /**
     * Sends one key-down per digit straight to PasswordView.onKeyDown, with the key code taken as
     * an offset from KEYCODE_0, so '2' gives KEYCODE_0 + 2, and then taps submit.
     */
    private static void enterCode(String code) {
        VerifyPickupCodeDialog dialog = shown(VerifyPickupCodeDialog.class);
        PasswordView cells = dialog.findViewById(R.id.passwordView);
        for (char c : code.toCharArray()) {
            int key = KeyEvent.KEYCODE_0 + c - '0';
            cells.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        click(dialog.findViewById(R.id.tv_submit));
    }
}
