/*
 * Reads and writes int, boolean, string and long values in one private SharedPreferences file
 * named "sp_base", through a lazily created singleton. Each call opens the file from the passed
 * Context, so any Context of the app reaches the same store. Every write is committed
 * synchronously before the method returns.
 */
package com.gavin.common.data.preference;

import android.content.Context;

import com.gavin.common.util.Logger;

public class PreferenceHelper {
    public static PreferenceHelper instance;

    private PreferenceHelper() {
    }

    private String getStringById(Context context, int id) {
        return context.getString(id);
    }

    /**
     * Synchronized so two threads calling this for the first time at once can't each build an
     * instance.
     */
    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    /**
     * 如果prefs中没有key所对应的Int值，返回defValue。
     */
    public int getIntOr(Context context, String key, int defValue) {
        return context.getSharedPreferences("sp_base", context.MODE_PRIVATE).getInt(key, defValue);
    }

    public int getInt(Context context, String key) {
        // Unlike getIntOr, a missing key always reads as 0.
        return context.getSharedPreferences("sp_base", context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Reads the value (a missing key counts as 0), adds one and commits, so a stored 4 becomes 5
     * and a missing key becomes 1.
     */
    public int incrementInt(Context context, String key) {
        int num = getIntOr(context, key, 0);
        num = num + 1;
        storeInt(context, key, num);
        Logger.errorMessage("addIntToSharePreference: i=" + num);
        return num;
    }

    public int decrementInt(Context context, String key) {
        int num = getIntOr(context, key, 0);
        num = num - 1;
        // Clamps at zero, so decrementing 0 or a missing key stores 0 rather than -1.
        if (num < 0) {
            num = 0;
        }
        storeInt(context, key, num);
        Logger.errorMessage("addIntToSharePreference: i=" + num);
        return num;
    }

    public void storeInt(Context context, String key, int value) {
        // commit() writes to disk synchronously before returning; its success flag is not passed
        // back to the caller.
        context.getSharedPreferences("sp_base", context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public void putInt(Context context, String key, int value) {
        // Same write as storeInt.
        context.getSharedPreferences("sp_base", context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public Boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences("sp_base", context.MODE_PRIVATE).getBoolean(key, false);
    }

    public void putBoolean(Context context, String key, Boolean value) {
        context.getSharedPreferences("sp_base", context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public void clearAll(Context context) {
        // Empties the whole "sp_base" file, dropping every key stored through this helper.
        context.getSharedPreferences("sp_base", context.MODE_PRIVATE).edit().clear().commit();
    }

    public String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return context.getSharedPreferences("sp_base", context.MODE_PRIVATE).getString(key, "");
    }

    public void putString(Context context, String key, String value) {
        context.getSharedPreferences("sp_base", context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public long getLong(Context context, String key) {
        // A missing key reads as 0.
        return context.getSharedPreferences("sp_base", context.MODE_PRIVATE).getLong(key, 0);
    }

    public void putLong(Context context, String key, long value) {
        context.getSharedPreferences("sp_base", context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public void remove(Context context, String key) {
        context.getSharedPreferences("sp_base", context.MODE_PRIVATE).edit().remove(key).commit();
    }
}
