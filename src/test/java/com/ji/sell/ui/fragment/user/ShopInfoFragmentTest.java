/*
 * Tests the shop-info screen opened from the me tab's menu, where each test first waits for the
 * shop's withdraw code. For the name, the phone and the address, the edit helper taps the row and
 * submits the field empty. That save must keep the edit screen open and leave shop 2001 in the
 * backend unchanged. It then submits the new value and checks both the backend and the shop-info
 * screen it returns to.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.ji.sell.R;
import com.ji.sell.helper.UserSession;

import org.junit.Test;

public class ShopInfoFragmentTest extends UserScreenTest {

    private ShopInfoFragment openShopInfo() throws Exception {
        ShopInfoFragment info = openMenu("店铺信息", ShopInfoFragment.class);
        // Name and phone are read only after this wait, so the checks see the loaded shop detail
        // rather than the layout's first text.
        waitFor("the shop's detail", () -> text(info.getView(), R.id.tv_withdraw_code).equals("5831"));
        return info;
    }

    /** Taps the row, saves the field empty (refused), then with the value; back on shop info. */
    private ShopInfoFragment edit(int row, Class<? extends Fragment> type, int field, String key, String value)
            throws Exception {
        click(openShopInfo().getView().findViewById(row));
        Fragment edit = screen(type);
        EditText input = edit.getView().findViewById(field);
        String before = backend.find("shops", 2001).get(key).getAsString();
        input.setText("");
        click(edit.getView().findViewById(R.id.tv_sure));
        // Runs queued work for 300 ms so that a save of the empty field would have had time to
        // reach the backend; the asserts then show that none was sent.
        run(300);
        assertTrue(edit.isVisible());
        assertEquals(before, backend.find("shops", 2001).get(key).getAsString());
        input.setText(value);
        click(edit.getView().findViewById(R.id.tv_sure));
        ShopInfoFragment info = screen(ShopInfoFragment.class);
        assertEquals(value, backend.find("shops", 2001).get(key).getAsString());
        return info;
    }

    @Test
    public void shopInfoShowsNamePhoneAndWithdrawCode() throws Exception {
        ShopInfoFragment info = openShopInfo();
        assertEquals("张记便民店", text(info.getView(), R.id.tv_name));
        assertEquals("13800000001", text(info.getView(), R.id.tv_phone));
    }

    @Test
    public void changeShopName() throws Exception {
        ShopInfoFragment info = edit(R.id.ll_update_name, UpdateShopNameFragment.class, R.id.et_name, "shopName", "张记好物店");
        assertEquals("张记好物店", text(info.getView(), R.id.tv_name));
        // Besides the screen, the stored login result must carry the new name. Going back then
        // checks the me tab's shop line, which shows the name joined to the district.
        assertEquals("张记好物店", UserSession.loadLoginResult(app()).getShopVo().getShopName());
        activity.onBackPressed();
        BasicInfoFragment me = screen(BasicInfoFragment.class);
        assertEquals("店铺：张记好物店@东城区", text(me.getView(), R.id.tvShopDes));
    }

    @Test
    public void changeShopPhone() throws Exception {
        ShopInfoFragment info = edit(R.id.ll_update_phone, UpdateShopPhoneFragment.class, R.id.et_phone, "mobile", "13800000009");
        assertEquals("13800000009", text(info.getView(), R.id.tv_phone));
    }

    @Test
    public void changeShopAddress() throws Exception {
        edit(R.id.ll_update_address, UpdateShopAddressFragment.class, R.id.et_address, "addressDetail", "东城区幸福路99号");
    }
}
