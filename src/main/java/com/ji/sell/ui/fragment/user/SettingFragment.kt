/*
 * Shows the user's on/off settings as a list of switches and sends edits back. sendRequest asks
 * for the settings, and the matching UserStore event stores the list and builds a
 * UserSettingAdapter. That adapter gives each switch a UserSettingCheckListener. Turning a switch
 * on calls requestEditUserSetting with "1" at once. Turning it off goes through showSetDialog,
 * which sends "0" on confirm and sets the switch back on when cancelled.
 */
package com.ji.sell.ui.fragment.user

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import butterknife.BindView
import com.gavin.common.permission.DialogBuilder
import com.gavin.common.util.UiUtils
import com.ji.sell.R
import com.ji.sell.action.Action
import com.ji.sell.model.request.RequestSetting
import com.ji.sell.model.user.UserSetting
import com.ji.sell.stores.UserStore
import com.ji.sell.ui.fragment.ParentLazyFragment
import de.greenrobot.event.Subscribe

/**
 *@描述: 设置
 */
class SettingFragment : ParentLazyFragment() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    /**
     * Null until the first successful load; setSettingAdapter does nothing while it is null.
     */
    private var userSettingList: MutableList<UserSetting>? = null

    /**
     * Sends one setting's new value as a string, "1" or "0" as the listeners use it; the reply
     * comes back as "edit_user_setting".
     */
    fun requestEditUserSetting(id: Long, setValue: String) {
        val setting = RequestSetting()
        setting.id = id
        setting.settingValue = setValue
        actionsCreator.editUserSetting(setting, mActivity, this.hashCode)
    }

    private fun setSettingAdapter() {
        if (userSettingList != null) {
            // The same list goes in as both list arguments, and every successful load builds a new
            // adapter.
            recyclerView.adapter = UserSettingAdapter(userSettingList!!, mActivity, R.layout.item_setting, userSettingList!!, this@SettingFragment)
        }
    }

    private fun setSwitchValue(switchCompat: SwitchCompat) {
        switchCompat.setOnCheckedChangeListener(null)
    }

    /**
     * Called after the switch has already turned off, so confirming keeps it off and sends "0",
     * while cancelling turns it back on through SwitchRevertListener.
     */
    fun showSetDialog(popPrompt: String, switchCompat: SwitchCompat, settingId: Long) {
        DialogBuilder.builder(context)
                .setTitle(R.string.tip)
                .message(popPrompt)
                .positiveButton(R.string.sure, DialogInterface.OnClickListener { _, i ->
                    requestEditUserSetting(settingId, "0")
                })
                .negativeButton(R.string.cancel, SwitchRevertListener(switchCompat))
                .show()
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_setting)
        initView(UserStore.getInstance())
    }

    @Subscribe
    fun onStoreChange(event: UserStore.UserStoreChangeEvent) {
        // Replies to requests sent with another request code are skipped.
        if (event.action.requestCode != this.hashCode) {
            return
        }
        when (event.action.type) {
            "get_user_setting" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    // Unchecked cast; the loaded list replaces any earlier one.
                    userSettingList = event.action.data as MutableList<UserSetting>
                    setSettingAdapter()
                }
            }
            "edit_user_setting" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                }
            }
        }
    }

    override fun sendRequest() {
        super.sendRequest()
        actionsCreator.getUserSetting(mActivity, this.hashCode)
    }

    override fun setupData() {
        super.setupData()
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
    }

    override fun setupView() {
        super.setupView()
        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.setting))
        toolbar.setNavigationIcon(R.mipmap.ico_back)
        appActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(SettingBackClickListener.instance)
    }
}
