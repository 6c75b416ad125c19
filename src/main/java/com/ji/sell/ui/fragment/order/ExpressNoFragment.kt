/*
 * Lets the user pick a courier company and enter a tracking number for an order, then submits
 * them. Both the company list request and the submission go through the actions creator tagged
 * with this fragment's hashCode. Their results come back as OrderStore events, which onStoreChange
 * filters by that code. The selected company lives in currExpressCompany, which the adapter reads
 * and its click listener writes, while the order itself comes from the fragment arguments. A
 * successful submission shows a tip, navigates back and broadcasts a refresh event.
 */
package com.ji.sell.ui.fragment.order

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.gavin.common.util.DimenUtils
import com.gavin.common.util.UiUtils
import com.gavin.common.util.viewdivider.DividerGridItemDecoration
import com.ji.sell.R
import com.ji.sell.action.Action
import com.ji.sell.controller.manager.MainNavigator
import com.ji.sell.helper.CommonUtils
import com.ji.sell.dispatcher.Event
import com.ji.sell.model.order.CompanyBean
import com.ji.sell.model.request.OrderExpressRequest
import com.ji.sell.model.request.RequestProduct
import com.ji.sell.stores.OrderStore
import com.ji.sell.ui.fragment.ParentLazyFragment
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

class ExpressNoFragment : ParentLazyFragment() {

    private var requestProduct: RequestProduct? = null
    /**
     * Code of the chosen courier company; it is null until the user taps an item, and submission
     * is refused while it is null.
     */
    internal var currExpressCompany: String? = null

    @BindView(R.id.etExpressNo)
    lateinit var etExpressNo: EditText

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tvComplete)
    lateinit var tvComplete: TextView

    private fun setExpressCompanyAdapter(companyList: List<CompanyBean>) {
        val adapter = ExpressCompanyAdapter(this, companyList, mActivity, R.layout.item_dynamic_red, companyList)
        recyclerView.adapter = adapter
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_express_no)
        initView(OrderStore.getInstance())
    }

    @Subscribe
    fun onStoreChange(event: OrderStore.OrderChangeEvent) {
        // only handle results of requests sent by this fragment
        if (event.action.requestCode != hashCode) {
            return
        }
        when (event.action.type) {
            "express_company_list" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    // A new adapter is built for each result, but currExpressCompany is not reset,
                    // so an earlier choice stays highlighted only if its code appears in the new
                    // list.
                    val list = event.action.data as List<CompanyBean>
                    setExpressCompanyAdapter(list)
                }
            }
            "handle_order" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    CommonUtils.showTips(mActivity, UiUtils.getStringById(mActivity, R.string.order_sure_tip))
                    MainNavigator.getInstance().handleBackPressed()
                    // Posted after navigating back, so a subscriber keyed on the
                    // handle_order_refresh_detail string can reload the order.
                    EventBus.getDefault().post(Event(UiUtils.getStringById(mActivity, R.string.handle_order_refresh_detail), null))
                }
            }
            else -> {
            }
        }
    }

    @OnClick(R.id.tvComplete)
    fun onViewClick() {
        if (currExpressCompany == null) {
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.express_5))
            return
        }

        val expressNo = etExpressNo.text.toString()
        // Whitespace-only input such as "   " trims to empty and is rejected just like a blank
        // field.
        if (expressNo.trim() == "") {
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.express_4))
            return
        }

        val orderExpressRequest = OrderExpressRequest()
        orderExpressRequest.expressCompany = currExpressCompany
        orderExpressRequest.expressNo = etExpressNo.text.toString().trim()
        // Requires requestProduct to have been read from the arguments in setupData; the express
        // request is attached to it and the whole product is sent.
        orderExpressRequest.orderId = requestProduct!!.orderId
        requestProduct!!.addOrderExpressRequest = orderExpressRequest
        actionsCreator.handleOrder(requestProduct, mActivity, hashCode)
    }

    override fun sendRequest() {
        super.sendRequest()
        actionsCreator.getExpressCompanyList(mActivity, hashCode)
    }

    override fun setupData() {
        super.setupData()
        if (arguments != null) {
            requestProduct = (arguments!!.getSerializable("requestProduct") as RequestProduct)
        }
        // Four columns; the divider decoration uses the same count, with 16dp spacing converted to
        // pixels.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 4)
        recyclerView.addItemDecoration(DividerGridItemDecoration(4, DimenUtils.dp2pxRound(16f), false))
    }

    override fun setupView() {
        super.setupView()
        setHasOptionsMenu(false)
        toolbar.setNavigationIcon(R.mipmap.ico_back)
        toolbar.title = getActivityStr(R.string.express_1)
        appActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ExpressBackClickListener)
    }

}
