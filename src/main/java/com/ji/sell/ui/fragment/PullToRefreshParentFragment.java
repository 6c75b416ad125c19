/*
 * A RecyclerView list fragment with pull-to-refresh and load-more through a SmartRefresh
 * RefreshLayout found by the refresh_view id. Paging state lives in baseBean: onRefresh resets it
 * to page 1 and calls requestFirstPage, and onLoadMore calls requestParam with the next page and
 * then advances it. Subclasses issue requests in requestParam and pass the response's BaseBean to
 * initData, which merges page and total and ends the header and footer animations. On failure, the
 * set*View methods call setFinishFailState, which rolls the page back, and then install an
 * empty-list EmptyWrapper showing an empty, network or server-busy layout whose click retries.
 */
package com.ji.sell.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.gavin.common.adapter.EmptyWrapper;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.model.BaseBean;
import com.ji.sell.stores.Store;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshParentFragment extends ParentLazyFragment implements OnRefreshLoadMoreListener {

    /**
     * Filled by PullToRefreshParentFragment_ViewBinding.
     */
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    protected LinearLayoutManager mLayoutManager;
    protected RefreshLayout refreshView;

    /**
     * The first response's bean, kept as the shared paging state; later responses update only its
     * page and total.
     */
    protected BaseBean baseBean;

    /**
     * 是否第一次加载
     */
    protected boolean isFirstLoading;

    /**
     * 是否可以调整refreshView的Header
     */
    protected boolean isSetRefreshHeadViewHeight = true;

    /**
     * 判断是否为瀑布流
     */
    protected boolean isStaggeredList = false;

    /**
     * A new manager on each call; every error and empty view installs its own.
     */
    protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    protected void initData(BaseBean baseBean) {
        // Later responses always refresh total. Their page is copied only while refreshing or when
        // refresh is disabled, so a load-more keeps the page onLoadMore set: with pageNum already
        // 3, a response saying 2 is ignored.
        if (null == this.baseBean) {
            this.baseBean = baseBean;
        } else {
            if (refreshView != null && (refreshView.getState() == RefreshState.Refreshing || !refreshView
                    .isEnableRefresh())) {
                this.baseBean.setPageNum(baseBean.getPageNum());
            }
            this.baseBean.setTotal(baseBean.getTotal());
        }

        // A null response leaves the animations running.
        if (refreshView != null && null != baseBean) {
            if (this.baseBean.getPageNum() == 1) {
                // On page 1, an active refresh is finished first. Both branches then open or close
                // the footer by isLoadMore.
                if (refreshView.getState() == RefreshState.Refreshing) {
                    refreshView.finishRefresh();
                    if (this.baseBean.isLoadMore()) {
                        refreshView.setNoMoreData(false);
                    } else {
                        refreshView.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (this.baseBean.isLoadMore()) {
                        refreshView.setNoMoreData(false);
                    } else {
                        refreshView.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                // Staggered lists return here without finishing load-more.
                if (isStaggeredList) {
                    return;
                }
                if (this.baseBean.isLoadMore() && this.refreshView.isEnableLoadMore()) {
                    // More pages remain and load-more is on, so the footer closes after 500 ms;
                    // otherwise it shows no-more-data.
                    refreshView.finishLoadMore(500);
                } else {
                    refreshView.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * autoRefresh drives the header into Refreshing, which reaches onRefresh; without refresh_view
     * page 1 is requested directly. viewPagerInsideRequest lets nested pages reload too.
     */
    private void retryNetworkRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        } else {
            requestFirstPage();
        }

        viewPagerInsideRequest();
    }

    /**
     * Same steps as retryNetworkRefresh, used for the STATUS_ERROR view.
     */
    private void retryServerBusyRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        } else {
            requestFirstPage();
        }

        viewPagerInsideRequest();
    }

    /**
     * Same steps again, for result statuses that match none of the other three cases.
     */
    private void retryGeneralRefresh() {
        if (refreshView != null) {
            refreshView.autoRefresh();
        } else {
            requestFirstPage();
        }

        viewPagerInsideRequest();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (null != baseBean) {
            // The request uses nextPage before pageNum advances; from page 2, requestParam(3) is
            // sent and then pageNum becomes 3. A failure later rolls it back to 2 in
            // setFinishFailState.
            if (baseBean.isLoadMore() && refreshLayout.getState() == RefreshState.Loading) {
                //上拉加载
                requestParam(baseBean.nextPage());
                baseBean.setPageNum(baseBean.nextPage());
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshView != null) {
            // Leaving the screen closes both animations as failed, so none stays stuck spinning.
            refreshView.finishRefresh(false);
            refreshView.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshView != null) {
            // autoRefresh and a pull both arrive in the Refreshing state. Any other state just
            // closes the header and re-opens load-more.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                isFirstLoading = false;
                if (null != baseBean) {
                    baseBean.setPageNum(1);
                }
                //下拉刷新回到第一页
                requestFirstPage();
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        }
    }

    /**
     * Retries without animating the header, unlike the retry*Refresh methods.
     */
    private void retryNetworkRequest() {
        requestFirstPage();
    }

    private void retryServerRequest() {
        requestFirstPage();
    }

    //-----------------以上逻辑不要改变------------------------------------------------------------------以上逻辑不要改变


    protected void requestFirstPage() {
        // Page numbering starts at 1, matching the reset in onRefresh.
        requestParam(1);
    }

    /**
     * Subclasses send the request for the given page here; this does nothing.
     */
    protected void requestParam(int page) {

    }

    protected String getType() {
        // The default type is the empty string.
        return "";
    }


    /**
     * 为了支持 viewpager 中的数据拉取请求 子视图刷新
     */
    protected void viewPagerInsideRequest() {
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
        // Reloads by animating the header into onRefresh; without a refresh view nothing is
        // requested.
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }

    public void setAdapterError(Store.ChangeEvent response) {
        setFinishFailState();
        // Once data has loaded, an error only ends the animations and keeps the current list on
        // screen.
        if (null != baseBean) {
            return;
        }
        List<BaseBean> list = new ArrayList<>();
        MultiItemTypeAdapter<BaseBean> multiItemTypeAdapter = new
                MultiItemTypeAdapter<>(mActivity, list);
        EmptyWrapper<BaseBean> wrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        // STATUS_SUCCESS with no data shows the empty layout with no retry, STATUS_FAILED shows
        // the network layout, and any other status shows the server-busy layout with a retry.
        if (Action.STATUS_SUCCESS == response.getAction().getResultStatus()) {
            wrapper.setEmptyView(R.layout.view_not_content);
        } else if (Action.STATUS_FAILED == response.getAction().getResultStatus()) {
            wrapper.setEmptyView(R.layout.view_network);
            wrapper.setEmptyOnClick(() -> retryNetworkRefresh());
        } else if (Action.STATUS_ERROR == response.getAction().getResultStatus()) {
            wrapper.setEmptyOnClick(() -> retryServerBusyRefresh());
            wrapper.setEmptyView(R.layout.view_server_busy);
        } else {
            wrapper.setEmptyOnClick(() -> retryGeneralRefresh());
            wrapper.setEmptyView(R.layout.view_server_busy);
        }
        // Swaps in an adapter over an empty list, so the wrapper's empty view fills the list.
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(wrapper);
    }

    public void setEmptyView() {
        setFinishFailState();

        List<BaseBean> list = new ArrayList<>();
        MultiItemTypeAdapter<BaseBean> multiItemTypeAdapter = new
                MultiItemTypeAdapter<>(mActivity, list);
        EmptyWrapper<BaseBean> wrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        wrapper.setEmptyView(R.layout.view_not_content);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(wrapper);
    }

    protected void setFinishFailState() {
        if (null != refreshView) {
            // A failed load-more gives back the page onLoadMore advanced to, so the next one asks
            // for it again.
            if (refreshView.getState() == RefreshState.Loading && null != baseBean) {
                baseBean.setPageNum(baseBean.getPageNum() - 1);
            }
            refreshView.finishRefresh(false);
            refreshView.finishLoadMore(false);
        }
    }

    public void setNetworkErrorView() {
        setFinishFailState();

        List<BaseBean> list = new ArrayList<>();
        MultiItemTypeAdapter<BaseBean> multiItemTypeAdapter = new
                MultiItemTypeAdapter<>(mActivity, list);
        EmptyWrapper<BaseBean> wrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        wrapper.setEmptyOnClick(() -> retryNetworkRequest());
        wrapper.setEmptyView(R.layout.view_network);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(wrapper);
    }

    public void setServerErrorView() {
        setFinishFailState();
        List<BaseBean> list = new ArrayList<>();
        MultiItemTypeAdapter<BaseBean> multiItemTypeAdapter = new
                MultiItemTypeAdapter<>(mActivity, list);
        EmptyWrapper<BaseBean> wrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        wrapper.setEmptyOnClick(() -> retryServerRequest());
        wrapper.setEmptyView(R.layout.view_server_busy);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(wrapper);
    }

    //-----------------以上逻辑不要改变------------------------------------------------------------------以上逻辑不要改变


    @Override
    protected void setupView() {
        super.setupView();
        // A layout without refresh_view skips refresh and load-more wiring; the list's layout
        // manager is then set only by the error and empty views.
        refreshView = (RefreshLayout) findViewById(R.id.refresh_view);
        if (refreshView != null) {
            if (isSetRefreshHeadViewHeight) {
                // The header height is set to 60 unless a subclass clears
                // isSetRefreshHeadViewHeight.
                refreshView.setHeaderHeight(60f);
            }
            refreshView.setEnableOverScrollDrag(true);
            refreshView.setOnRefreshLoadMoreListener(this);
            mLayoutManager = getLayoutManager();
            mRecyclerView.setLayoutManager(mLayoutManager);
        }
        // Every setupView marks the list as not loaded yet; onRefresh clears the flag.
        isFirstLoading = true;
    }

    public void setEmptyView(String emptyText) {
        setFinishFailState();
        List<BaseBean> list = new ArrayList<>();
        MultiItemTypeAdapter<BaseBean> multiItemTypeAdapter = new
                MultiItemTypeAdapter<>(mActivity, list);
        EmptyWrapper<BaseBean> wrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        wrapper.setEmptyView(R.layout.view_not_content);
        // A null or empty text keeps the layout's own message.
        if (!TextUtils.isEmpty(emptyText)) {
            wrapper.setEmptyStr(emptyText);
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(wrapper);
    }
}
