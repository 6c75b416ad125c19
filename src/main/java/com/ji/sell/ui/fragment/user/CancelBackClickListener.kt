/*
 * Toolbar back handler for the cancellation screen; it hands the back action to the main
 * navigator.
 */
package com.ji.sell.ui.fragment.user

import android.view.View
import com.ji.sell.controller.manager.MainNavigator

internal object CancelBackClickListener : View.OnClickListener {
    override fun onClick(view: View) { MainNavigator.getInstance().handleBackPressed() }
}
