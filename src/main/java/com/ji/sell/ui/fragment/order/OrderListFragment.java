/*
 * Shows the shop's paged order list, or a placeholder when the shop is not open. requestParam
 * fetches page 1 through the order-count request and later pages through the list request.
 * onStoreChange, filtered by hashCode, stores the counts in orderNum and passes each page to
 * initData. initData rebuilds orderList on page 1 and merges each page into it, adding a type 10
 * header with the new count and a single type 20 header with the old count before the first
 * non-pending order. setAdapter then shows the list, while the shop record is loaded in setupView
 * and reloaded on an open-shop event.
 */
package com.ji.sell.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.EmptyWrapper;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.gavin.common.util.RecyclerViewUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.order.MyOrderNum;
import com.ji.sell.model.order.Order;
import com.ji.sell.model.order.OrderBean;
import com.ji.sell.model.order.OrderNum;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.user.Shop;
import com.ji.sell.stores.OrderStore;
import com.ji.sell.ui.adapter.OrderTitleDelegate;
import com.ji.sell.ui.adapter.OrderTypeDelegate;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */

public class OrderListFragment extends PullToRefreshParentFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    private RequestProduct requestProduct = new RequestProduct();
    private MultiItemTypeAdapter multiItemTypeAdapter;
    private OrderStore orderStore = OrderStore.getInstance();
    /**
     * The adapter is built once over this same list, so later pages change it in place and only
     * notify the adapter.
     */
    private List<Order> orderList;
    /**
     * Set from each successful count response. initData reads it for both header counts, so the
     * count response must arrive before the first page is merged.
     */
    private OrderNum orderNum;
    private Shop shop;

    //获取当前item所处的position
    private int getOrderPosition(List<Order> orders) {
        // Returns the index of the first order that is not pending, or -1 when every order is
        // pending or the list is empty; for example, pending, pending, done gives 2.
        for (int i = 0; i < orders.size(); i++) {
            if (!CommonUtils.isOrderPending(orders.get(i)))
                return i;
        }
        return -1;
    }

    //历史订单是否已存储
    private boolean isHaveHistory() {
        // Looks for a type 20 header already in orderList, so the history header is added only
        // once across all pages.
        for (Order order : orderList) {
            if (order.getStatus() == 20)
                return true;
        }
        return false;
    }

    private void setAdapter() {
        // The first call builds the adapter with the title and type delegates and shows the search
        // button; later calls only refresh the existing adapter.
        if (multiItemTypeAdapter == null) {
            tvSearch.setVisibility(View.VISIBLE);
            RecyclerViewUtils.addVerticalSpace(mActivity, mRecyclerView, R.dimen.dp_12);
            multiItemTypeAdapter = new MultiItemTypeAdapter<>(mActivity, orderList);
            multiItemTypeAdapter.addItemViewDelegate(new OrderTitleDelegate(mActivity));
            multiItemTypeAdapter.addItemViewDelegate(new OrderTypeDelegate(mActivity));
            mRecyclerView.setAdapter(multiItemTypeAdapter);
        } else {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }

    //设置未开店adapter
    private void setNotOpenAdapter() {
        tvSearch.setVisibility(View.GONE);
        // The placeholder wraps an adapter over an empty list, so the wrapper shows its empty
        // view.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(new MultiItemTypeAdapter<>(mActivity, new ArrayList<>()));
        emptyWrapper.setEmptyView(R.layout.view_not_content);
        // A shop under review gets only a message; otherwise the placeholder also offers a button
        // that leads to the open-shop flow.
        if (CommonUtils.isShopUnderReview(shop)) {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_shop_review));
        } else {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_open_shop));
            emptyWrapper.setRetryStr(getActivityStr(R.string.apply_open_shop));
            emptyWrapper.setEmptyOnClick(() -> {
                //去开店
                MainNavigator.getInstance().showApplyOpenShopFirst();
            });
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(emptyWrapper);
    }

    //pullToRefresh完成
    private void completeRefresh() {
        refreshView.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        if (getActivityStr(R.string.open_shop_refresh_ui).equals(event.getType())) {
            // The shop is reloaded from the session before the placeholder is rebuilt, so the
            // message matches the current review state.
            shop = UserSession.loadShop(mActivity);
            setNotOpenAdapter();
        }
    }

    @Override
    protected void initData(BaseBean baseBean) {
        super.initData(baseBean);
        OrderBean orderBean = (OrderBean) baseBean;

        // Page 1 starts a fresh list, and later pages append to what is already there.
        if (orderBean.getPageNum() == 1) {
            if (orderList == null) {
                orderList = new ArrayList<>();
            } else {
                orderList.clear();
            }
            // When the first item on page 1 passes isOrderPending, a type 10 header carrying the
            // new count goes at the top.
            if (UserSession.isListNotEmpty(orderBean.getData())) {
                //新订单
                if (CommonUtils.isOrderPending(orderBean.getData().get(0))) {
                    orderList.add(new Order(10, orderNum.getNewNum()));
                }
            }
        }
        // For example, given pending, pending, done, done and no history header yet, the list
        // gains the two pending orders, a type 20 header with the old count, and then the two done
        // orders. If the header already exists, the orders are appended with nothing in between.
        if (UserSession.isListNotEmpty(orderBean.getData())) {
            int position = getOrderPosition(orderBean.getData());
            //已完成
            if (position > -1) {
                orderList.addAll(orderBean.getData().subList(0, position));
                if (!isHaveHistory()) {
                    orderList.add(new Order(20, orderNum.getOldNum()));
                }
                orderList.addAll(orderBean.getData().subList(position, orderBean.getData().size()));
            } else {
                orderList.addAll(orderBean.getData());
            }
        }
        setAdapter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_list);
        initView(orderStore);
    }

    @Subscribe
    public void onStoreChange(OrderStore.OrderChangeEvent event) {
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (event.getAction().getType()) {
            //订单列表
            case "order_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    initData((OrderBean) event.getAction().getData());
                } else {
                    // A failed list request goes to setAdapterError in the parent class; the count
                    // branch below does the same.
                    setAdapterError(event);
                }
                break;
            //订单数量
            case "order_num":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    MyOrderNum myOrderNum = (MyOrderNum) event.getAction().getData();
                    // A null count result is ignored, and the list and counts are left as they
                    // were.
                    if(myOrderNum != null) {
                        orderNum = myOrderNum.getOrderNum();
                        initData(myOrderNum.getOrderBean());
                    }
                } else {
                    setAdapterError(event);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                MainNavigator.getInstance().showSearchOrder();
                break;
        }
    }

    @Override
    protected int getBottomMenuVisibility() {
        return View.VISIBLE;
    }

    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        // When the shop is not open, no request is sent. The refresh indicator stops after one
        // second and the placeholder is shown instead.
        if (CommonUtils.isShopOpen(shop)) {
            requestProduct.setShopId(shop.getShopId());
            requestProduct.setPageNum(pageNum);
            // Page 1 goes through getOrderNum so the counts and the first page arrive together.
            // Later pages fetch only the list.
            if (pageNum == 1) {
                //我的订单数量
                actionsCreator.getOrderNum(requestProduct, mActivity, hashCode);
            } else {
                //订单列表
                actionsCreator.getOrderList(requestProduct, mActivity, hashCode);
            }
        } else {
            contentView.postDelayed(() -> {
                //未开店
                completeRefresh();
            }, 1000);
            setNotOpenAdapter();
        }
    }

    /**
     * Jumps to the top and starts a refresh. Each view is null-checked because this may be called
     * before the views exist.
     */
    public void scrollTopAndAutoRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();

        toolbar.setTitle(getActivityStr(R.string.order));
        toolbar.setNavigationIcon(null);
        getAppActivity().setSupportActionBar(toolbar);
        // requestParam and setNotOpenAdapter both read this shop to decide between loading orders
        // and showing the placeholder.
        shop = UserSession.loadShop(mActivity);
    }
}
