/*
 * Shows one shop's commission history as a paged, pull-to-refresh list under a header built from
 * the CommissionRecord in the fragment arguments. setupData reads that record, copies its shopId
 * into the request and builds the header before the first setAdapter call. requestParam asks
 * actionsCreator for a page tagged with this fragment's hashCode. The reply comes back through
 * onStoreChange, which sends successes to initData and failures to setAdapterError.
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
import com.ji.sell.helper.DateFormatter
import com.ji.sell.controller.manager.MainNavigator
import com.ji.sell.model.BaseBean
import com.ji.sell.model.request.RequestProduct
import com.ji.sell.model.user.CommissionRecord
import com.ji.sell.model.user.Wallet
import com.ji.sell.model.user.WalletBean
import com.ji.sell.stores.UserStore
import com.ji.sell.ui.fragment.PullToRefreshParentFragment
import com.ji.sell.ui.view.CommissionRecordDetailHeadView

import de.greenrobot.event.Subscribe

class CommissionRecordDetailFragment : PullToRefreshParentFragment() {

    /**
     * Reused for every page request: shopId is set once in setupData, and each requestParam call
     * overwrites pageNum.
     */
    private val requestList = RequestProduct()
    /**
     * Only changed in place and never reassigned, so the list handed to the adapter in setAdapter
     * is the same one that initData fills.
     */
    private var walletList: MutableList<Wallet> = mutableListOf()
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    private val userStore: UserStore

    private var commissionRecord: CommissionRecord? = null

    private var headerAndFooterWrapper: HeaderAndFooterWrapper<Wallet>? = null

    private var headView: CommissionRecordDetailHeadView? = null

    init {
        userStore = UserStore.getInstance()
    }

    /**
     * The first call builds the adapter and its header wrapper. Later calls reinstall that wrapper
     * if the RecyclerView currently holds an EmptyWrapper, and otherwise only notify it that the
     * data changed.
     */
    private fun setAdapter() {
        if (headerAndFooterWrapper ==  null) {
            headerAndFooterWrapper = HeaderAndFooterWrapper(object : CommonAdapter<Wallet>(mActivity, R.layout.item_commission_record_detail, walletList) {
                override fun convert(holder: ViewHolder, wallet: Wallet, position: Int) {
                    holder.setText(R.id.tvOperateDes, wallet.operateTypeDes)
                    holder.setText(R.id.tvOperateTime, DateFormatter.formatDateTime(wallet.createTime))
                    holder.setText(R.id.tvOperateAmount, UiUtils.formatString(mActivity, R.string.add_a_yuan, wallet.operateAmount))
                }
            })
            // The header is attached only here, on first creation, so headView must already exist;
            // setupData creates it before calling setAdapter.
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
        baseBean as WalletBean
        // Example: page 1 with 20 rows leaves 20 rows, then page 2 with 20 rows leaves 40; a new
        // page 1 clears the list and starts it over.
        if (baseBean.pageNum == 1) {
            walletList.clear()
        }
        walletList.addAll(baseBean.data)
        setAdapter()
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_my_balance)
        initView(userStore)
    }

    @Subscribe
    fun onStoreChange(event: UserStore.UserStoreChangeEvent) {
        // Replies tagged with any other request code are ignored, so only answers to this
        // fragment's own requestParam calls are handled.
        if (event.action.requestCode != hashCode) {
            return
        }
        when (event.action.type) {
            "commission_record_one_shop" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    initData(event.action.data as WalletBean)
                } else {
                    setAdapterError(event)
                }
            }
        }
    }

    override fun requestParam(page: Int) {
        super.requestParam(page)
        requestList.pageNum = page
        actionsCreator.getCommissionRecordOneShop(requestList, mActivity, hashCode)
    }

    override fun setupData() {
        super.setupData()
        RecyclerViewUtils.addVerticalSpaceWithEdges(mActivity, mRecyclerView, R.dimen.dp_8, true)
        // Throws if the fragment was opened without arguments or without a commissionRecord entry,
        // because both the !! and the non-null cast fail on null.
        commissionRecord = arguments!!.getSerializable("commissionRecord") as CommissionRecord
        requestList.shopId = commissionRecord?.shopId
        headView = CommissionRecordDetailHeadView(mActivity)
        headView?.setData(commissionRecord)
        setAdapter()
    }

    override fun setupView() {
        super.setupView()
        toolbar.title = UiUtils.getStringById(mActivity, R.string.title_commission_record_detail)
        toolbar.setNavigationIcon(R.mipmap.ico_back)
        appActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(BackClickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object BackClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            MainNavigator.getInstance().handleBackPressed()
        }
    }

}
