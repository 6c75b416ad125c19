/*
 * On the dialog's cancel button, sets the given switch checked again, which also fires whatever
 * checked listener the switch then holds.
 */
package com.ji.sell.ui.fragment.user

import android.content.DialogInterface
import android.support.v7.widget.SwitchCompat

/**
 * @description 取消时将开关恢复为打开状态
 */
internal class SwitchRevertListener(private val switchCompat: SwitchCompat) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        switchCompat.isChecked = true
    }

}
