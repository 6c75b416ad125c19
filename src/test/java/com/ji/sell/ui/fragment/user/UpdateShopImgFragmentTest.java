/*
 * Changes the shop image end to end. It grants storage, saves a 40 by 30 PNG into the stubbed
 * photo library and opens the image screen from shop info. It picks the photo in the library
 * picker and submits. It then checks that exactly one file was uploaded with the photo's bytes,
 * and that shop 2001 now stores that upload's key as its image.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ji.sell.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

public class UpdateShopImgFragmentTest extends UserScreenTest {

    @Test
    public void changeShopImage() throws Exception {
        allowStorage(true);
        File photo = takePhoto("shop.png", 40, 30);
        ShopInfoFragment info = openMenu("店铺信息", ShopInfoFragment.class);
        waitFor("the shop's detail", () -> text(info.getView(), R.id.tv_withdraw_code).equals("5831"));
        click(info.getView().findViewById(R.id.ll_update_img));
        UpdateShopImgFragment edit = screen(UpdateShopImgFragment.class);
        waitFor("the upload token", () -> uploadToken(edit) != null);
        click(edit.getView().findViewById(R.id.flShopImage));
        pickPhoto(photo);
        click(screen(UpdateShopImgFragment.class).getView().findViewById(R.id.tv_submit));
        screen(ShopInfoFragment.class);
        Map<String, byte[]> files = upload.files();
        assertEquals(1, files.size());
        String key = files.keySet().iterator().next();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), files.get(key));
        assertEquals(key, backend.find("shops", 2001).get("shopImg").getAsString());
    }
}
