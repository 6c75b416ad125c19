/*
 * Shows the current user's notices in a pull-to-refresh RecyclerView, with a header view above the
 * list and an empty layout when there are no items. Setup reads the login result, and requestParam
 * asks for pages through actionsCreator, tagged with this fragment's hashCode. onStoreChange then
 * takes CommunityStore events and drops any whose requestCode differs. A successful list result
 * goes through initData, which keeps shopNoticeList as the one list the adapter reads. setAdapter
 * builds the wrapper chain once and afterwards only reattaches it or notifies it. A closed shop
 * gets a separate empty-only adapter instead, and a publish event triggers a delayed refresh.
 */
package com.ji.sell.ui.fragment.community

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.gavin.common.adapter.CommonAdapter
import com.gavin.common.adapter.EmptyWrapper
import com.gavin.common.adapter.HeaderAndFooterWrapper
import com.gavin.common.adapter.MultiItemTypeAdapter
import com.gavin.common.adapter.ViewHolder
import com.gavin.common.util.RecyclerViewUtils
import com.ji.sell.R
import com.ji.sell.action.Action
import com.ji.sell.dispatcher.Event
import com.ji.sell.helper.CommonUtils
import com.ji.sell.helper.DateFormatter
import com.ji.sell.helper.UserSession
import com.ji.sell.model.BaseBean
import com.ji.sell.model.community.ShopNotice
import com.ji.sell.model.community.ShopNoticeBean
import com.ji.sell.model.request.RequestShopNotice
import com.ji.sell.model.user.Shop
import com.ji.sell.stores.CommunityStore
import com.ji.sell.ui.dialog.DeleteNoticeDialog
import com.ji.sell.ui.fragment.PullToRefreshParentFragment
import com.ji.sell.ui.view.MyDynamicHeadView

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 我的-社圈
 *
 */
class MyCommunityFragment : PullToRefreshParentFragment() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    private val communityStore = CommunityStore.instance
    /**
     * Shared by reference with the CommonAdapter. Once the adapter exists it must be changed in
     * place, or the adapter keeps reading the old list.
     */
    private var shopNoticeList: MutableList<ShopNotice>? = null
    /**
     * Null until setAdapter first builds the chain. Afterwards it marks that the list adapter
     * already exists.
     */
    private var headerAndFooterWrapper: HeaderAndFooterWrapper<*>? = null
    private lateinit var myDynamicHeadView: MyDynamicHeadView
    private val requestShopNotice = RequestShopNotice()
    /**
     * companyShop and userId decide who may delete a notice on long press. shop decides whether
     * notices are fetched at all.
     */
    private var companyShop: Boolean = false
    private var shop: Shop? = null
    private var userId: Long = 0

    override fun setupData() {
        super.setupData()
        // In this fragment, shop, companyShop and userId are read from the login result only here,
        // not on each refresh.
        val result = UserSession.loadLoginResult(mActivity)
        shop = result.shopVo
        companyShop = result.isCompanyShop
        userId = result.userId
        myDynamicHeadView = MyDynamicHeadView(mActivity)
        myDynamicHeadView.setType(1)
    }

    override fun setupView() {
        super.setupView()
        toolbar.title = getActivityStr(R.string.bottom_my_community)
        //返回键
        toolbar.navigationIcon = null
        //把toolbar设置为当前的ActionBar
        getAppActivity().setSupportActionBar(toolbar)
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_home)
        initView(communityStore)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onStoreChange(event: CommunityStore.CommunityChangeEvent) {
        val action = event.action
        // Results for requests sent with another requestCode are ignored, so events meant for
        // other screens do not change this list.
        if (action.requestCode != hashCode) return
        when (event.action.type) {
            "shop_notice_list" ->
                //查询我的社圈列表
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    initData(event.action.data as ShopNoticeBean)
                } else {
                    setAdapterError(event)
                }
            "delete_shop_notice" ->
                //删除社圈信息
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    // After a successful delete the whole list reloads through pull-to-refresh;
                    // nothing is removed locally.
                    refreshView.autoRefresh()
                }
        }
    }

    override fun requestParam(page: Int) {
        super.requestParam(page)
        // Only an open shop fetches notices. Otherwise the refresh spinner is closed after one
        // second and the not-open empty view replaces the list.
        if (CommonUtils.isShopOpen(shop)) {
            // initData later reads pageNum back from the response to choose between replacing and
            // appending.
            requestShopNotice.pageNum = page
            actionsCreator.getShopNoticeList(requestShopNotice, mActivity, hashCode)
        } else {
            contentView.postDelayed({ refreshView.finishRefresh() }, 1000)
            setNotOpenAdapter()
        }
    }

    override fun initData(baseBean: BaseBean) {
        super.initData(baseBean)
        val shopNoticeBean = baseBean as ShopNoticeBean
        // Page 1 replaces the contents, so a refresh after loading three pages keeps only the new
        // first page. Clearing in place keeps the adapter's reference to this list valid.
        if (shopNoticeBean.pageNum == 1) {
            if (shopNoticeList == null) {
                shopNoticeList = shopNoticeBean.data
            } else {
                shopNoticeList!!.clear()
                shopNoticeList!!.addAll(shopNoticeBean.data)
            }
        } else {
            // A page above 1 requires that an earlier page 1 result has already set
            // shopNoticeList.
            shopNoticeList!!.addAll(shopNoticeBean.data)
        }
        setAdapter()
    }

    private fun setAdapter() {
        // The first call wraps shopNoticeList in adapter, empty wrapper and header wrapper. Later
        // calls reuse that chain.
        if (headerAndFooterWrapper == null) {
            // The spacing decoration is added only on this first build, so refreshes do not stack
            // it.
            RecyclerViewUtils.addVerticalSpace(mActivity, mRecyclerView, R.dimen.dp_16)
            val adapter = object : CommonAdapter<ShopNotice>(mActivity, R.layout.item_my_community, shopNoticeList) {
                protected override fun convert(holder: ViewHolder, shopNotice: ShopNotice, position: Int) {
                    holder.setText(R.id.tvTitle, shopNotice.title)
                    val tvTopStatus = holder.getView<TextView>(R.id.tvTopStatus)
                    val shopName = holder.getView<TextView>(R.id.tvShopName)
                    // Type 0 shows the shop name and its area name joined by "@". Other types show
                    // the shop name alone and may show the top badge.
                    if (shopNotice.type == 0) {
                        tvTopStatus.visibility = View.GONE
                        shopName.text = shopNotice.shopVo.shopName?.plus("@") + shopNotice.shopVo.postCodeVo?.areaName
                    } else {
                        if (position == 1 || position == 2) {
                            tvTopStatus.visibility = View.VISIBLE
                        } else {
                            tvTopStatus.visibility = View.GONE
                        }
                        shopName.text = shopNotice.shopVo.shopName
                    }
                    holder.setText(R.id.tvTime, DateFormatter.formatDateTime(shopNotice.commentTime))
                    // Each bind attaches a new listener that holds this row's notice, so a tap
                    // opens the detail of the notice shown.
                    holder.getView<View>(R.id.ll_parent).setOnClickListener(NoticeClickListener(shopNotice))
                }
            }
            adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

                }

                override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                    // One is subtracted from position to index shopNoticeList, so position 1 maps
                    // to the first notice. Deleting is offered to company shops or to the notice's
                    // own author.
                    if (companyShop || userId == shopNoticeList!![position - 1].userId) {
                        //删除
                        DeleteNoticeDialog(mActivity)
                                .setParams(shopNoticeList!![position - 1].shopNoticeId, actionsCreator, hashCode)
                                .show()
                    }
                    // Returns true whether or not the dialog was shown, so the long press is
                    // always consumed.
                    return true
                }
            })
            val emptyWrapper = EmptyWrapper(adapter)
            //没有数据的布局
            emptyWrapper.setEmptyView(R.layout.view_not_dynamic)
            // The header wrapper sits outermost, so myDynamicHeadView stays on top even when the
            // empty layout is showing.
            headerAndFooterWrapper = HeaderAndFooterWrapper(emptyWrapper)
            headerAndFooterWrapper!!.addHeaderView(myDynamicHeadView)
            mRecyclerView!!.adapter = headerAndFooterWrapper
        } else {
            // If the not-open EmptyWrapper was the last adapter set, the saved header wrapper is
            // reattached. Otherwise it is already attached and only needs notifying.
            if (mRecyclerView!!.adapter is EmptyWrapper<*>) {
                mRecyclerView!!.adapter = headerAndFooterWrapper
            } else {
                headerAndFooterWrapper!!.notifyDataSetChanged()
            }
        }
    }

    private fun setNotOpenAdapter() {
        // This adapter never holds items, so the wrapper shows only its empty layout.
        val adapter = MultiItemTypeAdapter<ShopNotice>(mActivity, ArrayList())
        val emptyWrapper = EmptyWrapper(adapter)
        //当没有数据的时候显示
        emptyWrapper.setEmptyView(R.layout.view_not_content)
        // A shop under review gets only a message. Otherwise the empty view also gets retry text
        // and EmptyClickListener, which starts the open-shop flow.
        if (CommonUtils.isShopUnderReview(shop)) {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_shop_review))
        } else {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_open_shop))
            emptyWrapper.setRetryStr(getActivityStr(R.string.apply_open_shop))
            emptyWrapper.setEmptyOnClick(EmptyClickListener)
        }
        mRecyclerView!!.layoutManager = layoutManager
        mRecyclerView!!.adapter = emptyWrapper
    }

    fun scrollTopAndAutoRefresh() {
        // The null checks let this be called before the views exist.
        if (mRecyclerView != null) {
            mRecyclerView!!.scrollToPosition(0)
        }
        if (refreshView != null) {
            refreshView.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    @SuppressLint("CheckResult")
    fun helloEventBus(message: Event<*>) {
        when {
            // This matches the type string PublishCommunityFragment posts after a successful
            // publish. The refresh then waits 300 ms and runs on the main thread.
            getActivityStr(R.string.publish_community_refresh_list) == message.type ->
                //发布动态成功刷新列表
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { refreshView.autoRefresh() })
        }
    }

    /**
     * Keeps the bottom menu visible while this screen is shown.
     */
    override fun getBottomMenuVisibility(): Int {
        return View.VISIBLE
    }
}
