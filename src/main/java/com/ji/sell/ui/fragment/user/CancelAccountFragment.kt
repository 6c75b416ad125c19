/*
 * Shows the account cancellation screen: a description naming the logged-in account, an agreement
 * link, and a button that asks for confirmation before calling the logout API. The local session
 * is ended and the not-logged-in activity opened only after that server call succeeds.
 */
package com.ji.sell.ui.fragment.user

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.widget.TextView
import butterknife.BindView
import com.gavin.common.permission.DialogBuilder
import com.gavin.common.util.UiUtils
import com.ji.sell.R
import com.ji.sell.api.ApiManager
import com.ji.sell.api.ApiObserver
import com.ji.sell.helper.CommonUtils
import com.ji.sell.helper.UserSession
import com.ji.sell.ui.fragment.ParentLazyFragment
import com.ji.sell.ui.view.AutoLinkStyleTextView

class CancelAccountFragment : ParentLazyFragment() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvAgreement)
    lateinit var tvAgreement: AutoLinkStyleTextView

    @BindView(R.id.tvDes1)
    lateinit var tvDes1: TextView

    @BindView(R.id.tvNext)
    lateinit var tvNext: TextView

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_cancel_account)
        // No store is passed here because results come straight from the API observer rather than
        // from store events.
        initView(null)
    }

    override fun setupData() {
        super.setupData()
        val loginResult = UserSession.loadLoginResult(mActivity)
        // Expects a mobile number of at least seven characters; for 13812345678 the masked form is
        // 138****5678, built from the first three characters and everything from index 7.
        if (TextUtils.isEmpty(loginResult.mobile)) {
            // Without a mobile number, the user name is shown in full.
            tvDes1.text = "将${loginResult.userName}所绑定的账号注销后"
        } else {
            // mask the middle digits of the mobile number
            tvDes1.text = "将${loginResult.mobile.substring(0, 3)}****${loginResult.mobile.substring(7, loginResult.mobile.length)}所绑定的账号注销后"
        }
        tvAgreement.setOnClickCallBack(AgreementLinkListener())
        tvNext.setOnClickListener {
            DialogBuilder.create(mActivity).cancelable(true)
                    .setTitle(R.string.tip)
                    .message("确认注销账号？")
                    .positiveButton(R.string.sure, DialogInterface.OnClickListener { dialogInterface, i ->
                        ApiManager.getInstance().logout()
                                .subscribe(object : ApiObserver<String>(mActivity, true, true, 2) {
                                    // Called with the server's reply on success; the local session
                                    // is ended before the not-logged-in activity starts, so the
                                    // new screen opens only after logout has run.
                                    override fun onNext(t: String) {
                                        super.onNext(t)
                                        UiUtils.showShortToast(mActivity, "注销成功")
                                        UserSession.logout(mActivity)
                                        CommonUtils.startNotLoginActivity(mActivity)
                                    }
                                })
                    })
                    .negativeButton(R.string.cancel, null).show()
        }
    }

    override fun setupView() {
        super.setupView()
        toolbar.title = "注销账号"
        toolbar.setNavigationIcon(R.mipmap.ico_back)
        appActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(CancelBackClickListener)
    }

}
