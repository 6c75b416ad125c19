/*
 * Tests a product's detail screen for the seeded seller: its header, image cells and paged
 * comments, recovery after a comment page fails, and the refuse and off-shelf actions with their
 * effect on the backend's product records. Screens are reached from the home tab through open.
 * openWithTwelveComments first posts ten comments over HTTP with comment, using the token from the
 * stored session, and only then starts the app. The detail therefore holds twelve comments and
 * needs a second page for them.
 */
package com.ji.sell.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.api.ApiManager;
import com.ji.sell.ui.activity.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ProductDetailFragmentTest extends AppTest {

    /** Opens the product's detail from its row on the home tab. */
    private ProductDetailFragment open(String name) {
        // Waits for more than one row, because the first row is the head view, then taps the named
        // product's row.
        RecyclerView home = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the products", () -> home.getAdapter().getItemCount() > 1);
        click(rowWith(home, name).findViewById(R.id.ll_parent));
        return screen(ProductDetailFragment.class);
    }

    /** Opens the bicycle's detail, with ten comments added to its two, once it shows them all. */
    private View openWithTwelveComments() throws Exception {
        // The session has to be stored before comment runs, because comment reads its token from
        // that preference.
        storeSession(SELLER_PHONE);
        for (int i = 1; i <= 10; i++) {
            comment(3001, "第" + i + "条留言");
        }
        // The app starts only after the comments exist, so the first load already counts twelve.
        startApp();
        follow(MainActivity.class);
        View page = open("儿童自行车").getView();
        waitFor("the detail", () -> texts(page).contains("互动(12)"));
        return page;
    }

    @Test
    public void detailShowsTheProductImagesAndPagedComments() throws Exception {
        View page = openWithTwelveComments();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        String shown = texts(page);
        assertTrue(shown, shown.contains("今日价96元/原价120元\n打印\n儿童自行车\n还有1天降价，折扣8\n张记便民店"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvOffShelf).getVisibility());
        // one cell per image: the product has two
        assertTrue(page.findViewById(R.id.post_detail_two).hasOnClickListeners());
        assertFalse(page.findViewById(R.id.post_detail_three).hasOnClickListeners());
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollBy(0, 100000);
        waitFor("the second page of comments", () -> list.getAdapter().getItemCount() == 13);
        // This comment comes from the seed rather than the ten added here; it shows on the second
        // page together with its author's phone.
        assertTrue(texts(rowWith(list, "车子还能骑吗？")).contains("13700000004"));
    }

    @Test
    public void aCommentPageThatFailsComesWithTheNextLoadMore() throws Exception {
        RecyclerView list = openWithTwelveComments().findViewById(R.id.recyclerview);
        loadMoreUnreachable(list);
        // Points the API back at the backend; without this step the retried load-more would fail
        // again.
        ApiManager.getInstance().setBaseUrl(backend.baseUrl());
        // Scrolling up a little and then past the end fires a new load-more, which has to bring
        // the page that failed, taking the count from 11 to 13.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor("the second page of comments", () -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void refusingAProductShowsItRefused() throws Exception {
        startLoggedIn(SELLER_PHONE);
        View page = open("儿童自行车").getView();
        waitFor("the detail", () -> page.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.ll_refuse));
        waitFor("the refreshed detail", () -> page.findViewById(R.id.tvOffShelf).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.bottom).getVisibility());
        // Refusing sets status 2 on product 3001, the bicycle, and hides the bar with the accept
        // and refuse actions.
        assertEquals(2, backend.find("products", 3001).get("status").getAsInt());
    }

    @Test
    public void offShelfTakesOnlyThatProductOff() throws Exception {
        startLoggedIn(SELLER_PHONE);
        View page = open("羽绒服").getView();
        waitFor("the detail", () -> page.findViewById(R.id.tvOffShelf).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.tvOffShelf));
        // Taking a product off the shelf returns to the home tab.
        screen(HomeFragment.class);
        // Status 3 marks product 3005 as off the shelf.
        assertEquals(3, backend.find("products", 3005).get("status").getAsInt());
        // 3007 is another product of the same owner on sale
        assertEquals(1, backend.find("products", 3007).get("status").getAsInt());
    }

    /** A comment sent to the backend as the seller, as from another phone. */
    private void comment(long productId, String text) throws Exception {
        String user = PreferenceHelper.getInstance().getString(app(), app().getString(R.string.native_user_obj));
        // The stored user preference holds a JSON object whose token field is sent in the token
        // header to authorize the request.
        String token = com.google.gson.JsonParser.parseString(user).getAsJsonObject().get("token").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "yiji/product/addProductComment").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"productId\":" + productId + ",\"comment\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
