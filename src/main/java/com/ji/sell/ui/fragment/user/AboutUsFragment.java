/*
 * An about page that shows a back-navigating toolbar and the app's version name. No store is
 * passed to initView, since the page makes no requests.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.ui.fragment.ParentLazyFragment;

/**
 * 关于我们页面
 */

public class AboutUsFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_about_us);
        initView(null);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // The title is set before the toolbar becomes the action bar, and the back arrow hands
        // navigation to MainNavigator.
        toolbar.setTitle(UiUtils.getStringById(mActivity,R.string.about_us));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().handleBackPressed());
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Shows the version name with a leading "v", for example "v1.2".
        tvVersion.setText("v" + UiUtils.getVersionName(mActivity));
    }

}
