/*
 * Lets a listener receive the BaseFragment that has just become selected.
 */
package com.ji.sell.listener;

import com.ji.sell.controller.base.BaseFragment;

public interface OnFragmentSelectListener {

    public void setSelectedFragment(BaseFragment selectedFragment);

}
