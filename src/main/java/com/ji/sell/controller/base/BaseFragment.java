/*
 * Base for the app's fragments: onCreateView stores the inflater, container and activity, then
 * either calls the onCreateView(Bundle) hook to build the view or returns the view kept from an
 * earlier pass. A subclass builds its view with setContentView and then calls initView, which runs
 * the set-up steps in a fixed order. Transition animations flip the shared isAnimationEnd flag,
 * and the remaining methods are helpers for strings, coloured text, status bar height and a
 * blocking dialog.
 */
package com.ji.sell.controller.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.gavin.common.dialog.BlockUiDialog;
import com.gavin.common.util.StatusBarUtils;
import com.gavin.common.util.UiUtils;
import com.ji.sell.listener.OnFragmentSelectListener;
import com.ji.sell.stores.Store;

/**
 * 基础Fragment: 持有内容View, 按 initDependencies → 绑定 → setupView → setupData → sendRequest 的顺序初始化
 */
public abstract class BaseFragment extends Fragment {

    /**
     * False while a fragment transition animation runs; the navigators ignore back until it ends.
     */
    public static boolean isAnimationEnd = true;

    protected Activity mActivity;
    protected LayoutInflater inflater;
    /**
     * Kept after onDestroyView, so a fragment coming back from the back stack shows the same view
     * again instead of building it a second time.
     */
    protected View contentView;
    protected OnFragmentSelectListener mBackHandledInterface;

    private ViewGroup container;
    private BlockUiDialog blockUiDialog;

    protected abstract void setupData();

    protected abstract void setupView();

    protected abstract int getBottomMenuVisibility();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        mActivity = getActivity();
        // Only the first pass builds the view, and the hook must set contentView through
        // setContentView, or null is returned and the fragment shows nothing; a kept view still in
        // an old container is detached first, because a view can have only one parent.
        if (contentView == null) {
            onCreateView(savedInstanceState);
        } else if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // nextAnim 0 means this transaction has no animation resource, so the default applies and
        // isAnimationEnd is left unchanged.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(mActivity, nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The flag is static, so every fragment's animations write the same value and the
                // latest start or end from any fragment decides it.
                isAnimationEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimationEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    public void setContentView(int layoutResID) {
        // Inflating against the container gives the layout root its layout params without
        // attaching it; the fragment manager attaches the view returned by onCreateView. inflater
        // is only set once onCreateView runs.
        setContentView(inflater.inflate(layoutResID, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
        // Touches nobody else consumes reach dispatchTouchEvent (ParentLazyFragment hides the keyboard).
        contentView.setOnTouchListener((v, event) -> {
            dispatchTouchEvent(v, event);
            // Returning false leaves the touch to the view's normal handling after the hook sees
            // it.
            return false;
        });
    }

    protected View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        // Works only after setContentView; before that contentView is null.
        return contentView.findViewById(id);
    }

    protected Context getApplicationContext() {
        // mActivity is only set in onCreateView, so this needs the view to have been created.
        return mActivity.getApplicationContext();
    }

    /**
     * Call after setContentView. A null store keeps whatever store the subclass already has.
     */
    protected void initView(Store store) {
        initDependencies(store);
        // Dependencies come first so setupView and setupData can use them, and sendRequest runs
        // last, once views and data are ready.
        ButterKnife.bind(this, contentView);
        setupView();
        setupData();
        sendRequest();
    }

    protected void initDependencies(Store store) {
    }

    /**
     * @return true when the fragment handled back itself
     */
    public boolean onBackPressed() {
        return false;
    }

    public void sendRequest() {
    }

    public void dispatchTouchEvent(View v, MotionEvent ev) {
    }

    public String getActivityStr(int resId) {
        return UiUtils.getStringById(mActivity, resId);
    }

    protected CharSequence addColor(String text, int colorRes) {
        SpannableString span = new SpannableString(text);
        // The span runs from 0 to the text's length, so all of it is coloured, e.g. "¥12" colours
        // all three characters; EXCLUSIVE keeps text inserted at either edge uncoloured.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, colorRes)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    protected int getStatusBarHeight() {
        return StatusBarUtils.getStatusBarHeight(mActivity);
    }

    protected void showDialogBlockUi() {
        // One dialog is created lazily and reused, so repeated calls show the same dialog.
        if (blockUiDialog == null) {
            blockUiDialog = new BlockUiDialog(mActivity);
        }
        blockUiDialog.show();
    }

    protected void closeDialogBlockUi() {
        // Checks isShowing, so this may be called when the dialog was never shown or is already
        // closed.
        if (blockUiDialog != null && blockUiDialog.isShowing()) {
            blockUiDialog.dismiss();
        }
    }
}
