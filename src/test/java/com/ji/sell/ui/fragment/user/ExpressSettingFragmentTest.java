/*
 * Sets cross-city delivery to supported with an 8 yuan fee and saves. The fee list hides while
 * "not supported" is selected. Saving returns to the "me" tab and writes both the support flag and
 * the fee to shop 2001 in the backend.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ji.sell.R;

import org.junit.Test;

public class ExpressSettingFragmentTest extends UserScreenTest {

    @Test
    public void crossCityExpressFeeIsSaved() throws Exception {
        ExpressSettingFragment express = openMenu("异地快递", ExpressSettingFragment.class);
        View view = express.getView();
        RecyclerView fees = view.findViewById(R.id.recyclerView);
        TextView support = view.findViewById(R.id.tvSupport);
        // A selected option is drawn in the white text colour, so that colour marks which option
        // is chosen.
        int chosen = app().getResources().getColor(R.color.text_white);
        // Waits until the shop's stored setting has loaded and shows "supported" as selected
        // before changing anything.
        waitFor("the shop's setting", () -> support.getCurrentTextColor() == chosen);
        click(view.findViewById(R.id.tvNotSupport));
        // Choosing "not supported" hides the fee list completely.
        assertEquals(View.GONE, fees.getVisibility());
        click(support);
        click(rowWith(fees, "8元"));
        click(view.findViewById(R.id.tvSave));
        // A successful save closes the screen and returns to the "me" tab.
        screen(BasicInfoFragment.class);
        assertEquals("保存成功", latestToast());
        JsonObject shop = backend.find("shops", 2001);
        assertEquals(1, shop.get("supportExpress").getAsInt());
        assertEquals(8, shop.get("expressMoney").getAsInt());
    }
}
