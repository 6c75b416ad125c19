/*
 * Converts between dp, sp and pixels using the display metrics of the context from AppContext, and
 * reads the screen size and density bucket. It also detects an on-screen navigation bar.
 * hasNavigationBar first reads the framework resource config_showNavigationBar and lets the
 * qemu.hw.mainkeys property override it; without that resource it falls back to the absence of a
 * permanent menu key. getNavigationBarHeight builds on hasNavigationBar.
 */
package com.gavin.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.gavin.common.app.AppContext;

import java.lang.reflect.Method;

public class DimenUtils {

    public static float dp2px(float dp) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        return dp * density;
    }

    public static int dp2pxRound(float dp) {
        // Adds 0.5 and then truncates, which rounds half up for non-negative values: 10.3dp at
        // density 1.5 is 15.45px, becomes 15.95 and gives 15.
        return (int)(dp2px(dp) + 0.5f);
    }

    public static EScreenDensity getScreenDensity(Context context) {
        int densityDpi = context.getApplicationContext().getResources()
            .getDisplayMetrics().densityDpi;

        // Buckets by densityDpi: up to 160 is MDPI, up to 240 is HDPI, below 400 is XHDPI and the
        // rest is XXHDPI, so 320 gives XHDPI and 480 gives XXHDPI.
        if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return EScreenDensity.MDPI;
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return EScreenDensity.HDPI;
        } else if (densityDpi < DisplayMetrics.DENSITY_400) {
            return EScreenDensity.XHDPI;
        } else {
            return EScreenDensity.XXHDPI;
        }
    }

    public static int getScreenHeight() {
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenRatio() {
        // Height over width in pixels, so 1920 by 1080 gives about 1.78. Both values follow the
        // current orientation.
        return getScreenHeight() * 1.0f / getScreenWidth();
    }

    public static int getScreenWidth() {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static float px2dp(float px) {
        float density = AppContext.getContext().getResources().getDisplayMetrics().density;
        return px / density;
    }

    public static int px2dpRound(float px) {
        return (int)(px2dp(px) + 0.5f);
    }

    public static float px2sp(float px) {
        // scaledDensity includes the user's font size setting, so sp conversions differ from dp
        // ones once that setting is changed.
        float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return px / fontScale;
    }

    public static int px2spRound(float px) {
        return (int)(px2sp(px) + 0.5f);
    }

    public static float sp2px(float sp) {
        float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return sp * fontScale;
    }

    public static int sp2pxRound(float sp) {
        return (int)(sp2px(sp) + 0.5f);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, which sends the check
        // to the menu-key fallback.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id != 0) {
            boolean hasNavigationBar = rs.getBoolean(id);
            // The qemu.hw.mainkeys system property overrides the resource value
            String navBarOverride = getMainKeysProperty();

            // A property of "1" forces no navigation bar and "0" forces one; null or any other
            // value keeps the resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
            return hasNavigationBar;
        }

        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * 获取虚拟键的高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;

        if (hasNavigationBar(context)) {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");

            // An id of 0 means the dimen is missing, so the height stays 0.
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }

        return navigationBarHeight;
    }

    private static String getMainKeysProperty() {
        String str = null;
        try {
            // SystemProperties is a hidden class reached by reflection. Below KITKAT, or if the
            // lookup throws, null is returned and the resource value stands.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method m = systemPropertiesClass.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                str = (String)m.invoke(null, "qemu.hw.mainkeys");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return str;
    }

    public static enum EScreenDensity {
        XXHDPI, XHDPI, HDPI, MDPI
    }
}
