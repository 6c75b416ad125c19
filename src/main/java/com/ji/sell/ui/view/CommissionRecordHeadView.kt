/*
 * Header for the commission record list that shows the user's invite code and total commission,
 * with a copy action for the code. setTotalCommissionData reads the code from UserSession and
 * writes both values into fields and views. The copy click reads the code back from tvInviteCode,
 * so it copies whatever was last displayed there.
 */
package com.ji.sell.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gavin.common.util.UiUtils
import com.ji.sell.R
import com.ji.sell.helper.CommonUtils
import com.ji.sell.helper.UserSession

class CommissionRecordHeadView(private var mContext: Context) :
    RelativeLayout(mContext) {

    @BindView(R.id.tvInviteCode)
    lateinit var tvInviteCode: TextView

    @BindView(R.id.tvCopy)
    lateinit var tvCopy: TextView

    @BindView(R.id.tvTotalCommission)
    lateinit var tvTotalCommission: TextView

    private var inviteCode: String? = null
    private var totalCommission: String? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_commission_record_head, this)
        ButterKnife.bind(this)
    }

    @OnClick(R.id.tvCopy)
    public fun onViewClicked(view: View) {
        // Only tvCopy is bound to this handler, so any other id falls through and does nothing.
        when (view.id) {
            R.id.tvCopy -> {
                // The code is copied from the view's text, not from the inviteCode field.
                CommonUtils.copyToClipboard(mContext, tvInviteCode.text.toString())
                UiUtils.showShortToast(mContext, "复制成功")
            }

        }
    }

    fun setTotalCommissionData(totalCommission: String?) {
        // The code is fetched from the session again on every call, so a changed session value
        // shows on the next update.
        inviteCode = UserSession.getInviteCode(mContext)
        tvInviteCode.text = inviteCode
        this.totalCommission = totalCommission
        tvTotalCommission.text = totalCommission
    }
}
