/*
 * Defers a fragment's real view setup until the user can see it, on top of BaseFragment. When lazy
 * loading is on (the default, overridable by the INTENT_BOOLEAN_LAZYLOAD argument) and the
 * fragment is not yet visible, onCreateView installs an empty FrameLayout placeholder and keeps
 * the saved state. A later setUserVisibleHint(true) then calls onCreateViewLazy, and the
 * overridden setContentView puts the real content inside that placeholder. isInit and isStart gate
 * the lazy start/stop, resume/pause and destroy-view hooks. The fragment also registers with its
 * Store through the Dispatcher, drives the host's bottom menu and back handler, adds a colored
 * status bar view and wraps AndPermission requests.
 */
package com.ji.sell.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gavin.common.callback.SimpleCallback;
import com.gavin.common.dialog.DialogManager;
import com.gavin.common.dialog.permission.PermissionDialogBuilder;
import com.gavin.common.permission.PermissionDialog;
import com.gavin.common.util.Logger;
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.listener.OnFragmentSelectListener;
import com.ji.sell.controller.base.BaseFragment;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Dispatcher;
import com.ji.sell.stores.Store;
import com.ji.sell.ui.activity.MainActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * 懒加载
 */

public class ParentLazyFragment extends BaseFragment {

    /**
     * Filled once by the constructor from this.hashCode().
     */
    protected int hashCode;
    /**
     * Set once onCreateViewLazy has run and never cleared. It keeps that call from repeating and
     * gates store registration, the start/stop and pause/resume hooks and onDestroyViewLazy.
     */
    protected boolean isInit = false;
    /**
     * When true, setStatusView adds no status bar view.
     */
    protected boolean isFullScreen;
    /**
     * Assigned by initStore the first time storeRegister finds an unregistered store.
     */
    protected ActionDispatcher actionsCreator;
    protected Dispatcher dispatcher;
    /**
     * Replaced only by a non-null value from initDependencies; onDestroy unregisters the fragment
     * from it.
     */
    protected Store store;
    public String TAG = this.getClass().getSimpleName();
    /**
     * Target of the setMenuTextColor and setMenuTextClickable overloads that take no Menu; while
     * it is null they do nothing.
     */
    public Menu menu;

    /**
     * Argument key; passing false builds the content in onCreateView even when the fragment is not
     * visible.
     */
    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    /**
     * 是否已经开始执行当前Fragment声明周期
     */
    private boolean isStart = false;

    /**
     * 是否需要懒加载
     */
    private boolean isLazyLoad = true;


    /**
     * Placeholder content view on the deferred path; null on the immediate paths, which makes
     * setContentView fall through to the superclass.
     */
    private FrameLayout layout;

    /**
     * The state onCreateView received, kept for the deferred call in setUserVisibleHint.
     */
    private Bundle savedInstanceState;

    /**
     * 修改状态栏的背景id
     */
    protected int statusBgId = R.color.bg_toolbar;

    public ParentLazyFragment() {
        hashCode = this.hashCode();
    }

    /**
     * Subclass hook for building the real content. isInit keeps it to one call per instance, made
     * from onCreateView or from setUserVisibleHint.
     */
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState) {

    }


    /**
     * 是否显示底部菜单
     *
     * @return 返回View.VISIBLE 可见 , View.GONE 不可见
     */
    @Override
    protected int getBottomMenuVisibility() {
        // onResume and onHiddenChanged pass this to MainActivity; the default hides the bottom
        // menu.
        return View.GONE;
    }

    @Override
    protected void setupData() {
        // Adds the status bar view once the content view exists.
        setStatusView();
    }

    @Override
    protected void setupView() {
        // The store is registered only if onCreateViewLazy has already run; the deferred path does
        // not return here afterwards.
        if (isInit) {
            storeRegister();
        }
    }

    public Fragment getViewPagerChildCurrentFragment() {
        // No child fragment is reported here.
        return null;
    }

    @Override
    protected void initDependencies(Store store) {
        // A null store keeps whatever store was set before.
        if (store != null)
            this.store = store;
    }

    /**
     * Final so that subclasses build their views in onCreateViewLazy, which this method may defer.
     */
    @Override
    protected final void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the argument is missing, isLazyLoad stays true.
            isLazyLoad = bundle.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        }
        if (isLazyLoad) {
            // A fragment that is already visible builds immediately. A support Fragment's hint is
            // true unless a pager sets it false, so an off-screen page (hint false) takes the
            // placeholder branch.
            if (getUserVisibleHint() && !isInit) {
                isInit = true;
                this.savedInstanceState = savedInstanceState;
                onCreateViewLazy(savedInstanceState);
            } else {
                this.savedInstanceState = savedInstanceState;
                // The placeholder fills its parent. super.setContentView skips this class's
                // override, so the placeholder itself becomes the content view.
                layout = new FrameLayout(getApplicationContext());
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT));
                super.setContentView(layout);
            }
        } else {
            // With lazy loading off, content is built at once whatever the visibility.
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A non-null content view shows onCreateView has run, so the stored state is available.
        // onResumeLazy is called by hand because onResume has already passed without it.
        if (isVisibleToUser && !isInit && null != getContentView()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            onResumeLazy();
            setBackInterface();
        }

        // On the first visible call both blocks run, so onFragmentStartLazy follows
        // onCreateViewLazy and onResumeLazy in the same call. After that, each hint change toggles
        // start and stop.
        if (isInit && null != getContentView()) {
            if (isVisibleToUser) {
                isStart = true;
                onFragmentStartLazy();
                setBackInterface();
            } else {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not touch the bottom menu; onHiddenChanged sets it when the
        // fragment is shown again.
        if (!isHidden()) {
            initBottomMenu(getBottomMenuVisibility());
        }
        setBackInterface();
        if (isInit) {
            // Before lazy init this is skipped; setUserVisibleHint makes the first call instead.
            onResumeLazy();
        }
        print("onResume", "==tag==" + TAG + "==isInit==" + isInit + "==isStart==" + isStart);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initBottomMenu(getBottomMenuVisibility());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering a fragment that never registered, for example one that
        // was never made visible.
        if (null != store && store.isRegistered(this)) {
            store.unregister(this);
        }
        print("parantLazyFragment", "==onDestroy== " + getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        print("parantLazyFragment", "==onDestroyView==" + getClass().getSimpleName());
        super.onDestroyView();
        // onDestroyViewLazy runs only if the real content was ever built.
        if (isInit) {
            onDestroyViewLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        print("parantLazyFragment", "==onPause 进入后台==" + getClass().getSimpleName());
        // Closes any dialogs that DialogManager holds for the host activity.
        DialogManager.dismissForContext(mActivity);
        if (isInit) {
            onPauseLazy();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // isStart blocks a second start when setUserVisibleHint already started this fragment.
        // Fragments whose hint is false are not started.
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        print("parantLazyFragment", "==onStop==" + getClass().getSimpleName());
        // Mirrors onStart: only a fragment that was started and is still visible gets
        // onFragmentStopLazy.
        if (isInit && isStart && getUserVisibleHint()) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void setContentView(View view) {
        // Once the placeholder is attached (its parent is non-null), the new view replaces the
        // placeholder's children rather than the content view. Otherwise, as on the non-lazy path
        // where layout is null, the superclass sets the view.
        if (isLazyLoad && getContentView() != null && getContentView().getParent() != null && layout != null) {
            layout.removeAllViews();
            layout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (isLazyLoad && getContentView() != null && getContentView().getParent() != null && layout != null) {
            layout.removeAllViews();
            // Inflates with layout as parent so the root's layout params resolve, but with
            // attachToRoot false because addView attaches it on the next line.
            View view = inflater.inflate(layoutResID, layout, false);
            layout.addView(view);
        } else {
            super.setContentView(layoutResID);
        }
    }

    protected void onDestroyViewLazy() {
        print("parantLazyFragment", "==onDestroyViewLazy==" + getClass().getSimpleName());
    }

    protected void onFragmentStartLazy() {
        print("parantLazyFragment", "==onFragmentStartLazy==" + getClass().getSimpleName());
    }

    protected void onFragmentStopLazy() {
        // Leaving the user's sight also closes dialogs tied to the activity.
        DialogManager.dismissForContext(mActivity);
        print("parantLazyFragment", "==onFragmentStopLazy==" + getClass().getSimpleName());
    }

    protected void onPauseLazy() {
        print("parantLazyFragment", "==onPauseLazy==" + getClass().getSimpleName());

    }

    /**
     * Empty hook, called from onResume after init and once from setUserVisibleHint on the first
     * visible call.
     */
    protected void onResumeLazy() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void sendRequest() {

    }

    public AppCompatActivity getAppActivity() {
        if (null == mActivity) {
            // Casts the held activity; a null activity yields null.
            return (AppCompatActivity) mActivity;
        }
        return (AppCompatActivity) mActivity;
    }

    /**
     * 打印日志
     *
     * @param tag 标记
     * @param msg 内容
     */
    private void print(String tag, String msg) {
        Logger.errorMessage(msg);
    }

    protected String getEditString(EditText editText) {
        // Returns the text without leading or trailing whitespace; a null EditText throws.
        return editText.getText().toString().trim();
    }

    private void initStore() {
        // Dispatcher.get() is stored in dispatcher and passed to the ActionDispatcher in one
        // expression. The store joins the dispatcher before the fragment joins the store.
        actionsCreator = ActionDispatcher.getInstance(dispatcher = Dispatcher.get());
        dispatcher.register(store);
    }

    protected void initBottomMenu(int visibility) {
        // Only a MainActivity host has a bottom menu to change; other hosts are left alone.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setBottomMenuVisibility(visibility);
        }
    }

    protected void storeRegister() {
        // The check avoids registering twice and skips dispatcher setup when there is no store.
        if (null != store && !store.isRegistered(this)) {
            this.initStore();
            store.register(this);
        }
    }

    protected void requestPermission(int requestCode, String[] permissions) {
        // The fragment itself is the callback target for the result; a rationale request shows a
        // PermissionDialog through handleRationale.
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(this)
                .rationale((code, rationale) -> handleRationale(code, rationale))
                .start();
    }

    protected void showGoSettingPermission(@NonNull List<String> permissions) {
        // Copies the denied permissions into the array the dialog builder takes.
        String[] ps = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            ps[i] = permissions.get(i);
        }
        // Setting screen helper, created with request code 300.
        SettingService action = AndPermission.defineSettingDialog(this, 300);
        new PermissionDialogBuilder.Builder()
                .setContext(mActivity)
                .setPermissions(ps)
                .setCallback(new SimpleCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // Confirming opens the app's permission settings; cancelling dismisses the
                        // request through the same SettingService.
                        action.execute();
                    }

                    @Override
                    public void onCancel(Object result) {
                        action.cancel();
                    }
                })
                .build()
                .show();
    }

    /**
     * If isTextColor, textId is a string resource shown as a title colored by addColor, and the
     * icon is cleared. Otherwise textId is a drawable resource, the title is emptied and color is
     * ignored.
     */
    protected void setMenuTextColor(int id, int textId, int color, boolean isTextColor) {
        if (null != menu) {
            MenuItem item = menu.findItem(id);
            if (null != item) {
                if (isTextColor) {
                    item.setTitle(addColor(getActivityStr(textId), color));
                    item.setIcon(null);
                } else {
                    item.setTitle("");
                    item.setIcon(ContextCompat.getDrawable(mActivity, textId));
                }
            }
        }

    }

    /**
     * Same as the overload above, but on the given menu instead of the menu field.
     */
    protected void setMenuTextColor(Menu menu, int id, int textId, int color, boolean isTextColor) {
        if (null != menu) {
            MenuItem item = menu.findItem(id);
            if (null != item) {
                if (isTextColor) {
                    item.setTitle(addColor(getActivityStr(textId), color));
                    item.setIcon(null);
                } else {
                    item.setTitle("");
                    item.setIcon(ContextCompat.getDrawable(mActivity, textId));
                }
            }
        }

    }

    /**
     * A missing menu or item id leaves everything unchanged.
     */
    protected void setMenuTextClickable(int id, boolean isClick) {
        if (null != menu) {
            MenuItem item = menu.findItem(id);
            if (null != item) {
                item.setEnabled(isClick);
            }

        }
    }

    /**
     * Same as above, for the given menu.
     */
    protected void setMenuTextClickable(Menu menu, int id, boolean isClick) {
        if (null != menu) {
            MenuItem item = menu.findItem(id);
            if (null != item) {
                item.setEnabled(isClick);
            }

        }
    }

    private void setStatusView() {
        //设置状态栏背景色
        if (!isFullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            print(TAG, "设置顶部");
            View statusBarView = new View(mActivity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight());
            statusBarView.setBackgroundColor(ContextCompat.getColor(mActivity, statusBgId));
            statusBarView.setLayoutParams(params);
            statusBarView.setId(R.id.top_status_view);
            if (contentView instanceof RelativeLayout) {
                // The first child's params are read before the insert, because after addView index
                // 0 is the status view. The old first child is then placed below it.
                RelativeLayout.LayoutParams paramToolbar = (RelativeLayout.LayoutParams) ((ViewGroup) contentView)
                        .getChildAt(0).getLayoutParams();
                ((ViewGroup) contentView).addView(statusBarView, 0);
                paramToolbar.addRule(RelativeLayout.BELOW, R.id.top_status_view);
            } else if (contentView instanceof LinearLayout) {
                ((ViewGroup) contentView).addView(statusBarView, 0);
            } else if (contentView instanceof FrameLayout) {
                // With no existing child, no status view is added. Otherwise the child is pushed
                // down by a top margin, because a FrameLayout stacks its children.
                View view = ((ViewGroup) contentView).getChildAt(0);
                if (view != null) {
                    FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    ((ViewGroup) contentView).addView(statusBarView, 0);
                    childParams.topMargin += getStatusBarHeight();
                }
            }
        }
    }

    @Override
    public void dispatchTouchEvent(View v, MotionEvent ev) {
        // Any touch passed here hides the soft keyboard for v's window.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void setBackInterface() {
        if (mActivity instanceof OnFragmentSelectListener) {
            // Reports the navigator's current fragment, which need not be this one, as the
            // selected fragment for back handling.
            mBackHandledInterface = (OnFragmentSelectListener) mActivity;
            mBackHandledInterface.setSelectedFragment((BaseFragment) MainNavigator.getInstance()
                    .getCurrentFragment());
        }
    }

    private void handleRationale(int requestCode, Rationale rationale) {
        new PermissionDialog(mActivity, rationale).show();
    }
}
