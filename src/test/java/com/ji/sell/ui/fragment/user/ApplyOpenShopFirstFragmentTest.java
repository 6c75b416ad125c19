/*
 * Covers the first step of applying to open a shop for an account without a shop: choosing the
 * area, the SMS code countdown, refusal of a wrong code, and the arguments handed to step two. The
 * second test logs in with no area, lets the selector open without a choice, and expects next to
 * ask for an area instead of moving on.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ji.sell.R;
import com.ji.sell.ui.dialog.AreaPostSelectorDialog;

import org.junit.Test;

public class ApplyOpenShopFirstFragmentTest extends UserScreenTest {

    @Test
    public void areaSmsCodeAndInviteCodeLeadToStepTwo() throws Exception {
        // The screen opens for the account without a shop and shows its phone, with the area
        // preset from the post code in its login result.
        View view = openApplyFirst().getView();
        assertEquals("13900000002", text(view, R.id.tv_phone));
        assertEquals("西城区（北京中心）", text(view, R.id.tv_shop_name));

        click(view.findViewById(R.id.tv_shop_name));
        waitFor("the areas", () -> shown(AreaPostSelectorDialog.class) != null);
        RecyclerView areas = shown(AreaPostSelectorDialog.class).findViewById(R.id.v_list);
        // The selector lists three areas, and each row carries the count of shops in that area.
        assertEquals(3, areas.getAdapter().getItemCount());
        assertTrue(texts(rowWith(areas, "东城区")).contains("2家"));
        click(rowWith(areas, "朝阳区"));
        assertEquals("朝阳区（朝阳中心）", text(view, R.id.tv_shop_name));

        click(view.findViewById(R.id.tv_verify_code));
        waitFor("the SMS", () -> backend.verificationCode(NO_SHOP_PHONE) != null);
        // After the request the button shows a seconds countdown such as "59s" and ignores taps
        // until the countdown ends.
        assertTrue(text(view, R.id.tv_verify_code).matches("\\d+s"));
        assertFalse(view.findViewById(R.id.tv_verify_code).isClickable());
        String code = backend.verificationCode(NO_SHOP_PHONE);
        ((EditText) view.findViewById(R.id.et_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(view.findViewById(R.id.tv_next));
        waitFor("the refusal", () -> "验证码错误".equals(latestToast()));
        assertTrue(screen(ApplyOpenShopFirstFragment.class).isVisible());

        ((EditText) view.findViewById(R.id.etInviteCode)).setText("886005");
        ((EditText) view.findViewById(R.id.et_verify_code)).setText(code);
        click(view.findViewById(R.id.tv_next));
        Bundle step2 = screen(ApplyOpenShopTwoFragment.class).getArguments();
        assertEquals(code, step2.getString("verifyCode"));
        assertEquals("886005", step2.getString("inviteCode"));
        // Post code 3 is the area chosen in the selector above, not the one preset from login.
        assertEquals(3, step2.getInt("postCodeId"));
    }

    @Test
    public void withoutAnAreaTheSelectorStillOpensAndNextAsksForOne() throws Exception {
        // the account has no area, so its login result carries no post code
        backend.set("users", 1002, "postCodeId", 0);
        View view = openApplyFirst().getView();
        // With post code 0, no area name is preset in the field.
        assertEquals("", text(view, R.id.tv_shop_name));

        click(view.findViewById(R.id.tv_shop_name));
        waitFor("the areas", () -> shown(AreaPostSelectorDialog.class) != null);
        // The selector is closed without a choice, so the area stays unset.
        shown(AreaPostSelectorDialog.class).dismiss();

        click(view.findViewById(R.id.tv_verify_code));
        waitFor("the SMS", () -> backend.verificationCode(NO_SHOP_PHONE) != null);
        ((EditText) view.findViewById(R.id.et_verify_code)).setText(backend.verificationCode(NO_SHOP_PHONE));
        click(view.findViewById(R.id.tv_next));
        // 500 ms gives the next click time to act before the toast is read.
        run(500);
        assertEquals("请选择所在区域", latestToast());
        assertTrue(screen(ApplyOpenShopFirstFragment.class).isVisible());
    }
}
