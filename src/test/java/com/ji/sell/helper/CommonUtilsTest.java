/*
 * Checks CommonUtils' rules for shop and order states on plain objects.
 */
package com.ji.sell.helper;

import static org.junit.Assert.assertEquals;

import com.ji.sell.model.order.Order;
import com.ji.sell.model.user.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * A null status means no shop at all; the result joins "open" and "review", so a shop in both
     * states would give "openreview".
     */
    private static String shopState(Integer status) {
        Shop shop = null;
        if (status != null) {
            shop = new Shop();
            shop.setStatus(status);
        }
        return (CommonUtils.isShopOpen(shop) ? "open" : "") + (CommonUtils.isShopUnderReview(shop) ? "review" : "");
    }

    @Test
    public void shopStates() {
        // no shop; under review (2); refused (6), who may apply again; open (4)
        assertEquals("", shopState(null));
        assertEquals("review", shopState(2));
        assertEquals("", shopState(6));
        assertEquals("open", shopState(4));
    }

    @Test
    public void ordersBelowStatusFiveStillNeedTheShop() {
        // Status 4 still counts as pending and 5 does not, so the limit lies between them.
        assertEquals(true, CommonUtils.isOrderPending(new Order(4)));
        assertEquals(false, CommonUtils.isOrderPending(new Order(5)));
    }
}
