/*
 * Base for the package's dialogs. Each constructor stores the Context and a LayoutInflater, drops
 * the title bar, makes the window fullscreen with a transparent background, and applies the
 * Theme_Dialog window animation. Subclasses then set their own layout and adjust the window. The
 * helpers read resources through the stored context, and setCallback returns the dialog so calls
 * can be chained.
 */
package com.gavin.common.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gavin.common.R;
import com.gavin.common.callback.ResultCallback;
import com.gavin.common.util.UiUtils;

public abstract class BaseDialog extends Dialog {
    protected Context context;

    protected LayoutInflater inflater;

    protected ResultCallback callback;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.inflater = LayoutInflater.from(context);// 得到LayoutInflater
        // requestWindowFeature has to be called before setContentView, so it runs here ahead of
        // any subclass layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().setWindowAnimations(R.style.Theme_Dialog);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The framework dimension is looked up by name; getIdentifier returns 0 when it is not
        // found, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Performs the same window setup as the other constructors; the cancelable flag and cancel
     * listener go to Dialog.
     */
    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.inflater = LayoutInflater.from(context);// 得到LayoutInflater
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().setWindowAnimations(R.style.Theme_Dialog);
    }

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);// 得到LayoutInflater
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        getWindow().setWindowAnimations(R.style.Theme_Dialog);
    }

    /**
     * Centres the window and stretches it to the full screen width while its height wraps the
     * content; it replaces the gravity, width and height set earlier, so call it after
     * construction.
     */
    public void setCenterFullWidth() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.Theme_Dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public BaseDialog setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public void showToast(String msg) {
        UiUtils.showShortToast(context, msg);
    }


    /**
     * 屏蔽搜索键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the search key so Dialog never handles it; every other key is
        // passed to Dialog.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
