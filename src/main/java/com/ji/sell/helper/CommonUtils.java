package com.ji.sell.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gavin.common.util.NetStatusUtil;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.api.ApiManager;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.controller.manager.NotLoginNavigator;
import com.ji.sell.model.AppUpdate;
import com.ji.sell.model.dynamic.BlackBoardComment;
import com.ji.sell.model.home.ProductComment;
import com.ji.sell.model.order.Order;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.Shop;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.dialog.TipsDialog;
import com.ji.sell.ui.dialog.UpdateDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;

/**
 * 通用工具方法
 */
public final class CommonUtils {

    /**
     * 正式服务器地址 (the production entry of the server switcher in LoginFragment)
     */
    private static final String API_BASE_URL = "https://api.seller.example/";
    /**
     * Push aliases are this prefix followed by the user id.
     */
    private static final String ALIAS_PREFIX = "sell_";
    private static final String APP_FOLDER = "jiSell";

    private CommonUtils() {
    }

    public static void startMainActivity(Context context) {
        startClearTask(context, MainActivity.class);
    }

    public static void startNotLoginActivity(Context context) {
        startClearTask(context, NotLoginActivity.class);
    }

    /**
     * The started screen replaces the whole task, so back never returns to the splash, the login
     * or a logged-out main screen.
     */
    private static void startClearTask(Context context, Class<? extends Activity> activity) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void exitApp() {
        if (MainNavigator.getInstance().getActivity() != null) {
            MainNavigator.getInstance().getActivity().finish();
        }
        if (NotLoginNavigator.getInstance().getActivity() != null) {
            NotLoginNavigator.getInstance().getActivity().finish();
        }
    }

    /**
     * Server code 10003: the same as ApiObserver does.
     */
    public static void logout(Context context) {
        if (UserSession.isLoggedIn(context)) {
            UserSession.logout(context);
        }
        startNotLoginActivity(context);
    }

    public static String getApiBaseUrl() {
        return API_BASE_URL;
    }

    /**
     * Compares the URL ApiManager really uses, which may be a switch URL saved in preferences.
     */
    public static boolean isProductionServer() {
        return API_BASE_URL.equals(ApiManager.getInstance().getBaseUrl());
    }

    public static String getAliasPrefix() {
        return ALIAS_PREFIX;
    }

    /**
     * Shop.status 0 (set after applying) and 2 are under review, 6 was refused and may apply
     * again; any other status is an open shop. No shop (null) is neither open nor under review.
     */
    public static boolean isShopOpen(Shop shop) {
        return shop != null && !isShopUnderReview(shop) && shop.getStatus() != 6;
    }

    public static boolean isShopUnderReview(Shop shop) {
        return shop != null && (shop.getStatus() == 0 || shop.getStatus() == 2);
    }

    /**
     * True for a new order the shop still has to handle (status below 5). 5 (cancelled),
     * 6 (confirmed) and 7 (refused by the shop) and above are history. The lists put these
     * orders first and the detail shows the cancel/confirm bar for them.
     */
    public static boolean isOrderPending(Order order) {
        return order.getStatus() < 5;
    }

    /**
     * The logged-in user may delete a comment of their own or any comment under their shop's
     * content.
     */
    public static boolean isShopOwner(Context context, long commentUserId, long shopId) {
        LoginResult loginResult = UserSession.loadLoginResult(context);
        if (loginResult == null) {
            return false;
        }
        return loginResult.getUserId() == commentUserId
                || (loginResult.getShopVo() != null && loginResult.getShopVo().getShopId() == shopId);
    }

    public static boolean isProductCommentOwner(Context context, ProductComment comment, long productShopId) {
        return isShopOwner(context, comment.getUserId(), productShopId);
    }

    public static boolean isBlackBoardCommentOwner(Context context, BlackBoardComment comment, long blackboardShopId) {
        return isShopOwner(context, comment.getUserId(), blackboardShopId);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideSoftInput(view, activity);
        }
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Works before the view's window has focus, e.g. while a dialog is being built.
     */
    public static void showSoftInput(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void setCursorDrawable(Context context, EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(R.drawable.shape_cursor);
        } else {
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(editText, R.drawable.shape_cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setDarkStatusBar(Activity activity) {
        UiUtils.setDarkStatusBar(activity);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetStatusUtil.isNetworkAvailable(context);
    }

    public static void showTips(Context context, String tips) {
        new TipsDialog.Builder().setContext(context).build().setContent(tips).show();
    }

    public static void showUpdateDialog(Context context, AppUpdate appUpdate) {
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setUpdateMode(appUpdate.getMode());
        dialog.setUpdateContent(appUpdate.getContent());
        dialog.setUpdateVersion(appUpdate.getVersion());
        dialog.show();
    }

    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Width to height, e.g. 1080x1920 gives "0.56".
     */
    public static String calculateRatio(int width, int height) {
        return String.format(Locale.US, "%.2f", (float) width / height);
    }

    /**
     * An image without a size, or more than three times as elongated as the screen (long
     * screenshots, banners), is left out of the photo library.
     */
    public static boolean isOutlierRatio(int width, int height, int screenWidth, int screenHeight) {
        if (width <= 0 || height <= 0) {
            return true;
        }
        float ratio = (float) Math.max(width, height) / Math.min(width, height);
        float screenRatio = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
        return ratio > screenRatio * 3;
    }

    public static void createAppFolder() {
        new File(Environment.getExternalStorageDirectory(), APP_FOLDER).mkdirs();
    }
}
