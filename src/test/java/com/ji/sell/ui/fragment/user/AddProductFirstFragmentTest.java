/*
 * Checks the barcode step of adding a product. A code that is too short keeps the first step on
 * screen. A full code moves on to the second step, where every field is filled from the product
 * menu the backend holds for that code.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ji.sell.R;

import org.junit.Test;

public class AddProductFirstFragmentTest extends UserScreenTest {

    @Test
    public void barcodeFindsItsProductMenu() throws Exception {
        AddProductFirstFragment first = openMenu("条码管理", AddProductFirstFragment.class);
        EditText code = first.getView().findViewById(R.id.etCode);
        code.setText("690123456");
        click(first.getView().findViewById(R.id.tvNext));
        // The nine-digit code gets 300 ms to act; the first step must still be visible afterwards,
        // which shows that the short code was refused without leaving the step.
        run(300);
        assertTrue(first.isVisible());
        code.setText("6901234567892");
        click(first.getView().findViewById(R.id.tvNext));
        View two = screen(AddProductTwoFragment.class).getView();
        // The second step shows the thirteen digits grouped as three, three, three and four: 690 /
        // 123 / 456 / 7892.
        assertEquals("690 123 456 7892", text(two, R.id.tv_product_code));
        assertEquals("矿泉水550ml", text(two, R.id.et_product_name));
        assertEquals("2", text(two, R.id.et_product_price));
        assertEquals("清泉饮品有限公司", text(two, R.id.et_product_company));
        assertEquals("瓶", text(two, R.id.et_product_unit));
        assertEquals("550ml", text(two, R.id.et_product_specs));
    }
}
