/*
 * Navigates NotLoginActivity's screens with the same pattern as the main navigator, but in the
 * new_frame container under the tag "newFragmentTag". setActivity must be called first to supply
 * the FragmentManager. replaceFragment performs an animated replace whose back-stack entry is
 * named by fragment class, and the pop methods unwind that stack.
 */
package com.ji.sell.controller.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ji.sell.R;
import com.ji.sell.controller.base.BaseFragment;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.ui.activity.NotLoginActivity;
import com.ji.sell.ui.fragment.home.GuideFragment;
import com.ji.sell.ui.fragment.user.LoginFragment;
import com.ji.sell.ui.fragment.user.WebFragment;

public class NotLoginNavigator {
    /**
     * volatile plus the double-checked lock in getInstance means no thread can see a half-built
     * instance.
     */
    private static volatile NotLoginNavigator instance;

    private FragmentTransaction transaction;
    private NotLoginActivity activity;
    private FragmentManager fragmentManager;

    private NotLoginNavigator() {

    }

    public static NotLoginNavigator getInstance() {
        if (instance == null) {
            synchronized (NotLoginNavigator.class) {
                if (instance == null) {
                    instance = new NotLoginNavigator();
                }
            }
        }
        return instance;
    }

    public void replaceFragment(Fragment fragment) {
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_from_right
                , R.anim.fragment_slide_out_to_left
                , R.anim.fragment_slide_in_from_left
                , R.anim.fragment_slide_out_to_right);
        // Using a tag distinct from the main navigator's lets handleBackPressed find this
        // activity's top screen.
        transaction.replace(R.id.new_frame, fragment, "newFragmentTag");
        transaction.addToBackStack(fragment.getClass().getName());
        // Commits even after state is saved instead of throwing, at the risk of losing the change
        // on restore.
        transaction.commitAllowingStateLoss();
    }

    public NotLoginActivity getActivity() {
        return activity;
    }

    public int getBackStackCount() {
        if (fragmentManager == null) {
            return 0;
        } else {
            return fragmentManager.getBackStackEntryCount();
        }
    }

    /**
     * Acts only once the BaseFragment animation has ended. With one entry it pops everything and
     * returns true; with more it pops one entry and returns false.
     */
    public boolean handleBackPressed() {
        Fragment fragment = fragmentManager.findFragmentByTag("newFragmentTag");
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

    public void popToRoot() {
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popToTag(String tag) {
        fragmentManager.popBackStack(tag, 0);
    }

    public void popToTagInclusive(String tag) {
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Must come before any navigation, since every replace and pop uses this FragmentManager.
     */
    public void setActivity(NotLoginActivity activity) {
        this.activity = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public void showGuide() {
        // Unlike the main navigator's showGuide, no jump-source argument is attached.
        replaceFragment(new GuideFragment());
    }

    public void showLogin() {
        replaceFragment(new LoginFragment());
    }
}
