/*
 * Lists per-shop commission records, page by page with pull to refresh, under a header that shows
 * the total commission string passed in the arguments. setupData reads that total, builds the
 * header and calls setAdapter. requestParam asks actionsCreator for a page tagged with this
 * fragment's hashCode. onStoreChange accepts only replies carrying that code, sending successes to
 * initData and failures to setAdapterError. Tapping a row passes that row's record to
 * MainNavigator.showCommissionRecordDetail.
 */
package com.ji.sell.ui.fragment.user

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View

import butterknife.BindView

import com.gavin.common.adapter.CommonAdapter
import com.gavin.common.adapter.EmptyWrapper
import com.gavin.common.adapter.HeaderAndFooterWrapper
import com.gavin.common.adapter.ViewHolder
import com.gavin.common.util.RecyclerViewUtils
import com.gavin.common.util.UiUtils
import com.ji.sell.R
import com.ji.sell.action.Action
import com.ji.sell.controller.manager.MainNavigator
import com.ji.sell.model.BaseBean
import com.ji.sell.model.request.RequestList
import com.ji.sell.model.user.CommissionRecord
import com.ji.sell.model.user.CommissionRecordBean
import com.ji.sell.stores.UserStore
import com.ji.sell.ui.fragment.PullToRefreshParentFragment
import com.ji.sell.ui.view.CommissionRecordHeadView

import de.greenrobot.event.Subscribe

class CommissionRecordFragment : PullToRefreshParentFragment() {

    private var commissionList: MutableList<CommissionRecord> = mutableListOf()
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    private val userStore: UserStore
    private var commission: String? = null

    /**
     * Reused across requests; only pageNum changes, and it is set on each requestParam call.
     */
    private val requestList = RequestList()
    private var headerAndFooterWrapper: HeaderAndFooterWrapper<CommissionRecord>? = null

    private var headView: CommissionRecordHeadView? = null

    init {
        userStore = UserStore.getInstance()
    }

    /**
     * On the first call the layers are CommonAdapter inside EmptyWrapper, which has
     * view_not_content_commission as its empty view, inside HeaderAndFooterWrapper, so the header
     * sits above either one. Later calls reinstall the header wrapper if an EmptyWrapper is
     * currently set on the RecyclerView, and otherwise only notify it.
     */
    private fun setAdapter() {
        if (headerAndFooterWrapper ==  null) {
            val adapter = object : CommonAdapter<CommissionRecord>(mActivity, R.layout.item_commission_record, commissionList) {
                override fun convert(holder: ViewHolder, commissionRecord: CommissionRecord, position: Int) {
                    // The label is shop name, "@", then area name, for example "Shop@Area", or the
                    // shop name alone when the record has no area.
                    holder.setText(R.id.tvShopName, commissionRecord.shopName + (commissionRecord.postCodeVo?.let { "@" + it.areaName } ?: ""))
                    holder.setText(R.id.tvCommission, commissionRecord.commissionAmount)
                    // A new listener is set on every bind, so a recycled row view always opens the
                    // record it is showing at that moment.
                    holder.convertView.setOnClickListener(RecordClickListener(commissionRecord))
                }
            }
            val emptyWrapper = EmptyWrapper(adapter)
            emptyWrapper.setEmptyView(R.layout.view_not_content_commission)
            headerAndFooterWrapper = HeaderAndFooterWrapper(emptyWrapper)
            // The header is added only when the wrapper is first built, so headView has to exist
            // first; setupData creates it just before calling setAdapter.
            headerAndFooterWrapper?.addHeaderView(headView)
            mRecyclerView.adapter = headerAndFooterWrapper
        } else {
            if (mRecyclerView.adapter is EmptyWrapper<*>) {
                mRecyclerView.adapter = headerAndFooterWrapper
            } else {
                headerAndFooterWrapper?.notifyDataSetChanged()
            }
        }
    }

    override fun initData(baseBean: BaseBean) {
        super.initData(baseBean)
        baseBean as CommissionRecordBean
        // Example: page 1 with 10 records gives 10 rows, and page 2 with 10 more gives 20;
        // receiving page 1 again replaces everything.
        if (baseBean.pageNum == 1) {
            commissionList.clear()
        }
        commissionList.addAll(baseBean.data)
        setAdapter()
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_my_balance)
        initView(userStore)
    }

    @Subscribe
    fun onStoreChange(event: UserStore.UserStoreChangeEvent) {
        // Store events for other requests arrive here too; only those tagged with this fragment's
        // hashCode in requestParam are processed.
        if (event.action.requestCode != hashCode) {
            return
        }
        when (event.action.type) {
            "commission_record" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    initData(event.action.data as CommissionRecordBean)
                } else {
                    setAdapterError(event)
                }
            }
        }
    }

    override fun requestParam(page: Int) {
        super.requestParam(page)
        requestList.pageNum = page
        actionsCreator.getCommissionRecord(requestList, mActivity, hashCode)
    }

    override fun setupData() {
        super.setupData()
        RecyclerViewUtils.addVerticalSpaceWithEdges(mActivity, mRecyclerView, R.dimen.dp_8, true)
        // The !! throws when the fragment has no arguments; a missing commission key only leaves
        // commission null, and that null goes to the header unchanged.
        commission = arguments!!.getString("commission")
        headView = CommissionRecordHeadView(mActivity)
        headView?.setTotalCommissionData(commission)
        setAdapter()
    }

    override fun setupView() {
        super.setupView()
        toolbar.title = UiUtils.getStringById(mActivity, R.string.title_commission_record)
        toolbar.setNavigationIcon(R.mipmap.ico_back)
        appActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(BackClickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Keeps the record bound to one row, so the click passes exactly that record to
     * showCommissionRecordDetail.
     */
    private class RecordClickListener(private val commissionRecord: CommissionRecord) : View.OnClickListener {
        override fun onClick(v: View?) {
            MainNavigator.getInstance().showCommissionRecordDetail(commissionRecord)
        }
    }

    /**
     * Holds no state, so a single shared instance serves as the toolbar's back handler.
     */
    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            MainNavigator.getInstance().handleBackPressed()
        }
    }
}
