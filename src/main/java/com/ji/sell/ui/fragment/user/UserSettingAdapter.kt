/*
 * Binds each UserSetting row to its name and a switch that is on only when settingValue is exactly
 * "1", so any other value shows off. The switch tag holds the setting id.
 */
package com.ji.sell.ui.fragment.user

import android.content.Context
import android.support.v7.widget.SwitchCompat
import com.gavin.common.adapter.CommonAdapter
import com.gavin.common.adapter.ViewHolder
import com.ji.sell.R
import com.ji.sell.model.user.UserSetting

class UserSettingAdapter(private val list: MutableList<UserSetting>, context: Context, layoutId: Int, data: MutableList<UserSetting>, val fragment: SettingFragment) : CommonAdapter<UserSetting>(context, layoutId, data) {

    override fun convert(holder: ViewHolder, t: UserSetting?, position: Int) {
        if (t != null) {
            holder.setText(R.id.tvSetName, t.settingName)
            val switch = holder.getView<SwitchCompat>(R.id.switchCompat)
            switch.tag = t.id
            // The listener of the setting this view showed before must not hear the new value.
            switch.setOnCheckedChangeListener(null)
            when(t.settingValue) {
                "1" -> {
                    switch.isChecked = true
                }
                else -> {
                    switch.isChecked = false
                }
            }
            // Attached only after the state is set, so binding sends no edit; the new listener
            // carries this row's setting, so a recycled view reports the setting it now shows.
            switch.setOnCheckedChangeListener(UserSettingCheckListener(t, switch, this, holder))
        }
    }

}
