/*
 * Handles a user toggling one setting's switch through the adapter's fragment. Checked sends "1"
 * for this setting id at once. Unchecked opens a confirm dialog with the setting's popPrompt, and
 * "0" is sent only if the user confirms.
 */
package com.ji.sell.ui.fragment.user

import android.support.v7.widget.SwitchCompat
import android.widget.CompoundButton
import com.gavin.common.adapter.ViewHolder
import com.ji.sell.model.user.UserSetting

/**
 * @description 开关切换：打开时直接提交，关闭时弹窗确认
 */
internal class UserSettingCheckListener(private val setting: UserSetting, private val switchCompat: SwitchCompat, private val adapter: UserSettingAdapter, private val holder: ViewHolder) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (isChecked) {
            true -> {
                adapter.fragment.requestEditUserSetting(setting.id, "1")
            }
            else -> {
                adapter.fragment.showSetDialog(setting.popPrompt, switchCompat, setting.id)
            }
        }

    }

}
