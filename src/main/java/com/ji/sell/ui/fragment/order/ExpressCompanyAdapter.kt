/*
 * Binds courier companies into grid items. The item whose code matches the fragment's current
 * selection gets the filled style, and the rest get the grey outlined style. Each item's click
 * listener changes that selection and triggers a full rebind.
 */
package com.ji.sell.ui.fragment.order

import android.content.Context
import android.widget.TextView
import com.gavin.common.adapter.CommonAdapter
import com.gavin.common.adapter.ViewHolder
import com.gavin.common.util.UiUtils
import com.ji.sell.R
import com.ji.sell.model.order.CompanyBean

internal class ExpressCompanyAdapter(val fragment: ExpressNoFragment, private val companyList: List<CompanyBean>, context: Context, layoutId: Int, list: List<CompanyBean>) : CommonAdapter<CompanyBean>(context, layoutId, list) {

    override fun convert(holder: ViewHolder, t: CompanyBean?, position: Int) {
        val tvMenuItem = holder.getView<TextView>(R.id.tv_menu_item)
        t?.let {
            tvMenuItem.text = it.desc
            // The comparison reads live fragment state, so after a click and notifyDataSetChanged
            // only items matching the chosen code get the filled style, and none do while the
            // choice is still null.
            if (it.code == fragment.currExpressCompany) {
                tvMenuItem.setBackgroundResource(R.drawable.bg_common_radius4)
                tvMenuItem.setTextColor(UiUtils.getColor(mContext, R.color.text_white))
            } else {
                tvMenuItem.setBackgroundResource(R.drawable.bg_stroke_b7_radius4)
                tvMenuItem.setTextColor(UiUtils.getColor(mContext, R.color.text_b7b7b7))
            }
            holder.getConvertView().setOnClickListener(CompanyItemClickListener(it, this, tvMenuItem, holder))
        }
    }
}
