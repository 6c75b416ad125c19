/*
 * Click listener bound to one ShopNotice. Each tap asks the shared MainNavigator to open that
 * notice's detail screen.
 */
package com.ji.sell.ui.fragment.community

import android.view.View

import com.ji.sell.controller.manager.MainNavigator
import com.ji.sell.model.community.ShopNotice

internal class NoticeClickListener(private val shopNotice: ShopNotice) : View.OnClickListener {

    override fun onClick(v: View) {
        MainNavigator.getInstance().showCommunityDetail(shopNotice)
    }
}
