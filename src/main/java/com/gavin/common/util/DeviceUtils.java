/*
 * Reads device facts from android.os.Build, the default Locale and the secure settings through
 * independent static calls that share no state. The four Build getters replace a null or empty
 * field with the text "none", so each of them returns a non-empty string.
 */
package com.gavin.common.util;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.gavin.common.app.AppContext;

import java.util.Locale;

public class DeviceUtils {

    /**
     * 获取手机品牌
     * @return 手机品牌
     */
    public static String getBrand() {
        String brand = Build.BRAND;
        return (TextUtils.isEmpty(brand)) ? "none" : brand;
    }

    /**
     * 获取手机制造厂商
     * @return 手机制造厂商
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return (TextUtils.isEmpty(manufacturer)) ? "none" : manufacturer;
    }

    public static String getLanguage() {
       return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取手机型号
     * @return 手机型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        return (TextUtils.isEmpty(model)) ? "none" : model;
    }

    /**
     * 获取手机Android 版本（4.4、5.0、5.1 ...）
     * @return 手机Android 版本
     */
    public static String getOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        return (TextUtils.isEmpty(osVersion)) ? "none" : osVersion;
    }

    /**
     * 获取设备的唯一标识。
     */
    public static String getDeviceId() {

        // Joins the ANDROID_ID secure setting and Build.SERIAL into one string with no separator
        // between them. The resolver comes from AppContext.getContext(), which must return a live
        // Context when this runs.
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID) + Build.SERIAL;
    }

}
