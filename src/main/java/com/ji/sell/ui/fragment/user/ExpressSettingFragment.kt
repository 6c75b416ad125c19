/*
 * Lets the user turn express delivery off or on for a shop and, when on, pick one fee from a fixed
 * grid of amounts, then save it. setupData reads the shopId argument and builds the grid adapter,
 * and sendRequest asks for the shop detail. The UserStore event handler copies the stored
 * supportExpress and expressMoney into the current fields and redraws. Clicks change only those
 * two fields and redraw, and Save copies them into the shared requestShop and sends the update. A
 * successful save shows a toast and navigates back.
 */
package com.ji.sell.ui.fragment.user

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.gavin.common.adapter.CommonAdapter
import com.gavin.common.adapter.ViewHolder
import com.gavin.common.util.DimenUtils
import com.gavin.common.util.UiUtils
import com.gavin.common.util.viewdivider.DividerGridItemDecoration
import com.ji.sell.R
import com.ji.sell.action.Action
import com.ji.sell.controller.manager.MainNavigator
import com.ji.sell.model.request.RequestShop
import com.ji.sell.model.user.ShopDetail
import com.ji.sell.stores.UserStore
import com.ji.sell.ui.fragment.ParentLazyFragment
import de.greenrobot.event.Subscribe

/**
 *@描述: 设置快递信息
 */
class ExpressSettingFragment : ParentLazyFragment() {
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.tvNotSupport)
    lateinit var tvNotSupport: TextView
    @BindView(R.id.tvSupport)
    lateinit var tvSupport: TextView
    @BindView(R.id.tvExpressMoney)
    lateinit var tvExpressMoney: TextView
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.tvSave)
    lateinit var tvSave: TextView
    @BindView(R.id.viewLine)
    lateinit var viewLine: View
    /**
     * Null until setExpressAdapter runs, which is why the shop detail handler checks it before
     * refreshing.
     */
    private var childAdapter: CommonAdapter<Int>? = null
    private var shopId: Long = 0
    /**
     * Fee amounts shown in the grid with a yuan suffix; lateinit, so setExpressAdapter only works
     * after setupData assigns it.
     */
    private lateinit var expressList: List<Int>
    /**
     * 0 means not supported and 1 supported; setSupportExpress draws any nonzero value as
     * supported.
     */
    private var currSupportExpress: Int = 0
    /**
     * One request object shared by the detail query and the update; shopId is set in setupData and
     * the express fields are overwritten on each save.
     */
    private var requestShop = RequestShop()
    private var shopDetail: ShopDetail? = null
    /**
     * -1 means no fee chosen: it matches no grid amount, so no cell is highlighted, and Save
     * refuses to save support with a fee of zero or less.
     */
    private var currExpressMoney = -1

    private fun setExpressAdapter() {
        childAdapter = object : CommonAdapter<Int>(mActivity, R.layout.item_dynamic_red, expressList) {
            override fun convert(holder: ViewHolder, money: Int, position: Int) {
                val textView = holder.getView<TextView>(R.id.tv_menu_item)
                textView.text = money.toString() + "元"
                // Highlight by value, not position: with currExpressMoney 5 only the "5元" cell
                // gets the filled background.
                if (currExpressMoney == money) {
                    textView.setBackgroundResource(R.drawable.bg_common_radius4)
                    textView.setTextColor(UiUtils.getColor(mContext, R.color.text_white))
                } else {
                    textView.setBackgroundResource(R.drawable.bg_stroke_b7_radius4)
                    textView.setTextColor(UiUtils.getColor(mContext, R.color.text_b7b7b7))
                }
                // Set on every bind so each cell keeps its own amount; redrawing the whole grid
                // clears the old highlight.
                holder.convertView.setOnClickListener {
                    currExpressMoney = money
                    notifyDataSetChanged()
                }
            }
        };
        recyclerView.adapter = childAdapter;
    }

    private fun setSupportExpress() {
        // Not supported hides the fee label, grid and divider, so a fee chosen earlier stays in
        // currExpressMoney but is not shown.
        if (currSupportExpress == 0) {
            tvNotSupport.setBackgroundResource(R.drawable.bg_common_radius4)
            tvNotSupport.setTextColor(UiUtils.getColor(mActivity, R.color.text_white))
            tvSupport.setBackgroundResource(R.drawable.bg_stroke_b7_radius4)
            tvSupport.setTextColor(UiUtils.getColor(mActivity, R.color.text_b7b7b7))
            tvExpressMoney.visibility = View.GONE
            recyclerView.visibility = View.GONE
            viewLine.visibility = View.GONE
        } else {
            tvSupport.setBackgroundResource(R.drawable.bg_common_radius4)
            tvSupport.setTextColor(UiUtils.getColor(mActivity, R.color.text_white))
            tvNotSupport.setBackgroundResource(R.drawable.bg_stroke_b7_radius4)
            tvNotSupport.setTextColor(UiUtils.getColor(mActivity, R.color.text_b7b7b7))
            tvExpressMoney.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            viewLine.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(R.layout.fragment_express_setting)
        initView(UserStore.getInstance())
    }

    @Subscribe
    fun onStoreChange(event: UserStore.UserStoreChangeEvent) {
        // Only replies to requests sent with this fragment's hashCode are handled, so events for
        // other screens sharing UserStore are skipped.
        if (event.action.requestCode != this.hashCode) {
            return
        }
        when (event.action.type) {
            "update_shop" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    // Success with data false leaves the user on this page without a message.
                    val isSuccess = event.action.data as Boolean
                    if (isSuccess) {
                        UiUtils.showShortToast(mActivity, "保存成功")
                        MainNavigator.getInstance().handleBackPressed()
                    }
                }
            }
            "shop_detail" -> {
                if (event.action.resultStatus == Action.STATUS_SUCCESS) {
                    shopDetail = event.action.data as ShopDetail
                    if (shopDetail != null) {
                        currExpressMoney = shopDetail!!.expressMoney
                        // The detail can arrive before setupData has built the adapter; then the
                        // new fee shows once the adapter binds.
                        if (childAdapter != null) {
                            childAdapter!!.notifyDataSetChanged()
                        }
                        currSupportExpress = shopDetail!!.supportExpress
                        setSupportExpress()
                    }
                }

            }
        }
    }

    @OnClick(R.id.tvNotSupport, R.id.tvSave, R.id.tvSupport)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tvNotSupport -> {
                //不支持
                if (currSupportExpress == 0) {
                    return
                }
                currSupportExpress = 0
                setSupportExpress()
            }
            R.id.tvSupport -> {
                //支持
                if (currSupportExpress == 1) {
                    return
                }
                currSupportExpress = 1
                setSupportExpress()
            }
            R.id.tvSave -> {
                //保存
                if (currSupportExpress == 1 && currExpressMoney <= 0) {
                    UiUtils.showShortToast(mActivity, getActivityStr(R.string.express_setting_4))
                    return
                }
                requestShop.supportExpress = currSupportExpress
                // When not supported the fee is always sent as 0, whatever amount is still
                // selected.
                if (currSupportExpress == 0) {
                    requestShop.expressMoney = 0
                } else {
                    requestShop.expressMoney = currExpressMoney
                }
                // The reply comes back as an "update_shop" event to onStoreChange.
                actionsCreator.updateShop(requestShop, mActivity, this.hashCode)
            }
        }
    }

    override fun sendRequest() {
        super.sendRequest()
        actionsCreator.getShopDetail(requestShop, mActivity, this.hashCode)
    }

    override fun setupData() {
        super.setupData()
        // Without arguments shopId stays 0 and the requests go out with that id.
        if (arguments != null) {
            shopId = arguments!!.getLong("shopId")
            requestShop.shopId = shopId
        }
        // Four columns, so the eight amounts fill two rows.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 4)
        recyclerView.addItemDecoration(DividerGridItemDecoration(4, DimenUtils.dp2pxRound(16f), false))

        expressList = listOf(2, 3, 4, 5, 6, 7, 8, 9)

        setExpressAdapter()
    }

    override fun setupView() {
        super.setupView()
        setHasOptionsMenu(false)
        toolbar.setNavigationIcon(R.mipmap.ico_back)
        toolbar.setTitle(getActivityStr(R.string.yidi_express_setting))
        appActivity.setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ExpressBackClickListener.instance)
    }
}
