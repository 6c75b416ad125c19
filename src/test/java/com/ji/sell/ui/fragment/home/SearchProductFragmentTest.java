/*
 * Opens product search from the home toolbar. It checks that a query shows only the matching
 * products under the pending header, and that a query with no match shows the no-result view and
 * no leftover rows.
 */
package com.ji.sell.ui.fragment.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ji.sell.AppTest;
import com.ji.sell.R;

import org.junit.Test;

public class SearchProductFragmentTest extends AppTest {

    @Test
    public void searchShowsOnlyMatchesOrTheNoResultView() throws Exception {
        startLoggedIn(SELLER_PHONE);
        HomeFragment home = screen(HomeFragment.class);
        waitFor("the products", () -> texts(home.getView()).contains("儿童自行车"));
        Toolbar toolbar = home.getView().findViewById(R.id.toolbar);
        // Search is opened through the toolbar menu item whose id is clear.
        toolbar.getMenu().performIdentifierAction(R.id.clear, 0);
        SearchProductFragment search = screen(SearchProductFragment.class);
        EditText text = search.getView().findViewById(R.id.et_search);

        text.setText("自行车");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the match", () -> texts(search.getView()).contains("儿童自行车"));
        String shown = texts(search.getView());
        // Only the bicycle matches, so the pending header counts one item and another product is
        // absent.
        assertTrue(shown, shown.contains("等待处理（1件）"));
        assertFalse(shown.contains("电饭煲"));

        text.setText("冰箱");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the no-result view", () -> texts(search.getView()).contains("没有找到相关结果"));
        // The earlier match has to be gone, not merely joined by the no-result view.
        assertFalse(texts(search.getView()).contains("儿童自行车"));
    }
}
