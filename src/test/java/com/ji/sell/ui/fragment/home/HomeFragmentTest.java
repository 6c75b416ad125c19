/*
 * Checks the home tab against the backend's seeded data: the shop figures, the product list and
 * its paging, the blackboard teaser, and the blocked screens for a seller with no shop or a shop
 * under review. Each test starts logged in with a seeded phone and then polls rendered text
 * through waitFor, because data arrives after the screen appears. notOpen is the shared check that
 * a screen shows the blocking message and, depending on the shop state, the apply-for-shop text.
 */
package com.ji.sell.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.ui.fragment.community.MyCommunityFragment;
import com.ji.sell.ui.fragment.dynamic.MyDynamicFragment;
import com.ji.sell.ui.fragment.order.OrderListFragment;
import com.ji.sell.ui.fragment.order.SearchOrderFragment;
import com.ji.sell.ui.fragment.user.ApplyOpenShopFirstFragment;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeShowsShopFiguresAndPagesThroughProducts() throws Exception {
        startLoggedIn(SELLER_PHONE);
        RecyclerView list = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        // The first page counts as loaded once the pending header reads four items; reading the
        // list any earlier would find it empty.
        waitFor("the first page", () -> texts(list).contains("等待处理（4件）"));
        String shown = texts(list);
        // The head view's figures come out as one run of lines, each value above its label: sold
        // count, income, views and visitors.
        assertTrue(shown, shown.contains("5件\n已售\n672.00元\n收入\n176次\n浏览\n132次\n访客"));
        assertTrue(shown.contains("儿童自行车\n13700000003\n96/120元"));
        // head view, "pending" row, 4 pending, "on sale" row, 6 more
        assertEquals(13, list.getAdapter().getItemCount());

        // Scrolling far past the end triggers a load-more, and the second page adds two rows,
        // taking the count from 13 to 15.
        list.scrollBy(0, 100000);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 15);
        // Position 14 is the last row, and it has to be scrolled into view and laid out before its
        // text can be read.
        list.scrollToPosition(14);
        run(200);
        assertTrue(texts(list).contains("微波炉"));

        // Robolectric draws no frames, so the spinner of a pull never ends its animation; tapping
        // the shown tab again starts the same refresh.
        click(activity.findViewById(R.id.ll_tab_local));
        // The refresh replaces the list with page one again, so the count falls back from 15 to
        // 13.
        waitFor("page one again", () -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void blackboardTeaserShowsTheFirstPostAndOpensThePosts() throws Exception {
        startLoggedIn(SELLER_PHONE);
        HomeFragment home = screen(HomeFragment.class);
        waitFor("the teaser", () -> texts(home.getView()).contains("寻找走失的小白狗"));
        // The teaser shows only the first post; the second post appears only after the posts
        // screen is opened.
        assertFalse(texts(home.getView()).contains("闲置家具回收"));
        click(home.getView().findViewById(R.id.ll_parent));
        MyDynamicFragment posts = screen(MyDynamicFragment.class);
        waitFor("the posts", () -> texts(posts.getView()).contains("闲置家具回收"));
    }

    @Test
    public void sellerWithoutShopIsOfferedTheShopApplication() throws Exception {
        startLoggedIn(NO_SHOP_PHONE);
        HomeFragment home = screen(HomeFragment.class);
        // A seller with no shop sees the same message and the apply option on home, orders, order
        // search and the board tab.
        notOpen(home, "您还没有开通店铺", true);
        click(activity.findViewById(R.id.ll_tab_order));
        notOpen(screen(OrderListFragment.class), "您还没有开通店铺", true);
        // The order tab hides its search button for such a seller; the navigator still opens it.
        MainNavigator.getInstance().showSearchOrder();
        SearchOrderFragment search = screen(SearchOrderFragment.class);
        EditText text = search.getView().findViewById(R.id.et_search);
        // Any query sends the search request, and the blocked state answers it with the message.
        text.setText("SO");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        notOpen(search, "您还没有开通店铺", true);
        // Going back leaves the search screen so the tab bar can be tapped again.
        activity.onBackPressed();
        click(activity.findViewById(R.id.ll_tab_board));
        notOpen(screen(MyCommunityFragment.class), "您还没有开通店铺", true);
        click(activity.findViewById(R.id.ll_tab_local));
        // The retry view on the blocked home screen leads to the first step of opening a shop.
        click(screen(HomeFragment.class).getView().findViewById(R.id.tv_retry));
        screen(ApplyOpenShopFirstFragment.class);
    }

    @Test
    public void shopUnderReviewShowsOnlyItsMessage() throws Exception {
        // With status 2 set on shop 2001, the seeded seller's screens show the review message and
        // no apply option.
        backend.setShopStatus(2001, 2);
        startLoggedIn(SELLER_PHONE);
        notOpen(screen(HomeFragment.class), "店铺审核中，请耐心等待", false);
        click(activity.findViewById(R.id.ll_tab_order));
        notOpen(screen(OrderListFragment.class), "店铺审核中，请耐心等待", false);
    }

    /**
     * Waits for the message, then requires the apply-for-shop text to be present exactly when
     * apply is true.
     */
    private static void notOpen(Fragment screen, String message, boolean apply) {
        waitFor(message, () -> texts(screen.getView()).contains(message));
        assertEquals(apply, texts(screen.getView()).contains("申请开店"));
    }
}
