/*
 * Opens the account cancellation agreement through the main navigator's web screen, with a fixed
 * title and address, whatever link position was tapped.
 */
package com.ji.sell.ui.fragment.user

import com.ji.sell.controller.manager.MainNavigator
import com.ji.sell.model.user.WebParam
import com.ji.sell.ui.view.AutoLinkStyleTextView

class AgreementLinkListener : AutoLinkStyleTextView.OnLinkClickListener {
    override fun onLinkClick(position: Int) {
        MainNavigator.getInstance().showWeb(WebParam().apply {
            pageTile = "用户注销协议"
            url = "http://logout.company.example/"
        })
    }

}
