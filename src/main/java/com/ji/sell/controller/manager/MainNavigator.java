/*
 * Pushes screens into MainActivity's main_frame container as a singleton. Each show method builds
 * a fragment, stores its parameters in an argument Bundle under fixed keys (the contract with that
 * fragment), and passes it to replaceFragment. replaceFragment performs an animated replace with a
 * back-stack entry named after the fragment class. setActivity must run before any navigation,
 * because it supplies the FragmentManager. Every pushed screen carries the same tag, so a tag
 * lookup finds the one on top, and the pop methods unwind the stack back to the activity's tab
 * content.
 */
package com.ji.sell.controller.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ji.sell.R;
import com.ji.sell.controller.base.BaseFragment;
import com.ji.sell.model.community.ShopNotice;
import com.ji.sell.model.dynamic.BlackBoard;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.user.CommissionRecord;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.fragment.community.CommunityDetailFragment;
import com.ji.sell.ui.fragment.community.PublishCommunityFragment;
import com.ji.sell.ui.fragment.dynamic.BlackBoardDetailFragment;
import com.ji.sell.ui.fragment.dynamic.MyDynamicFragment;
import com.ji.sell.ui.fragment.dynamic.PublishDynamicFragment;
import com.ji.sell.ui.fragment.home.GuideFragment;
import com.ji.sell.ui.fragment.home.PrintPreviewFragment;
import com.ji.sell.ui.fragment.home.ProductDetailFragment;
import com.ji.sell.ui.fragment.home.SearchProductFragment;
import com.ji.sell.ui.fragment.home.SelectProductLabelFragment;
import com.ji.sell.ui.fragment.home.UpPriceProductDetailFragment;
import com.ji.sell.ui.fragment.order.ExpressNoFragment;
import com.ji.sell.ui.fragment.order.OrderDetailFragment;
import com.ji.sell.ui.fragment.order.SearchOrderFragment;
import com.ji.sell.ui.fragment.user.AboutUsFragment;
import com.ji.sell.ui.fragment.user.AddProductFirstFragment;
import com.ji.sell.ui.fragment.user.AddProductTwoFragment;
import com.ji.sell.ui.fragment.user.AddZfbNoFragment;
import com.ji.sell.ui.fragment.user.ApplyOpenShopFirstFragment;
import com.ji.sell.ui.fragment.user.ApplyOpenShopTwoFragment;
import com.ji.sell.ui.fragment.user.CancelAccountFragment;
import com.ji.sell.ui.fragment.user.CommissionRecordDetailFragment;
import com.ji.sell.ui.fragment.user.CommissionRecordFragment;
import com.ji.sell.ui.fragment.user.ExpressSettingFragment;
import com.ji.sell.ui.fragment.user.LibraryFragment;
import com.ji.sell.ui.fragment.user.MyBalanceFragment;
import com.ji.sell.ui.fragment.user.OpenShopSuccessFragment;
import com.ji.sell.ui.fragment.user.SettingFragment;
import com.ji.sell.ui.fragment.user.ShopInfoFragment;
import com.ji.sell.ui.fragment.user.ShopSelectorFragment;
import com.ji.sell.ui.fragment.user.ShopWithdrawFragment;
import com.ji.sell.ui.fragment.user.UpdateShopAddressFragment;
import com.ji.sell.ui.fragment.user.UpdateShopImgFragment;
import com.ji.sell.ui.fragment.user.UpdateShopNameFragment;
import com.ji.sell.ui.fragment.user.UpdateShopPhoneFragment;
import com.ji.sell.ui.fragment.user.WebFragment;
import com.ji.sell.ui.fragment.user.WithDrawFirstFragment;

import java.io.Serializable;
import java.util.List;

public class MainNavigator {
    /**
     * volatile together with the double-checked lock in getInstance means no thread can see a
     * half-built instance.
     */
    private static volatile MainNavigator instance;

    /**
     * Rebuilt on every replaceFragment; not reused between calls.
     */
    private FragmentTransaction transaction;
    /**
     * Set together with fragmentManager in setActivity. Until then only getBackStackCount and
     * getCurrentFragment handle the null; the other methods need setActivity first.
     */
    private MainActivity activity;
    private FragmentManager fragmentManager;

    private MainNavigator() {

    }

    public static MainNavigator getInstance() {
        if (instance == null) {
            synchronized (MainNavigator.class) {
                if (instance == null) {
                    instance = new MainNavigator();
                }
            }
        }
        return instance;
    }

    public void showLibrary(int jumperSource) {
        Fragment fragment = new LibraryFragment();
        Bundle bundle = new Bundle();
        // Stored under "jumperSource", unlike showGuide, which uses "jumpSource".
        bundle.putInt("jumperSource", jumperSource);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showMyBalance(String balance) {
        Fragment fragment = new MyBalanceFragment();
        Bundle bundle = new Bundle();
        // The balance travels as a string, not a number.
        bundle.putString("balance", balance);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showMyDynamic() {
        replaceFragment(new MyDynamicFragment());
    }

    public void showOpenShopSuccess() {
        replaceFragment(new OpenShopSuccessFragment());
    }

    public void showOrderDetail(long orderId) {
        Fragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showPrintPreview(ProductDetail productDetail) {
        Fragment fragment = new PrintPreviewFragment();
        Bundle bundle = new Bundle();
        // ProductDetail must be Serializable to go into the Bundle.
        bundle.putSerializable("productDetail", productDetail);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showProductDetail(long productId) {
        Fragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("productId", productId);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showPublishCommunity() {
        replaceFragment(new PublishCommunityFragment());
    }

    public void showPublishDynamic() {
        replaceFragment(new PublishDynamicFragment());
    }

    public void showSearchOrder() {
        replaceFragment(new SearchOrderFragment());
    }

    public void showSearchProduct() {
        replaceFragment(new SearchProductFragment());

    }

    public void showSelectProductLabel(ProductDetail productDetail) {
        Fragment fragment = new SelectProductLabelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productDetail", productDetail);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showSetting() {
        replaceFragment(new SettingFragment());
    }

    public void showShopInfo(long shopId) {
        Fragment fragment = new ShopInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showShopSelector() {
        replaceFragment(new ShopSelectorFragment());
    }

    public void showShopWithdraw() {
        replaceFragment(new ShopWithdrawFragment());
    }

    public void showUpPriceProductDetail(long productId) {
        Fragment fragment = new UpPriceProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("productId", productId);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showUpdateShopAddress(long shopId, String shopAddress) {
        Fragment fragment = new UpdateShopAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putString("shopAddress", shopAddress);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showUpdateShopImg(long shopId, String path) {
        Fragment fragment = new UpdateShopImgFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putString("shopImg", path);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showUpdateShopName(long shopId, String shopName) {
        Fragment fragment = new UpdateShopNameFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putString("shopName", shopName);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showUpdateShopPhone(long shopId, String shopPhone) {
        Fragment fragment = new UpdateShopPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        bundle.putString("shopPhone", shopPhone);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showWithDrawFirst() {
        replaceFragment(new WithDrawFirstFragment());
    }

    /**
     * Animations are enter, exit, popEnter, popExit: the new screen slides in from the right over
     * the old one leaving left, and popping reverses both. Replacing the previous fragment keeps
     * only one tagged fragment in main_frame. The class-name entry lets
     * popToTag(X.class.getName()) target it. commitAllowingStateLoss still commits after the
     * activity's state is saved, rather than throwing, but that change can be lost if the activity
     * is restored.
     */
    public void replaceFragment(Fragment fragment) {
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_from_right
                , R.anim.fragment_slide_out_to_left
                , R.anim.fragment_slide_in_from_left
                , R.anim.fragment_slide_out_to_right);
        transaction.replace(R.id.main_frame, fragment, "fragmentTag");
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    public MainActivity getActivity() {
        return activity;
    }

    /**
     * Returns 0 before setActivity has been called.
     */
    public int getBackStackCount() {
        if (fragmentManager == null) {
            return 0;
        } else {
            return fragmentManager.getBackStackEntryCount();
        }
    }


    /**
     * With an empty back stack no pushed screen exists, so the activity's own tab fragment is
     * returned; otherwise the shared tag resolves to the pushed screen on top.
     */
    public Fragment getCurrentFragment() {
        if (fragmentManager == null) {
            return null;
        } else {
            if (fragmentManager.getBackStackEntryCount() == 0) {
                return activity.getCurrentFragment();
            } else {
                return fragmentManager.findFragmentByTag("fragmentTag");
            }
        }
    }

    /**
     * Acts only on a BaseFragment whose transition animation has finished. With one entry it pops
     * to the root and returns true. With more entries it pops one and still returns false; for
     * example, 3 entries become 2. It also returns false when nothing is tagged or an animation is
     * running.
     */
    public boolean handleBackPressed() {
        Fragment fragment = fragmentManager.findFragmentByTag("fragmentTag");
        if (fragment != null && fragment instanceof BaseFragment) {
            if (BaseFragment.isAnimationEnd) {
                if (fragmentManager.getBackStackEntryCount() == 1) {
                    popToRoot();
                    return true;
                } else {
                    fragmentManager.popBackStack();
                }
            }
        }

        return false;
    }

    public void showWeb(WebParam webParam) {
        Fragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webParam", webParam);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * A null name with INCLUSIVE removes every entry, leaving only the tab content.
     */
    public void popToRoot() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popToTag(String tag) {
        // Pops the entries above the named one and keeps it; names are fragment class names from
        // replaceFragment.
        fragmentManager.popBackStack(tag, 0);
    }

    public void popToTagInclusive(String tag) {
        // Like popToTag, but the named entry is popped too.
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Must come before any navigation, since every replace and pop goes through this
     * FragmentManager.
     */
    public void setActivity(MainActivity activity) {
        this.activity = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * Clears pushed screens first so the chosen tab is not hidden beneath them.
     */
    public void switchTab(int index) {
        popToRoot();
        activity.setTabIndex(index);
    }

    public void showAboutUs() {
        replaceFragment(new AboutUsFragment());
    }

    public void showAddProductFirst() {
        replaceFragment(new AddProductFirstFragment());
    }

    public void showAddProductTwo(ProductMenu productMenu) {
        Fragment fragment = new AddProductTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productMenu", productMenu);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showAddZfbNo(String zfbNo, String name) {
        Fragment fragment = new AddZfbNoFragment();
        Bundle bundle = new Bundle();
        // Both values are strings under "zfbNo" and "name".
        bundle.putString("zfbNo", zfbNo);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showApplyOpenShopFirst() {
        replaceFragment(new ApplyOpenShopFirstFragment());
    }

    /**
     * Carries the codes from the first step into the second under "verifyCode", "inviteCode" and
     * "postCodeId".
     */
    public void showApplyOpenShopTwo(String verifyCode, String inviteCode, int postCodeId) {
        Fragment fragment = new ApplyOpenShopTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("verifyCode", verifyCode);
        bundle.putString("inviteCode", inviteCode);
        bundle.putInt("postCodeId", postCodeId);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showBlackBoardDetail(List<BlackBoard> list) {
        Fragment fragment = new BlackBoardDetailFragment();
        Bundle bundle = new Bundle();
        // The cast needs the list itself to implement Serializable (an ArrayList does); any other
        // List fails here with ClassCastException.
        bundle.putSerializable("blackBoards", (Serializable) list);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showCancelAccount() {
        replaceFragment(new CancelAccountFragment());
    }

    public void showCommissionRecordDetail(CommissionRecord commissionRecord) {
        Fragment fragment = new CommissionRecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("commissionRecord", commissionRecord);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showCommissionRecord(String leftAmount) {
        Fragment fragment = new CommissionRecordFragment();
        Bundle bundle = new Bundle();
        // The amount goes in under the key "commission", not under its parameter name.
        bundle.putString("commission", leftAmount);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showCommunityDetail(ShopNotice shopNotice) {
        Fragment fragment = new CommunityDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopNotice", shopNotice);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showExpressNo(RequestProduct requestProduct) {
        Fragment fragment = new ExpressNoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestProduct", requestProduct);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showExpressSetting(long shopId) {
        Fragment fragment = new ExpressSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("shopId", shopId);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    public void showGuide(int jumpSource) {
        Fragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        // Stored under "jumpSource", unlike showLibrary, which uses "jumperSource".
        bundle.putInt("jumpSource", jumpSource);
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }
}
