/*
 * Walks through accepting a product. From the product's detail, the accept action opens label
 * selection. Completing is refused without a label; once a label and a price type are chosen, a
 * dialog asks for the buyer's pickup code. Entering the seeded code and submitting returns to the
 * detail, and the backend product is then checked for its new status, label and price type.
 */
package com.ji.sell.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.ui.dialog.VerifyPickupCodeDialog;

import org.junit.Test;

public class SelectProductLabelFragmentTest extends AppTest {

    @Test
    public void acceptingWithLabelPriceTypeAndPickupCode() throws Exception {
        startLoggedIn(SELLER_PHONE);
        RecyclerView home = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the products", () -> home.getAdapter().getItemCount() > 1);
        click(rowWith(home, "儿童自行车").findViewById(R.id.ll_parent));
        View detail = screen(ProductDetailFragment.class).getView();
        waitFor("the detail", () -> detail.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.ll_accept));

        View select = screen(SelectProductLabelFragment.class).getView();
        RecyclerView labels = select.findViewById(R.id.recyclerView);
        waitFor("the labels", () -> texts(labels).contains("日用品"));
        click(select.findViewById(R.id.tv_complete));
        // Completing without a label only shows a toast, and no pickup dialog appears.
        assertEquals("请至少选择一个标签", latestToast());
        assertNull(shown(VerifyPickupCodeDialog.class));
        click(rowWith(labels, "日用品").findViewById(R.id.ll_label));
        // reType2 picks the second price type, which is stored as priceType 2.
        click(select.findViewById(R.id.reType2));
        click(select.findViewById(R.id.tv_complete));

        waitFor("the pickup code dialog", () -> shown(VerifyPickupCodeDialog.class) != null);
        VerifyPickupCodeDialog dialog = shown(VerifyPickupCodeDialog.class);
        // The dialog shows the same phone number that the bicycle's row on the home tab shows.
        assertEquals("13700000003", ((android.widget.TextView) dialog.findViewById(R.id.tvUserPhone)).getText().toString());
        View code = dialog.findViewById(R.id.passwordView);
        // Each digit becomes a key code by its offset from KEYCODE_0, so '4' gives KEYCODE_0 + 4,
        // and the key-down events go to the password view.
        for (char c : "246810".toCharArray()) {
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
        click(dialog.findViewById(R.id.tv_submit));

        View back = screen(ProductDetailFragment.class).getView();
        waitFor("the refreshed detail", () -> back.findViewById(R.id.tvOffShelf).getVisibility() == View.VISIBLE);
        JsonObject product = backend.find("products", 3001);
        // Accepting puts the product on sale with status 1, and the chosen label and price type
        // are stored as 2 and 2.
        assertEquals(1, product.get("status").getAsInt());
        assertEquals(2, product.get("labelId").getAsInt());
        assertEquals(2, product.get("priceType").getAsInt());
    }
}
