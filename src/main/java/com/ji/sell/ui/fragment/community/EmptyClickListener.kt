/*
 * Stateless singleton that, when the empty view is tapped, calls showApplyOpenShopFirst on the
 * shared MainNavigator.
 */
package com.ji.sell.ui.fragment.community

import com.gavin.common.adapter.EmptyWrapper
import com.ji.sell.controller.manager.MainNavigator

/**
 * Description: 空view点击回调
 *
 */
internal object EmptyClickListener : EmptyWrapper.OnEmptyClickListener {
    override fun onEmptyClick() {
        MainNavigator.getInstance().showApplyOpenShopFirst()
    }
}
