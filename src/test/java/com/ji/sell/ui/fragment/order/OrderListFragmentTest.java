/*
 * Checks the orders tab: its first page of new and history orders with counts in the headers, the
 * next page loaded at the end of the list, the reload on a second tap of the tab, and what happens
 * when a load-more cannot reach the backend. openOrders waits for the new-orders header to read
 * four, which marks the first page as loaded.
 */
package com.ji.sell.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.api.ApiManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

public class OrderListFragmentTest extends AppTest {

    /** Opens the orders tab and waits for its first page. */
    private OrderListFragment openOrders() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_order));
        OrderListFragment orders = screen(OrderListFragment.class);
        waitFor("the new orders", () -> texts(orders.getView()).contains("新订单（4）"));
        return orders;
    }

    @Test
    public void ordersTabShowsNewAndHistoryOrdersPageByPage() throws Exception {
        OrderListFragment orders = openOrders();
        RecyclerView list = orders.getView().findViewById(R.id.recyclerview);
        // The history header counts seven, and four new plus seven history orders make eleven, one
        // more than the first page holds.
        assertTrue(texts(rowWith(list, "历史订单")).contains("历史订单（7）"));
        // 10 orders and 2 headers; the 11th order comes when the list is scrolled to its end
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        // tapping the tab again reloads the first page
        click(activity.findViewById(R.id.ll_tab_order));
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aSecondPageThatFailsEndsTheLoadMore() throws Exception {
        OrderListFragment orders = openOrders();
        RecyclerView list = orders.getView().findViewById(R.id.recyclerview);
        loadMoreUnreachable(list);
        // After the failed load the refresh layout is back to idle and the list is still 12 rows,
        // so the load-more is not left running.
        assertEquals(RefreshState.None, ((RefreshLayout) orders.getView().findViewById(R.id.refresh_view)).getState());
        assertEquals(12, list.getAdapter().getItemCount());
        // reachable again: the next load-more brings the second page
        ApiManager.getInstance().setBaseUrl(backend.baseUrl());
        // A small upward scroll before the long one lets the list reach its end again and fire a
        // new load-more.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
    }
}
