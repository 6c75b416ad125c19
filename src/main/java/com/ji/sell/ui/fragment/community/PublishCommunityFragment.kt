/*
 * Screen for writing a new notice with a title and content, submitted from the toolbar menu. Both
 * the system back press and the toolbar icon go through leave. leave exits at once when both
 * fields are empty and otherwise asks for confirmation first. clickSubmit validates the fields,
 * fills requestShopNotice and sends it through actionsCreator tagged with this fragment's
 * hashCode. onStoreChange acts only on CommunityStore events carrying that code. On success it
 * goes back and posts the refresh event that MyCommunityFragment listens for.
 */
package com.ji.sell.ui.fragment.community

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import butterknife.BindView

import com.gavin.common.util.UiUtils
import com.gavin.common.permission.DialogBuilder
import com.ji.sell.R
import com.ji.sell.action.Action
import com.ji.sell.dispatcher.Event
import com.ji.sell.helper.CommonUtils
import com.ji.sell.controller.manager.MainNavigator
import com.ji.sell.model.request.RequestShopNotice
import com.ji.sell.stores.CommunityStore
import com.ji.sell.ui.fragment.ParentLazyFragment

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

/**
 * 我的 - 社圈 - 发布社圈
 *
 */
class PublishCommunityFragment : ParentLazyFragment() {
    private val communityStore = CommunityStore.instance
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.et_title)
    lateinit var etTitle: EditText
    @BindView(R.id.et_content)
    lateinit var etContent: EditText
    private val requestShopNotice = RequestShopNotice()

    /**
     * Returning true means the fragment handles back itself, and leave decides whether to actually
     * exit.
     */
    override fun onBackPressed(): Boolean {
        leave()
        return true
    }

    override fun setupView() {
        super.setupView()
        toolbar.title = UiUtils.getStringById(mActivity, R.string.publish_post)
        //返回键
        toolbar.setNavigationIcon(R.mipmap.ico_back)
        //把toolbar设置为当前的ActionBar
        getAppActivity().setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                leave()
            }
        })
        setHasOptionsMenu(true)
    }

    private fun leave() {
        // The keyboard is hidden first, whether the screen then closes or the dialog appears.
        CommonUtils.hideSoftInput(etTitle, mActivity)
        if (TextUtils.isEmpty(getEditString(etTitle)) && TextUtils.isEmpty(getEditString(etContent))) {
            MainNavigator.getInstance().handleBackPressed()
        } else {
            // When either field has text, a dialog appears. Only its sure button, through
            // ExitConfirmListener, goes back; cancel has no listener.
            DialogBuilder.newBuilder(context)
                    .setTitle(R.string.tip)
                    .setMessageText(R.string.exit_publish_tip)
                    .setSureButton(R.string.sure, ExitConfirmListener)
                    .setCancelButton(R.string.cancel, null)
                    .show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        inflater.inflate(R.menu.submit, menu)
        setMenuTextColor(R.id.clear, R.string.submit, R.color.text_white, true)
    }

    /**
     * Every menu item, whatever its id, triggers submit.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        clickSubmit()
        return true
    }

    /**
     * 点击确定
     */
    private fun clickSubmit() {
        // The checks run in order: title non-empty, title at least 3 characters, content
        // non-empty, content at most 2000 characters. The first failure shows a toast and stops,
        // so a 2-character title fails the second check.
        if (TextUtils.isEmpty(etTitle.text.toString())) {
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.please_select_title))
            return
        }
        if (etTitle.text.toString().length < 3) {
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.title_rule))
            return
        }
        if (TextUtils.isEmpty(etContent.text.toString())) {
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.please_select_content))
            return
        }
        if (etContent.text.toString().length > 2000) {
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.content_rule))
            return
        }
        // The request fields are filled with getEditString, while the checks above used the raw
        // EditText text.
        requestShopNotice.title = getEditString(etTitle)
        requestShopNotice.content = getEditString(etContent)
        actionsCreator.addShopNotice(requestShopNotice, mActivity, hashCode)
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        // Pan mode shifts the window so the focused field stays visible above the soft keyboard.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.fragment_publish_dynamic)
        initView(communityStore)
    }

    @Subscribe
    fun onStoreChange(event: CommunityStore.CommunityChangeEvent) {
        val action = event.action
        if (action.requestCode != hashCode) return
        when (event.action.type) {
            "add_shop_notice" ->
                //发布社圈信息
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    // The screen is left before the event is posted. The event's type string is
                    // what MyCommunityFragment compares against to refresh its list.
                    MainNavigator.getInstance().handleBackPressed()
                    //发布动态成功后结束当前activity通知刷新列表
                    EventBus.getDefault().post(Event(getActivityStr(R.string.publish_community_refresh_list), ""))
                }
        }
    }
}
