/*
 * Sets up app-wide services once per process: AppContext first, then push registration and Glide,
 * each given this Application rather than an activity context.
 */
package com.ji.sell.controller.base;

import android.app.Application;

import com.gavin.common.app.AppContext;
import com.gavin.umeng.service.PushManager;
import com.ji.sell.helper.ImageLoader;

/**
 * 应用入口: 在第一个界面之前初始化全局 Context、推送和图片加载
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ApiManager, ApiObserver and the stores read AppContext.getContext().
        AppContext.init(this);
        PushManager.getInstance().register(this);
        ImageLoader.initGlide(this);
    }
}
