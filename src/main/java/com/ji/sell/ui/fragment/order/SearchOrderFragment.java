/*
 * A search screen for the shop's orders: pressing the keyboard search action stores the query in a
 * shared request object and starts a pull-to-refresh. requestParam asks for order counts on page 1
 * and for plain order lists on later pages, or shows a not-open placeholder when the shop is not
 * open. Results come back through onStoreChange, filtered by this fragment's hashCode. initData
 * then merges each page into orderList and inserts header rows with status 10 (new count) and 20
 * (old count) around the point where pending orders end, before setAdapter shows the list.
 */
package com.ji.sell.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.common.adapter.EmptyWrapper;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.gavin.common.util.RecyclerViewUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.order.MyOrderNum;
import com.ji.sell.model.order.Order;
import com.ji.sell.model.order.OrderBean;
import com.ji.sell.model.order.OrderNum;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.user.Shop;
import com.ji.sell.stores.OrderStore;
import com.ji.sell.ui.adapter.OrderTypeDelegate;
import com.ji.sell.ui.adapter.OrderTitleDelegate;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderFragment extends PullToRefreshParentFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Holds the merged rows, both orders and header rows; it is created on the first page-1 result
     * and afterwards only cleared in place, so the list object given to the adapter stays the
     * same.
     */
    private List<Order> orderList;
    private Shop shop;
    /**
     * One request object is reused for every call, carrying the search text, shop id and page
     * number between searches and pages.
     */
    private RequestProduct requestProduct = new RequestProduct();
    private MultiItemTypeAdapter multiItemTypeAdapter;
    private OrderStore orderStore = OrderStore.getInstance();
    /**
     * Counts taken from the latest order_num response; the header rows built in initData read
     * their numbers from here.
     */
    private OrderNum orderNum;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_search_order);
        initView(orderStore);
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
        getAppActivity().getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        // The shop is read once, here; requestParam relies on it to decide whether to query or to
        // show the not-open view.
        shop = UserSession.loadShop(mActivity);
        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorSearch(v, actionId, event));
    }

    /**
     * Always returns true, so every editor action is treated as handled; only the search action
     * with non-empty text starts a query.
     */
    private boolean onEditorSearch(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!getEditString(etSearch).equals("")) {
                CommonUtils.hideSoftInput(etSearch, mActivity);
                requestProduct.setSearchValue(getEditString(etSearch));
                refreshView.autoRefresh();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideSoftInput(etSearch, mActivity);
    }

    @Override
    public void sendRequest() {

    }

    //返回第一个未完成订单的下标，如全部完成则返回-1
    private int getOrderPosition(List<Order> orderList) {
        // Returns the index of the first order that CommonUtils.isOrderPending rejects, or -1 when
        // it accepts them all or the list is empty.
        for (int i = 0; i < orderList.size(); i++) {
            if (!CommonUtils.isOrderPending(orderList.get(i))) {
                return i;
            }
        }
        return -1;
    }


    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        if (CommonUtils.isShopOpen(shop)) {
            requestProduct.setShopId(shop.getShopId());
            requestProduct.setPageNum(pageNum);
            // Page 1 goes through getOrderNum, whose reply carries both the counts and the first
            // page of orders; later pages fetch orders only.
            if (pageNum == 1) {
                actionsCreator.getOrderNum(requestProduct, mActivity, hashCode);
            } else {
                actionsCreator.getOrderList(requestProduct, mActivity, hashCode);
            }
        } else {
            // The spinner is stopped after a 1000 ms delay rather than at once, and the list is
            // swapped for the not-open placeholder.
            contentView.postDelayed(() -> stopRefresh(), 1000);
            setNotOpenAdapter();
        }
    }

    @Override
    protected void initData(BaseBean data) {
        super.initData(data);
        OrderBean orderBean = (OrderBean) data;
        // A page-1 result starts the list over; a leading header with the new count is added only
        // when the first returned order is pending.
        if (orderBean.getPageNum() == 1) {
            if (orderList == null) {
                orderList = new ArrayList<>();
            } else {
                orderList.clear();
            }
            if (UserSession.isListNotEmpty(orderBean.getData()) && CommonUtils.isOrderPending(orderBean.getData().get(0))) {
                orderList.add(new Order(10, orderNum.getNewNum()));
            }
        }
        // Example: page 1 returns [P, P, D, D], where P is pending: the list becomes [H10, P, P,
        // H20, D, D]. A following page [D, D] gives pos 0, so nothing goes before the split, no
        // second H20 is added, and D, D are appended.
        if (UserSession.isListNotEmpty(orderBean.getData())) {
            int pos = getOrderPosition(orderBean.getData());
            if (pos > -1) {
                orderList.addAll(orderBean.getData().subList(0, pos));
                if (!isHaveHistory()) {
                    orderList.add(new Order(20, orderNum.getOldNum()));
                }
                orderList.addAll(orderBean.getData().subList(pos, orderBean.getData().size()));
            } else {
                orderList.addAll(orderBean.getData());
            }
        }
        setAdapter();
    }

    /**
     * Searches the merged rows for an existing status-20 header, so only one history header is
     * inserted across all loaded pages.
     */
    private boolean isHaveHistory() {
        //orderList 集合是经过处理的，历史订单标题项的status是20，判断是否已添加历史订单
        for (Order o : orderList) {
            if (o.getStatus() == 20) {
                return true;
            }
        }
        return false;
    }

    private void setAdapter() {
        // The adapter and item spacing are set up only the first time; after that only a refresh
        // is signalled, because later pages change the same orderList.
        if (multiItemTypeAdapter == null) {
            RecyclerViewUtils.addVerticalSpace(mActivity, mRecyclerView, R.dimen.dp_12);
            multiItemTypeAdapter = new MultiItemTypeAdapter<>(mActivity, orderList);
            multiItemTypeAdapter.addItemViewDelegate(new OrderTitleDelegate(mActivity));
            multiItemTypeAdapter.addItemViewDelegate(new OrderTypeDelegate(mActivity));
            mRecyclerView.setAdapter(multiItemTypeAdapter);
        } else {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts an empty adapter wrapped in an EmptyWrapper on the list. A shop under review just gets
     * a message, while a shop that is not open also gets a retry button leading to the
     * apply-to-open-shop screen.
     */
    private void setNotOpenAdapter() {
        MultiItemTypeAdapter adapter = new MultiItemTypeAdapter<>(mActivity, new ArrayList<>());
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.view_not_content);
        if (CommonUtils.isShopUnderReview(shop)) {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_shop_review));
        } else {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_open_shop));
            emptyWrapper.setRetryStr(getActivityStr(R.string.apply_open_shop));
            emptyWrapper.setEmptyOnClick(() -> {
                MainNavigator.getInstance().showApplyOpenShopFirst();
            });
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(emptyWrapper);
    }

    private void stopRefresh() {
        refreshView.finishRefresh();
    }

    @Subscribe
    public void onStoreChange(OrderStore.OrderChangeEvent event) {
        // The store broadcasts to every subscriber, so replies to requests made by other screens
        // are ignored by comparing request codes.
        if (event.getAction().getRequestCode() != hashCode) return;
        switch (event.getAction().getType()) {
            case "order_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    initData((OrderBean) event.getAction().getData());
                } else {
                    setAdapterError(event);
                }
                break;
            case "order_num":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    //加载订单
                    MyOrderNum myOrderNum = (MyOrderNum) event.getAction().getData();
                    // A successful reply with no data is ignored, leaving orderNum and the list as
                    // they were.
                    if (myOrderNum != null) {
                        orderNum = myOrderNum.getOrderNum();
                        initData(myOrderNum.getOrderBean());
                    }
                } else {
                    setAdapterError(event);
                }
                break;
        }
    }

}
