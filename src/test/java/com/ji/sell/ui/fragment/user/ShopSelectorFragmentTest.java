/*
 * From the apply screen of the account without a shop, opens the recommending-shop selector and
 * waits for three nearby shops. It searches through the keyboard's search action until one row
 * remains and picks that row. It then checks that the first apply screen fills in the chosen
 * shop's invite code.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ji.sell.R;

import org.junit.Test;

public class ShopSelectorFragmentTest extends UserScreenTest {

    @Test
    public void pickRecommendingShopFromNearbyOrSearch() throws Exception {
        ApplyOpenShopFirstFragment first = openApplyFirst();
        click(first.getView().findViewById(R.id.tvShopRecommend));
        ShopSelectorFragment selector = screen(ShopSelectorFragment.class);
        RecyclerView shops = selector.getView().findViewById(R.id.recyclerview);
        waitFor("the nearby shops", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 3);
        rowWith(shops, "张记便民店@东城区");
        EditText search = selector.getView().findViewById(R.id.et_search);
        search.setText("书屋");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the search", () -> shops.getAdapter().getItemCount() == 1);
        click(rowWith(shops, "吴记书屋@西城区"));
        screen(ApplyOpenShopFirstFragment.class);
        waitFor("the invite code", () -> text(first.getView(), R.id.etInviteCode).equals("886006"));
    }
}
