/*
 * Shows a header for one commission record. Construction inflates the layout into this view and
 * binds its four text views. After that, setData fills those views from a CommissionRecord.
 */
package com.ji.sell.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.ji.sell.R
import com.ji.sell.model.user.CommissionRecord

class CommissionRecordDetailHeadView(private var mContext: Context) :
    RelativeLayout(mContext) {

    @BindView(R.id.tvShopName)
    lateinit var tvShopName: TextView

    @BindView(R.id.tvShopAddress)
    lateinit var tvShopAddress: TextView

    @BindView(R.id.tvTotalCommission)
    lateinit var tvTotalCommission: TextView

    @BindView(R.id.tvSaleNum)
    lateinit var tvSaleNum: TextView


    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_commission_record_detail_head, this)
        // Binding must come after inflate, because the annotated views are looked up among the
        // children inflate just added.
        ButterKnife.bind(this)
    }

    fun setData(commissionRecord: CommissionRecord?) {
        // A null record leaves every view showing its previous text.
        commissionRecord?.run {
            // With postCodeVo present, the area name is added after an @, so shop "A" in area "B"
            // shows "A@B". Without it only the shop name is shown.
            tvShopName.text = shopName + (postCodeVo?.let { "@${it.areaName}" } ?: "")
            tvShopAddress.text = shopAddress
            tvTotalCommission.text = commissionAmount
            tvSaleNum.text = countNum.toString()
        }
    }

}
