/*
 * Shows the screens used before login, through the shared not-logged-in navigator that setupView
 * gives this activity. At start it opens the login screen if the stored guide_is_first flag is
 * true, and the guide otherwise. Back pops the navigator's stack, or exits the app when one entry
 * or none remains.
 */
package com.ji.sell.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.UiUtils;
import com.gavin.common.util.StatusBarUtils;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.controller.base.BaseActivity;
import com.ji.sell.controller.manager.NotLoginNavigator;

/**
 * 用户未登录等操作
 */

public class NotLoginActivity extends BaseActivity {

    ////////////////////////////////////////// override ////////////////////////////////////

    @Override
    public void onBackPressed() {
        // With one entry or fewer left, back exits the app instead of popping the last screen.
        if (NotLoginNavigator.getInstance().getBackStackCount() <= 1) {
            CommonUtils.exitApp();
        } else {
            NotLoginNavigator.getInstance().handleBackPressed();
        }
    }

    ////////////////////////////////////////// protected ////////////////////////////////////

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_not_login);
    }

    @Override
    protected void setupData() {

        if (PreferenceHelper.getInstance().getBoolean(this.mContext, UiUtils.getStringById(this.mContext, R.string.guide_is_first))) {
            NotLoginNavigator.getInstance().showLogin();
        } else {
            NotLoginNavigator.getInstance().showGuide();
        }

    }

    @Override
    protected void setupView() {
        NotLoginNavigator.getInstance().setActivity(this);
        StatusBarUtils.setActivityTranslucentStatusAlpha(NotLoginActivity.this, 0.0F);
        StatusBarUtils.setStatusBarColorRes(NotLoginActivity.this, R.color.bg_transparent);
    }
}
