/*
 * Holds one process-wide Context and the thread that called init, and posts work to the main
 * looper through one shared Handler. init must run before getContext, getAssets or getResources,
 * since until then the context is null and the last two throw NullPointerException.
 */
package com.gavin.common.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局保存应用 Context 与主线程,并提供主线程 Handler 的投递方法.
 */
public class AppContext {
    private static Context context;
    /**
     * The Handler is created on the main Looper when the class loads, so posted Runnables run on
     * the main thread whichever thread posts them.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    private static Thread uiThread;

    public static Context getContext() {
        return context;
    }

    public static AssetManager getAssets() {
        return context.getAssets();
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static void init(Context context) {
        AppContext.context = context;

        // uiThread is whichever thread calls init, so isMainThread reports the main thread only if
        // init is called there.
        uiThread = Thread.currentThread();
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == uiThread;
    }

    public static void removeCallbacks(Runnable l) {
        // A null argument removes every pending callback and message on the shared handler,
        // including those posted by other callers.
        if (l == null) {
            handler.removeCallbacksAndMessages(null);
        } else {
            handler.removeCallbacks(l);
        }
    }

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

}
