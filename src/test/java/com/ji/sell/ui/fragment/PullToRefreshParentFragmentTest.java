package com.ji.sell.ui.fragment;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.ji.sell.api.ApiManager;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.fragment.home.HomeFragment;

import org.junit.Test;

public class PullToRefreshParentFragmentTest extends AppTest {

    @Test
    public void listShowsTheNetworkViewAndRetries() throws Exception {
        storeSession(SELLER_PHONE);
        // the server can't be reached when the app starts
        PreferenceHelper.getInstance().putString2(app(), app().getString(R.string.app_switch_url), "http://127.0.0.1:9/");
        startApp();
        follow(MainActivity.class);
        RecyclerView list = screen(HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor("the network view", () -> texts(list).contains(app().getString(R.string.net_error)));
        View retry = list.findViewById(R.id.tv_retry);
        assertTrue(texts(list).contains(app().getString(R.string.click_retry)));

        // reachable again
        ApiManager.getInstance().setBaseUrl(backend.baseUrl());
        click(retry);
        waitFor("the products", () -> texts(list).contains("待处理"));
    }
}
