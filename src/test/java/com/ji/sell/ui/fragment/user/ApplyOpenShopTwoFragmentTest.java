/*
 * Drives both steps of opening a shop, attaching two photos, and then checks the shop record the
 * backend created. The new shop is found through the shop id now stored on user 1002. Its uploaded
 * card and front images must be byte-for-byte the picked files. After the success screen, home
 * shows the review notice, because the stored shop status is 0.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ji.sell.R;
import com.ji.sell.helper.UserSession;
import com.ji.sell.ui.fragment.home.HomeFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ApplyOpenShopTwoFragmentTest extends UserScreenTest {

    /**
     * Replaces the whole text of the field with the given id.
     */
    private static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    @Test
    public void openShopWithCardPhoto() throws Exception {
        allowStorage(true);
        // The two photos have different sizes, so their bytes differ and each upload can be
        // matched to its own file.
        File card = takePhoto("card.png", 60, 40);
        File front = takePhoto("front.png", 50, 50);
        View first = openApplyFirst().getView();
        click(first.findViewById(R.id.tv_verify_code));
        waitFor("the SMS", () -> backend.verificationCode(NO_SHOP_PHONE) != null);
        type(first, R.id.etInviteCode, "886005");
        type(first, R.id.et_verify_code, backend.verificationCode(NO_SHOP_PHONE));
        click(first.findViewById(R.id.tv_next));

        ApplyOpenShopTwoFragment step2 = screen(ApplyOpenShopTwoFragment.class);
        View two = step2.getView();
        type(two, R.id.et_card_name, "李新");
        type(two, R.id.et_card_number, "6222020000000002");
        type(two, R.id.et_shop_name, "李记小铺");
        type(two, R.id.et_shop_address, "西城区百花路8号");
        // The token must be present before any photo is picked, or there is nothing to upload the
        // photos under.
        waitFor("the upload token", () -> uploadToken(step2) != null);
        click(two.findViewById(R.id.flCardImage));
        pickPhoto(card);
        // Confirms that the picker has closed before the next image slot is tapped.
        screen(ApplyOpenShopTwoFragment.class);
        click(two.findViewById(R.id.flShopImage));
        pickPhoto(front);
        screen(ApplyOpenShopTwoFragment.class);
        // The submit button is enabled only once the typed fields and both photos are in place.
        assertTrue(two.findViewById(R.id.tv_submit).isEnabled());
        click(two.findViewById(R.id.tv_submit));

        OpenShopSuccessFragment success = screen(OpenShopSuccessFragment.class);
        JsonObject shop = backend.find("shops", backend.find("users", 1002).get("shopId").getAsLong());
        assertEquals("李记小铺", shop.get("shopName").getAsString());
        assertEquals("13900000002", shop.get("mobile").getAsString());
        assertEquals("886005", shop.get("recommendCode").getAsString());
        // Post code 2 is the area preset from login, since no area was chosen in step one.
        assertEquals(2, shop.get("postCodeId").getAsInt());
        assertArrayEquals(Files.readAllBytes(card.toPath()), upload.file(shop.get("cardImg").getAsString()));
        assertArrayEquals(Files.readAllBytes(front.toPath()), upload.file(shop.get("shopImg").getAsString()));
        // The session now holds the new shop with status 0, which home reads to show the
        // pending-review notice.
        assertEquals(0, UserSession.loadShop(app()).getStatus());

        click(success.getView().findViewById(R.id.tv_submit));
        HomeFragment home = screen(HomeFragment.class);
        waitFor("the review notice", () -> texts(home.getView()).contains("店铺审核中，请耐心等待"));
    }
}
