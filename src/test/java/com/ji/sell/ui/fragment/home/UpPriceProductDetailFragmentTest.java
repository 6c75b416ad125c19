/*
 * Covers the detail screen for a product whose price rises: it shows today's price, tomorrow's
 * price and the comments, and its accept and refuse actions hide the action bar and set the
 * backend status. open waits for the interaction header, because the detail loads after the
 * fragment appears.
 */
package com.ji.sell.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import org.junit.Test;

public class UpPriceProductDetailFragmentTest extends AppTest {

    private View open(String name) {
        RecyclerView home = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the products", () -> home.getAdapter().getItemCount() > 1);
        click(rowWith(home, name).findViewById(R.id.ll_parent));
        View page = screen(UpPriceProductDetailFragment.class).getView();
        waitFor("the detail", () -> texts(page).contains("互动("));
        return page;
    }

    @Test
    public void upPriceDetailShowsTomorrowsPriceAndAccepts() throws Exception {
        startLoggedIn(SELLER_PHONE);
        View page = open("旧书三国演义");
        String shown = texts(page);
        // A rising product shows tomorrow's price where a falling product shows its original
        // price.
        assertTrue(shown, shown.contains("今日价12元\n打印\n旧书三国演义\n还有1天涨价，明日价14元"));
        assertTrue(texts(rowWith(page.findViewById(R.id.recyclerview), "书页有破损吗")).contains("13700000003"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom).getVisibility());
        click(page.findViewById(R.id.ll_accept));
        waitFor("the accepted product", () -> page.findViewById(R.id.bottom).getVisibility() == View.GONE);
        // Accepting sets status 1 and refusing sets status 2, the same codes as on the
        // falling-price detail.
        assertEquals(1, backend.find("products", 3003).get("status").getAsInt());
    }

    @Test
    public void upPriceProductCanBeRefused() throws Exception {
        startLoggedIn(SELLER_PHONE);
        View page = open("旧书三国演义");
        click(page.findViewById(R.id.ll_refuse));
        waitFor("the refused product", () -> page.findViewById(R.id.bottom).getVisibility() == View.GONE);
        assertEquals(2, backend.find("products", 3003).get("status").getAsInt());
    }
}
