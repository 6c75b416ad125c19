/*
 * Tests order search from the orders tab. A buyer's name narrows the list to that buyer's new and
 * history orders, a name with no orders empties it, and a failed second page leaves the search
 * idle with its first page. openSearch taps the tab's search button, and searchFor types a query
 * and fires the IME search action as the keyboard would.
 */
package com.ji.sell.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;

public class SearchOrderFragmentTest extends AppTest {

    /** Opens the order search from the orders tab. */
    private SearchOrderFragment openSearch() throws Exception {
        startLoggedIn(SELLER_PHONE);
        click(activity.findViewById(R.id.ll_tab_order));
        screen(OrderListFragment.class);
        click(activity.findViewById(R.id.tvSearch));
        return screen(SearchOrderFragment.class);
    }

    private static void searchFor(SearchOrderFragment search, String query) {
        EditText text = search.getView().findViewById(R.id.et_search);
        text.setText(query);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsOnlyTheBuyersOrders() throws Exception {
        SearchOrderFragment search = openSearch();
        RecyclerView list = search.getView().findViewById(R.id.recyclerview);
        searchFor(search, "赵顾客");
        waitFor("the buyer's new orders", () -> texts(list).contains("新订单（2）"));
        // For this buyer the history header counts four.
        rowWith(list, "历史订单（4）");
        // Two headers plus 2 new and 4 history orders make 8 rows.
        assertEquals(8, list.getAdapter().getItemCount());
        // Each row is scrolled into view and laid out before it is read, because rows off screen
        // have no view holder; no row may show the other buyer.
        for (int p = 0; p < 8; p++) {
            list.scrollToPosition(p);
            run(50);
            assertFalse(texts(list.findViewHolderForAdapterPosition(p).itemView).contains("王买家"));
        }
        searchFor(search, "无此买家");
        waitFor("no order left", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aSecondPageThatFailsEndsTheLoadMore() throws Exception {
        SearchOrderFragment search = openSearch();
        RecyclerView list = search.getView().findViewById(R.id.recyclerview);
        searchFor(search, "SO2024");
        // The adapter can still be null before the first result arrives, so it is checked first;
        // 12 rows means 10 orders and 2 headers.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        loadMoreUnreachable(list);
        assertEquals(RefreshState.None, ((RefreshLayout) search.getView().findViewById(R.id.refresh_view)).getState());
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
