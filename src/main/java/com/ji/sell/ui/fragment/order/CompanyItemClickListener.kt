/*
 * Handles a tap on one courier item: it records that company's code as the fragment's current
 * choice, then refreshes the adapter so every item redraws its highlight.
 */
package com.ji.sell.ui.fragment.order

import android.view.View
import android.widget.TextView
import com.gavin.common.adapter.ViewHolder
import com.ji.sell.model.order.CompanyBean

internal class CompanyItemClickListener(private val bean: CompanyBean, private val adapter: ExpressCompanyAdapter, private val view: TextView, private val holder: ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.fragment.currExpressCompany = bean.code
        adapter.notifyDataSetChanged()
    }
}
