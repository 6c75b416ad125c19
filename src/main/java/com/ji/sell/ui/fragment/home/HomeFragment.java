/*
 * Shows the seller's home screen: a header view with sales figures and a notice board, above a
 * paged product list. Pull-to-refresh calls requestParam, which loads the notice board on page 1.
 * For an open shop it loads sales data plus products, and for a shop that is not open it shows an
 * empty-state adapter. Store events filtered by this fragment's hashCode bring the results back.
 * initData then merges each page into the shared products list and inserts section rows before it
 * refreshes the adapter. Two wrappers share the one header view, and setAdapter or
 * setNotOpenAdapter decides which one the list shows.
 */
package com.ji.sell.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.gavin.common.adapter.EmptyWrapper;
import com.gavin.common.adapter.HeaderAndFooterWrapper;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.gavin.common.util.RecyclerViewUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.dynamic.BlackBoardBean;
import com.ji.sell.model.home.HomeSaleData;
import com.ji.sell.model.home.MyHomeSaleData;
import com.ji.sell.model.home.Product;
import com.ji.sell.model.home.ProductBean;
import com.ji.sell.model.request.RequestBlackBoard;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.Shop;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.adapter.ProductDelegate;
import com.ji.sell.ui.adapter.ProductTitleDelegate;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;
import com.ji.sell.ui.view.HomeHeadView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends PullToRefreshParentFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The same list instance backs the product adapter, so initData edits it in place and then
     * notifies.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Attached as the header of both wrappers, so sales and notice data stay visible in either
     * state.
     */
    private HomeHeadView homeHeadView;
    private RequestProduct requestProduct = new RequestProduct();
    private RequestBlackBoard requestBlackBoard = new RequestBlackBoard();
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Kept so setAdapter can tell when the not-open wrapper is the one showing and swap the
     * product wrapper back in.
     */
    private HeaderAndFooterWrapper notOpenHeaderAndFooter;
    private Shop shop;
    /**
     * Set from the home_sale_num result; initData reads its counts for the section rows, so that
     * result must arrive before a page that needs them.
     */
    private HomeSaleData mySaleNum;
    private HomeStore homeStore = HomeStore.getInstance();

    @Override
    protected int getBottomMenuVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Stored in the inherited field before the inflate, so setMenuTextColor can find the menu
        // item.
        this.menu = menu;
        inflater.inflate(R.menu.submit, menu);
        setMenuTextColor(R.id.clear, R.mipmap.search_be, R.color.text_white, false);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);
        initView(homeStore);
    }

    @Override
    protected void setupData() {
        super.setupData();
        homeHeadView = new HomeHeadView(mActivity);
        setAdapter();
        LoginResult loginResult = UserSession.loadLoginResult(mActivity);
        if (loginResult != null) {
            if (loginResult.getPostCodeVo() != null) {
                // Without a post code in the login result, the notice request is sent without a
                // post code id.
                requestBlackBoard.setPostCodeId(loginResult.getPostCodeVo().getPostCodeId());
            }
            shop = loginResult.getShopVo();
            // The toolbar shows the shop name only for an open shop; otherwise it shows the
            // open-shop prompt.
            if (CommonUtils.isShopOpen(shop)) {
                toolbar.setTitle(shop.getShopName());
            } else {
                toolbar.setTitle(getActivityStr(R.string.to_open_shop));
            }
        }
        requestBlackBoard.setShop(true);
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);
        getAppActivity().setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
    }

    /**
     * Builds the product adapter on first use. Later calls either swap it back in, when the empty
     * or not-open wrapper is showing, or just notify it of changed data.
     */
    private void setAdapter() {
        // The decoration-count check keeps repeated calls from adding the 12dp spacing more than
        // once.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            RecyclerViewUtils.addVerticalSpaceWithEdges(mActivity, mRecyclerView, R.dimen.dp_12, true);
        }
        if (headerAndFooterWrapper == null) {
            // Two delegates on one adapter render title rows and product rows from the same list.
            MultiItemTypeAdapter<Product> adapter = new MultiItemTypeAdapter<>(mActivity, products);
            adapter.addItemViewDelegate(new ProductTitleDelegate(mActivity));
            adapter.addItemViewDelegate(new ProductDelegate(mActivity));
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
            headerAndFooterWrapper.addHeaderView(homeHeadView);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            // The empty state can be shown in two ways: a bare EmptyWrapper, or the not-open
            // wrapper that carries the header.
            if (mRecyclerView.getAdapter() instanceof EmptyWrapper || mRecyclerView.getAdapter() == notOpenHeaderAndFooter) {
                mRecyclerView.setAdapter(headerAndFooterWrapper);
            } else {
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new empty-state adapter on every call, so the text and click action follow the
     * current shop state.
     */
    private void setNotOpenAdapter() {
        if (mRecyclerView.getItemDecorationCount() == 0) {
            RecyclerViewUtils.addVerticalSpaceWithEdges(mActivity, mRecyclerView, R.dimen.dp_12, true);
        }
        MultiItemTypeAdapter<Product> adapter = new MultiItemTypeAdapter<>(mActivity, new ArrayList<Product>());
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.view_not_content);
        // A shop under review gets only a message; otherwise the empty view adds an apply button
        // that opens the apply-to-open-shop screen.
        if (CommonUtils.isShopUnderReview(shop)) {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_shop_review));
        } else {
            emptyWrapper.setEmptyStr(getActivityStr(R.string.no_open_shop));
            emptyWrapper.setRetryStr(getActivityStr(R.string.apply_open_shop));
            emptyWrapper.setEmptyOnClick(() -> MainNavigator.getInstance().showApplyOpenShopFirst());
        }
        // The layout manager is reset before the new wrapper is attached.
        mRecyclerView.setLayoutManager(getLayoutManager());
        notOpenHeaderAndFooter = new HeaderAndFooterWrapper<>(emptyWrapper);
        notOpenHeaderAndFooter.addHeaderView(homeHeadView);
        mRecyclerView.setAdapter(notOpenHeaderAndFooter);
    }

    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        // The notice board loads only with the first page and does not reload on later pages.
        if (pageNum == 1) {
            requestBlackBoard.setPageNum(pageNum);
            actionsCreator.getBlackBoardList(requestBlackBoard, mActivity, hashCode);
        }

        if (CommonUtils.isShopOpen(shop)) {
            requestProduct.setShopId(shop.getShopId());
            requestProduct.setPageNum(pageNum);
            // Page 1 fetches the sales summary together with the first product page, and later
            // pages fetch only products. For example, page 1 triggers home_sale_num and page 3
            // triggers home_sale_list.
            if (pageNum == 1) {
                actionsCreator.getHomeSaleNum(requestProduct, mActivity, hashCode);
            } else {
                actionsCreator.getHomeSaleList(requestProduct, mActivity, hashCode);
            }
        } else {
            // Nothing is loaded here, so the refresh spinner is stopped after one second instead
            // of waiting for a response.
            contentView.postDelayed(() -> stopRefreshing(), 1000L);
            setNotOpenAdapter();
        }
    }

    private void stopRefreshing() {
        refreshView.finishRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
       // Compares the event type with a string resource; on a match it reloads the shop and
       // rebuilds the empty state from it.
       if (getActivityStr(R.string.open_shop_refresh_ui).equals(event.getType())) {
           shop = UserSession.loadShop(mActivity);
           setNotOpenAdapter();
       }
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent event) {
        // Each request carries this fragment's hashCode, so store events from other screens are
        // ignored.
        if (event.getAction().getRequestCode() != hashCode) return;
        switch (event.getAction().getType()) {
            case "home_sale_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    initData((ProductBean) event.getAction().getData());
                }
                break;
            case "home_sale_num":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    MyHomeSaleData myHomeSaleData = (MyHomeSaleData) event.getAction().getData();
                    if (myHomeSaleData != null) {
                        mySaleNum = myHomeSaleData.getHomeSaleData();
                        homeHeadView.setShopData(mySaleNum);
                        initData(myHomeSaleData.getProductBean());
                    }
                } else {
                    // Only a failed summary request reports an error on the list; failed page or
                    // notice requests are ignored.
                    setAdapterError(event);
                }
                break;
            case "black_board_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    BlackBoardBean blackBoardBean = (BlackBoardBean) event.getAction().getData();
                    if (blackBoardBean != null) {
                        homeHeadView.setBlackBoardData(blackBoardBean.getData());
                        // Notifies the product wrapper so the header row redraws with the new
                        // notice data.
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Merges one page into products. Page 1 clears the list first and adds a count row built with
     * 10 when the first item has status 0. A row built with 20 then goes before the first item
     * with status 1 or higher, unless one is already there. For example, page 1 statuses [0,0,1,2]
     * give [row10, 0, 0, row20, 1, 2], and a later page [1,1] only appends, because row 20 exists
     * already.
     */
    @Override
    protected void initData(BaseBean bean) {
        super.initData(bean);
        ProductBean productBean = (ProductBean) bean;
        if (productBean.getPageNum() == 1) {
            if (this.products == null) {
                this.products = new ArrayList<>();
            } else {
                this.products.clear();
            }

            // The count row uses mySaleNum, so it relies on the summary that arrived in the same
            // home_sale_num response.
            if (UserSession.isListNotEmpty(productBean.getData()) && productBean.getData().get(0).getStatus() == 0) {
                Product product = new Product(10, mySaleNum.getNotOptCount());
                this.products.add(product);
            }
        }
        if (UserSession.isListNotEmpty(productBean.getData())) {
            // -1 means every item has status 0, so the whole page is appended with no marker row.
            int position = getSalePosition(productBean.getData());
            if (position > -1) {
                this.products.addAll(productBean.getData().subList(0, position));
                if (!isHaveHistory()) {
                    Product product = new Product(20, mySaleNum.getSaleNumForList());
                    this.products.add(product);
                }
                this.products.addAll(productBean.getData().subList(position, productBean.getData().size()));
            } else {
                this.products.addAll(productBean.getData());
            }
        }
        setAdapter();
    }

    /**
     * Scans for a status-20 row, so the marker is added at most once across pages.
     */
    private boolean isHaveHistory() {
        boolean isHave = false;
        for (Product product : products) {
            if (product.getStatus() == 20) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Returns the index of the first item with status 1 or higher, or -1 when there is none or the
     * list is empty.
     */
    private int getSalePosition(List<Product> list) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() >= 1) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item opens product search, and the only inflated item is the search icon.
        MainNavigator.getInstance().showSearchProduct();
        return true;
    }

    /**
     * Both views are null-checked because this can be called before the lazy view is created.
     */
    public void scrollTopAndAutoRefresh () {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        if (refreshView != null) {
            refreshView.autoRefresh();
        }
    }
}
