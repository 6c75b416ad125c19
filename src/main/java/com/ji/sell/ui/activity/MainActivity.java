/*
 * Runs the main screen: four bottom tabs, each backed by one fragment in a list whose index is the
 * tab index. Tab taps and the back key go through setTabSelection. It hides the other fragments,
 * adds or shows the target, and recolours the tab icons and labels. The fragment registered as
 * baseFragment gets the back key after the inherited image preview and before the navigator's back
 * stack. setupView must fill the fragment list before setTabSelection is first called.
 */
package com.ji.sell.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.config.permission.PermissionConstants;
import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.UiUtils;
import com.gavin.common.util.StatusBarUtils;
import com.gavin.umeng.service.PushManager;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.listener.OnFragmentSelectListener;
import com.ji.sell.controller.base.BaseFragment;
import com.ji.sell.controller.manager.AppUpdateChecker;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.ui.fragment.community.MyCommunityFragment;
import com.ji.sell.ui.fragment.home.HomeFragment;
import com.ji.sell.ui.fragment.order.OrderListFragment;
import com.ji.sell.ui.fragment.user.BasicInfoFragment;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */

public class MainActivity extends ParentActivity implements OnFragmentSelectListener {

    /**
     * Icon, label and clickable container for each of the four tabs, bound from the layout; the
     * local, order, board and me tabs match fragment indices 0 to 3.
     */
    @BindView(R.id.iv_tab_local)
    ImageView ivTabLocal;
    @BindView(R.id.tv_tab_local)
    TextView tvTabLocal;
    @BindView(R.id.ll_tab_local)
    LinearLayout llTabLocal;
    @BindView(R.id.iv_tab_order)
    ImageView ivTabOrder;
    @BindView(R.id.tv_tab_order)
    TextView tvTabOrder;
    @BindView(R.id.ll_tab_order)
    LinearLayout llTabOrder;
    @BindView(R.id.iv_tab_board)
    ImageView ivTabBoard;
    @BindView(R.id.tv_tab_board)
    TextView tvTabBoard;
    @BindView(R.id.ll_tab_board)
    LinearLayout llTabBoard;
    @BindView(R.id.iv_tab_me)
    ImageView ivTabMe;
    @BindView(R.id.tv_tab_me)
    TextView tvTabMe;
    @BindView(R.id.ll_tab_me)
    LinearLayout llTabMe;
    @BindView(R.id.bottom_menu_layout)
    LinearLayout bottomMenuLayout;

    /**
     * 用于对Fragment进行管理
     */
    private List<Fragment> fragments = new ArrayList<>();
    // 待返回Fragment
    protected BaseFragment baseFragment;
    // 当前切换的标签
    private int currentTab = 0;

    /**
     * Puts all four tabs back to their plain icon and text_black colour, so that only one tab is
     * highlighted after setTabSelection applies the selected look.
     */
    private void clearSelection() {
        ivTabLocal.setImageResource(R.mipmap.ico_local);
        tvTabLocal.setTextColor(UiUtils.getColor(this, R.color.text_black));
        ivTabOrder.setImageResource(R.mipmap.ico_order);
        tvTabOrder.setTextColor(UiUtils.getColor(this, R.color.text_black));
        ivTabBoard.setImageResource(R.mipmap.ico_board);
        tvTabBoard.setTextColor(UiUtils.getColor(this, R.color.text_black));
        ivTabMe.setImageResource(R.mipmap.ico_me);
        tvTabMe.setTextColor(UiUtils.getColor(this, R.color.text_black));
    }

    // 权限拒绝异常回调
    @PermissionNo(102)
    private void permissionNoS(@NonNull List<String> deniedPermissions) {
        // Request code 102 ties these callbacks to requestPermission in setupData. If a denied
        // permission was refused permanently, the settings prompt is shown; otherwise the same set
        // is asked for again, so the request repeats until all are granted or one is refused for
        // good.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            showGoSettingPermission(deniedPermissions);
        } else {
            requestPermission(102, PermissionConstants.PERMISSIONS);
        }
    }

    // 权限同意异常回调
    @PermissionYes(102)
    private void permissionYesS(@NonNull List<String> grantedPermissions) {
        // The reported grants are checked against the actual permission state, and the settings
        // prompt is shown if any is not held.
        if (!AndPermission.hasPermission(this, grantedPermissions)) {
            showGoSettingPermission(grantedPermissions);
        }
    }

    /**
     * 根据传入的 index 参数来设置选中的Tab页
     */
    private void setTabSelection(int index) {
        // While the flag stored under the guide_is_first key is false, no tab switch happens: the
        // navigator shows the guide with argument 1 and the method returns, leaving currentTab and
        // the highlight unchanged.
        if (!PreferenceHelper.getInstance().getBoolean(this.mContext, UiUtils.getStringById(this.mContext, R.string.guide_is_first))) {
            MainNavigator.getInstance().showGuide(1);
            return;
        }
        if (currentTab != index) {
            currentTab = index;
        }
        // Relies on the list filled by setupView; an index outside 0 to 3 makes fragments.get
        // throw.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        showAndHideFragment(ft, fragments.get(index));
        clearSelection();
        // Each case gives one tab the selected icon and the text_ff7930 colour; an index with no
        // case leaves every tab plain.
        switch (index) {
            case 0:
                ivTabLocal.setImageResource(R.mipmap.ico_local_selected);
                tvTabLocal.setTextColor(UiUtils.getColor(this, R.color.text_ff7930));
                break;
            case 1:
                ivTabOrder.setImageResource(R.mipmap.ico_order_selected);
                tvTabOrder.setTextColor(UiUtils.getColor(this, R.color.text_ff7930));
                break;
            case 2:
                ivTabBoard.setImageResource(R.mipmap.ico_board_selected);
                tvTabBoard.setTextColor(UiUtils.getColor(this, R.color.text_ff7930));
                break;
            case 3:
                ivTabMe.setImageResource(R.mipmap.ico_me_selected);
                tvTabMe.setTextColor(UiUtils.getColor(this, R.color.text_ff7930));
                break;
        }
    }

    /**
     * 替换fragment
     */
    private void showAndHideFragment(FragmentTransaction ft, Fragment targetFragment) {
        // One transaction covers every tab fragment: the target is shown and the others are
        // hidden.
        for (Fragment f : fragments) {
            if (targetFragment == f) {
                // A fragment already in the manager is only shown again, and only on these later
                // visits does it become baseFragment; the fourth tab also reissues its request on
                // each revisit.
                if (f.isAdded() || f.isVisible() || f.isRemoving()) {
                    setSelectedFragment((BaseFragment) f);
                    if (f instanceof BasicInfoFragment) {
                        ((BasicInfoFragment) f).sendRequest();
                    }
                } else {
                    // On a first visit the fragment is added to main_frame with all four
                    // animations set to 0, so it appears without a transition.
                    ft.setCustomAnimations(0, 0, 0, 0);
                    ft.add(R.id.main_frame, f);
                }
                ft.show(f);
            } else {
                if (f != null) {
                    // Fragments already hidden and not marked visible to the user are skipped
                    // rather than hidden again.
                    if (f.isHidden() && !f.getUserVisibleHint()) {
                        continue;
                    }
                    ft.hide(f);
                }
            }
        }
        // Commits even after the activity state was saved, so such a switch does not throw but may
        // be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    ////////////////////////////////////////// public ////////////////////////////////////

    public Fragment getCurrentFragment() {
        // currentTab starts at 0, so before any switch this returns the home fragment.
        return fragments.get(currentTab);
    }

    public void setBottomMenuVisibility(int visibility) {
        bottomMenuLayout.setVisibility(visibility);
    }

    ////////////////////////////////////////// override ////////////////////////////////////

    @Override
    public void onBackPressed() {
        // The first of these handlers to consume back ends the handling.
        if (onParentBackPressed()) {
            return;
        }
        if (baseFragment != null && baseFragment.onBackPressed()) {
            return;
        }
        // With an empty navigator stack, back on another tab first returns to tab 0, and only back
        // on tab 0 exits the app.
        if (MainNavigator.getInstance().getBackStackCount() < 1) {
            if (currentTab == 0) {
                CommonUtils.exitApp();
            } else {
                setTabSelection(0);
            }
        } else {
            MainNavigator.getInstance().handleBackPressed();
        }
    }

    ////////////////////////////////////////// interface ////////////////////////////////////

    @Override
    public void setSelectedFragment(BaseFragment fragment) {
        // Called by fragments through OnFragmentSelectListener and by showAndHideFragment; the
        // stored fragment gets back presses before the navigator.
        baseFragment = fragment;
    }

    public void setTabIndex(int index) {
        setTabSelection(index);
    }

    ////////////////////////////////////////// protected ////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating the activity; it starts WelcomeActivity
        // and finishes this instance, while init below still runs.
        if (savedInstanceState != null) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
        init(R.layout.activity_main);
    }

    @Override
    protected void setupView() {
        super.setupView();
        MainNavigator.getInstance().setActivity(this);
        StatusBarUtils.setActivityTranslucentStatusAlpha(MainActivity.this, 0.0F);
        StatusBarUtils.setStatusBarColorRes(MainActivity.this, R.color.bg_transparent);
        // Insertion order sets tab indices 0 to 3 and must match the casts in onViewClicked and
        // the cases in setTabSelection.
        fragments.add(new HomeFragment());
        fragments.add(new OrderListFragment());
        fragments.add(new MyCommunityFragment());
        fragments.add(new BasicInfoFragment());
        // 友盟推送设置别名
        if (UserSession.isLoggedIn(this)) {
            // The push alias is the alias prefix followed by the user id. A session that is not
            // logged in gets an empty alias.
            PushManager.getInstance().setAlias(this, CommonUtils.getAliasPrefix() + UserSession.loadUserId(this));
        } else {
            PushManager.getInstance().setAlias(this, "");
        }
    }

    @Override
    protected void setupData() {
        // setTabSelection(0) relies on setupView having filled the fragment list; the permission
        // result comes back later through the callbacks for code 102.
        requestPermission(102, PermissionConstants.PERMISSIONS);
        setTabSelection(0);
        AppUpdateChecker.getInstance().checkUpdateNow(this);
    }

    ////////////////////////////////////////// onclick ////////////////////////////////////

    @OnClick({R.id.ll_tab_local, R.id.ll_tab_order, R.id.ll_tab_board, R.id.ll_tab_me})
    public void onViewClicked(View view) {
        // Tapping the tab already shown on tabs 0 to 2 makes its fragment scroll to the top and
        // refresh instead of switching, and the casts rely on the list order. The me tab always
        // calls setTabSelection, so a repeat tap shows it again and reissues its request.
        switch (view.getId()) {
            case R.id.ll_tab_local:
                if (currentTab == 0) {
                    ((HomeFragment) fragments.get(currentTab)).scrollTopAndAutoRefresh();
                } else {
                    setTabSelection(0);
                }
                break;
            case R.id.ll_tab_order:
                if (currentTab == 1) {
                    ((OrderListFragment) fragments.get(currentTab)).scrollTopAndAutoRefresh();
                } else {
                    setTabSelection(1);
                }
                break;
            case R.id.ll_tab_board:
                if (currentTab == 2) {
                    ((MyCommunityFragment) fragments.get(currentTab)).scrollTopAndAutoRefresh();
                } else {
                    setTabSelection(2);
                }
                break;
            case R.id.ll_tab_me:
                setTabSelection(3);
                break;
        }
    }

    //////////////////////////////// onPause & onResume ///////////////////////////////

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent can time this screen's session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
