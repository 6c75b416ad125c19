/*
 * One shared click listener that, for any view clicked, hands the back action to MainNavigator's
 * handleBackPressed.
 */
package com.ji.sell.ui.fragment.user

import android.view.View
import com.ji.sell.controller.manager.MainNavigator

/**
 * @description ToolBar返回按钮点击
 */
internal class ExpressBackClickListener private constructor() : View.OnClickListener {

    override fun onClick(v: View) {
        MainNavigator.getInstance().handleBackPressed()
    }

    companion object {
        val instance = ExpressBackClickListener()
    }

}
