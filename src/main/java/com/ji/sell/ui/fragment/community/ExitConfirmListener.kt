/*
 * Stateless dialog-button listener that, whatever button or dialog fires it, passes a back press
 * to MainNavigator.
 */
package com.ji.sell.ui.fragment.community

import android.content.DialogInterface

import com.ji.sell.controller.manager.MainNavigator

internal object ExitConfirmListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        MainNavigator.getInstance().handleBackPressed()
    }
}
