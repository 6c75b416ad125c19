/*
 * Checks the network-error row that PullToRefreshParentFragment puts in its list, and its retry.
 * Two screens are tested: the home list, which has a refresh view, and BareList, which has none.
 * Both start with the stored base address pointing where no server answers. The test then switches
 * ApiManager to the test backend and taps retry, and the list loads.
 */
package com.ji.sell.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.api.ApiManager;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.stores.OrderStore;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.fragment.home.HomeFragment;

import de.greenrobot.event.Subscribe;

import org.junit.Test;

public class PullToRefreshParentFragmentTest extends AppTest {

    /** A list screen without refresh_view: the shop's first page of orders on a bare list. */
    public static class BareList extends PullToRefreshParentFragment {
        /**
         * Counts successful answers; the test expects exactly 1 after the retry.
         */
        int loaded;

        @Override
        protected void onCreateViewLazy(Bundle savedInstanceState) {
            super.onCreateViewLazy(savedInstanceState);
            FrameLayout root = new FrameLayout(getApplicationContext());
            RecyclerView list = new RecyclerView(getApplicationContext());
            list.setId(R.id.recyclerview);
            root.addView(list);
            setContentView(root);
            initView(OrderStore.getInstance());
        }

        @Override
        public void sendRequest() {
            // Both the first load and the retry go through requestFirstPage, which asks
            // requestParam for a page.
            requestFirstPage();
        }

        @Override
        protected void requestParam(int page) {
            RequestProduct request = new RequestProduct();
            request.setShopId(2001L);
            request.setPageNum(page);
            // The fragment's hashCode goes along with the request, so the answer can be matched to
            // this screen.
            actionsCreator.getOrderNum(request, mActivity, hashCode);
        }

        @Subscribe
        public void onStoreChange(OrderStore.OrderChangeEvent event) {
            // A status of 100 counts as success; any other status goes to setAdapterError, which
            // puts the network view with its retry row into the list.
            if (event.getAction().getResultStatus() == 100) {
                loaded++;
            } else {
                setAdapterError(event);
            }
        }
    }

    /** Starts the seller's app while the server can't be reached. */
    private void startWithServerUnreachable() throws Exception {
        storeSession(SELLER_PHONE);
        // Set before startApp, so every request of this run goes to this local address and fails.
        PreferenceHelper.getInstance().putString(app(), app().getString(R.string.app_switch_url), "http://127.0.0.1:9/");
        startApp();
        follow(MainActivity.class);
    }

    @Test
    public void listShowsTheNetworkViewAndRetries() throws Exception {
        startWithServerUnreachable();
        RecyclerView list = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the network view", () -> texts(list).contains(app().getString(R.string.net_error)));
        View retry = list.findViewById(R.id.tv_retry);
        assertTrue(texts(list).contains(app().getString(R.string.click_retry)));

        // reachable again
        ApiManager.getInstance().setBaseUrl(backend.baseUrl());
        click(retry);
        waitFor("the products", () -> texts(list).contains("待处理"));
    }

    @Test
    public void listWithoutRefreshViewRetries() throws Exception {
        startWithServerUnreachable();
        MainNavigator.getInstance().replaceFragment(new BareList());
        BareList screen = screen(BareList.class);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerview);
        waitFor("the network view", () -> texts(list).contains(app().getString(R.string.net_error)));

        // The base address must change before the tap, or the retry fails the same way again.
        ApiManager.getInstance().setBaseUrl(backend.baseUrl());
        click(list.findViewById(R.id.tv_retry));
        waitFor("the orders", () -> screen.loaded == 1);
    }
}
