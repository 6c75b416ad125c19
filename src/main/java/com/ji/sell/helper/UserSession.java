/*
 * Reads the logged-in user from a LoginResult JSON string kept in preferences under
 * R.string.native_user_obj. Each getter reads and parses it again, and returns "", null or 0 when
 * no result parses. The class also checks registration and nickname input, tests lists for
 * emptiness, and logs out by removing the push alias and blanking the stored JSON.
 */
package com.ji.sell.helper;

import android.content.Context;
import android.text.TextUtils;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.JsonUtils;
import com.gavin.common.util.UiUtils;
import com.gavin.umeng.service.PushManager;
import com.ji.sell.R;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.Shop;
import com.ji.sell.model.user.UserBean;

import java.util.List;

public class UserSession {

    public static String getInviteCode(Context context) {
        LoginResult loginResult = UserSession.loadLoginResult(context);
        if (loginResult == null)
            return "";

        return loginResult.getInviteCode();
    }


    /**
     * Reads and parses on every call, so callers see what login or logout last wrote. Any
     * exception while reading or parsing is logged, and the method returns null.
     */
    public static LoginResult loadLoginResult(Context context) {
        LoginResult loginResult = null;
        try {
            String loginResultJson = PreferenceHelper.getInstance().getString(context, UiUtils.getStringById(context, R.string.native_user_obj));
            loginResult = JsonUtils.fromJson(loginResultJson, LoginResult.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return loginResult;
    }

    public static String loadMobile(Context context) {
        LoginResult loginResult = UserSession.loadLoginResult(context);
        if (loginResult == null)
            return "";

        return loginResult.getMobile();
    }

    public static PostCode loadPostCode(Context context) {
        LoginResult loginResult = UserSession.loadLoginResult(context);
        if (loginResult == null)
            return null;

        return loginResult.getPostCodeVo();
    }

    public static Shop loadShop(Context context) {
        LoginResult loginResult = UserSession.loadLoginResult(context);
        if (loginResult == null)
            return null;

        return loginResult.getShopVo();
    }

    public static long loadUserId(Context context) {
        // The LoginResult is assigned to a UserBean variable, so it is a UserBean. A user id of 0
        // means no stored login.
        UserBean user = UserSession.loadLoginResult(context);
        if (user == null)
            return 0;

        return user.getUserId();
    }

    public static String loadToken(Context context) {
        LoginResult loginResult = UserSession.loadLoginResult(context);
        if (loginResult == null)
            return "";

        return loginResult.getToken();
    }

    /**
     * A user counts as logged in only when a result parses and its user id is positive. An id of 0
     * or less counts as logged out.
     */
    public static boolean isLoggedIn(Context context) {
        boolean hasLoggedIn = false;
        try {
            UserBean user = UserSession.loadLoginResult(context);
            if (user == null)
                return false;

            if (user.getUserId() > 0)
                hasLoggedIn = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return hasLoggedIn;
    }


    public static boolean isValidPassword(String password) {
        // Accepts any 6 to 20 characters, so "abc123" passes and "abc12" fails. A null password
        // throws.
        String expression = "^.{6,20}$";
        return password.matches(expression);
    }

    public static boolean isValidPhone(String phone) {
        // Only the length is checked, so any 11-character string passes, digits or not.
        return phone.length() == 11;
    }

    /**
     * @return whether nickname is valid
     */
    public static boolean isValidNickname(String nickname) {
        // Allows one or more of: CJK ideographs from U+4E00 to U+9FA5, backslash, ASCII letters,
        // digits, hyphen and underscore. "abc_1" passes, and "a b" fails on the space.
        String expression = "[\\u4e00-\\u9fa5\\\\A-Za-z0-9\\-\\_]+";
        return nickname.matches(expression);
    }

    public static <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public static <T> boolean isListNotEmpty(List<T> list) {
        return list != null && list.size() > 0;
    }


    /**
     * validate input data for register
     * validate phone and password: empty, length
     */
    public static boolean validateRegisterInput(Context context, String phone, String password) {
        // The checks run in this order and stop at the first failure, showing one toast: empty
        // phone, empty password, phone length, then password rules.
        if (TextUtils.isEmpty(phone)) {
            UiUtils.showShortToast(context, UiUtils.getStringById(context, R.string.register_toast1));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            UiUtils.showShortToast(context, UiUtils.getStringById(context, R.string.register_toast3));
            return false;
        }

        if (!isValidPhone(phone)) {
            UiUtils.showShortToast(context, UiUtils.getStringById(context, R.string.register_toast6));
            return false;
        }

        if (!isValidPassword(password)) {
            UiUtils.showShortToast(context, UiUtils.getStringById(context, R.string.register_toast7));
            return false;
        }

        return true;
    }

    /**
     * not empty, allowed characters only
     */
    public static boolean validateNickname(Context context, String nickname) {
        if (TextUtils.isEmpty(nickname))
            return false;

        if (!isValidNickname(nickname))
            return false;

        return true;
    }

    public static void logout(Context context) {
        // The alias is built from the user id stored in the login JSON, so this must run before
        // the next line blanks that JSON.
        PushManager.getInstance().deleteAlias(context, CommonUtils.getAliasPrefix() + UserSession.loadUserId(context));
        PreferenceHelper.getInstance().putString(context, UiUtils.getStringById(context, R.string.native_user_obj), "");
    }

}
