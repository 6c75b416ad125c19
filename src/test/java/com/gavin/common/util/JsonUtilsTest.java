/*
 * Round-trips a LoginResult with a nested Shop and PostCode through JsonUtils and checks that the
 * nested fields come back. It also checks that fromJson returns null for an empty string and for
 * null.
 */
package com.gavin.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.Shop;

import org.junit.Test;

public class JsonUtilsTest {

    @Test
    public void storedLoginComesBackWholeAndBlankReadsAsNothing() {
        PostCode area = new PostCode();
        area.setAreaName("东城区");
        Shop shop = new Shop();
        shop.setShopId(2001);
        shop.setShopName("张记便民店");
        shop.setPostCodeVo(area);
        LoginResult login = new LoginResult();
        login.setToken("t-1");
        login.setShopVo(shop);

        String json = JsonUtils.objectToJson(login);
        // The JSON must not contain "mobile", a field that no setter here gave a value; the JSON
        // itself is the failure message if it does.
        assertFalse(json, json.contains("mobile"));
        LoginResult back = JsonUtils.fromJson(json, LoginResult.class);
        assertEquals("t-1", back.getToken());
        assertEquals(2001, back.getShopVo().getShopId());
        assertEquals("东城区", back.getShopVo().getPostCodeVo().getAreaName());
        assertNull(JsonUtils.fromJson("", LoginResult.class));
        assertNull(JsonUtils.fromJson(null, LoginResult.class));
    }
}
