/*
 * Creates a product menu for a new barcode from start to finish. It types the fields, picks a
 * label and a unit, attaches a photo and saves. The test then reopens the same code to read back
 * what the backend stored. The photo bytes the upload service received must match the file on
 * disk, and the menu's image field must hold the key the upload was stored under.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ji.sell.R;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.ui.dialog.VerticalSelectorDialog2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class AddProductTwoFragmentTest extends UserScreenTest {

    /**
     * Replaces the whole text of the field with the given id, so each call sets one field's final
     * value.
     */
    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void newProductMenuIsSavedWithItsPhoto() throws Exception {
        // Storage is granted before the photo is taken and picked, so no permission prompt
        // interrupts the picker.
        allowStorage(true);
        File photo = takePhoto("honey.png", 30, 30);
        View first = openMenu("条码管理", AddProductFirstFragment.class).getView();
        type(first, R.id.etCode, "6900000000017");
        click(first.findViewById(R.id.tvNext));

        AddProductTwoFragment step2 = screen(AddProductTwoFragment.class);
        View two = step2.getView();
        type(two, R.id.et_product_name, "蜂蜜500g");
        type(two, R.id.et_product_price, "35");
        type(two, R.id.et_product_company, "百花蜂业");
        type(two, R.id.et_product_specs, "500g");
        type(two, R.id.et_product_des, "结晶属正常现象");
        RecyclerView labels = two.findViewById(R.id.recyclerView);
        // Labels arrive asynchronously, and the list has no rows to click until its adapter is
        // set.
        waitFor("the labels", () -> labels.getAdapter() != null);
        click(rowWith(labels, "食品"));
        click(two.findViewById(R.id.ll_product_unit));
        click(rowWith(shown(VerticalSelectorDialog2.class).findViewById(R.id.v_list), "罐"));
        assertEquals("罐", text(two, R.id.et_product_unit));
        // Picking a photo before the upload token has arrived would leave the later save with
        // nothing to upload under.
        waitFor("the upload token", () -> uploadToken(step2) != null);
        click(two.findViewById(R.id.flProductImage));
        pickPhoto(photo);
        // Confirms that the picker has closed and the second step is back on top before the save
        // is pressed.
        screen(AddProductTwoFragment.class);
        clickText(two.findViewById(R.id.toolbar), "保存");

        // Saving returns to the first step; the first key held by the upload service is the stored
        // photo.
        screen(AddProductFirstFragment.class);
        String key = upload.files().keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), upload.file(key));
        // The same barcode is still in the field, so pressing next again opens step two with the
        // now saved menu passed in its arguments.
        click(first.findViewById(R.id.tvNext));
        ProductMenu saved = (ProductMenu) screen(AddProductTwoFragment.class).getArguments().getSerializable("productMenu");
        assertEquals(key, saved.getSmallImg());
        // Every saved field is joined with spaces into one string; the trailing 1 is the label id
        // the picked label row stands for.
        assertEquals("蜂蜜500g 35 百花蜂业 罐 500g 结晶属正常现象 1", saved.getProductName() + " " + saved.getPrice() + " "
                + saved.getCompany() + " " + saved.getUnit() + " " + saved.getSpecs() + " " + saved.getRemark() + " " + saved.getLabelId());
    }
}
