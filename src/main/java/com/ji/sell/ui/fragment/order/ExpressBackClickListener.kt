/*
 * Toolbar back handler for the courier screen; it hands the back action to the main navigator.
 */
package com.ji.sell.ui.fragment.order

import android.view.View
import com.ji.sell.controller.manager.MainNavigator

internal object ExpressBackClickListener : View.OnClickListener {
    override fun onClick(view: View) { MainNavigator.getInstance().handleBackPressed() }
}
