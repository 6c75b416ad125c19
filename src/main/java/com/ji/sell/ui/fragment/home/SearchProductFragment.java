/*
 * Lists the shop's products for a search term in a paged pull-to-refresh list, with marker rows
 * between groups. sendRequest is empty, so loading starts from the refresh that the search key
 * triggers once it has stored the term in requestProduct. Page 1 asks for the sale counts together
 * with the first product page, and later pages ask for products only. HomeStore events tagged with
 * this fragment's hashCode feed initData, which rebuilds or extends products and inserts marker
 * Products with status 10 and 20 built from the counts. setAdapter then shows the list through an
 * EmptyWrapper.
 */
package com.ji.sell.ui.fragment.home;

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
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.home.HomeSaleData;
import com.ji.sell.model.home.MyHomeSaleData;
import com.ji.sell.model.home.Product;
import com.ji.sell.model.home.ProductBean;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.user.Shop;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.adapter.ProductDelegate;
import com.ji.sell.ui.adapter.ProductTitleDelegate;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索
 */
public class SearchProductFragment extends PullToRefreshParentFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    EditText etSearch;

    private List<Product> products = new ArrayList<>();
    private Shop shop;
    /**
     * Counts from the page-1 response; later pages reuse them when they build marker rows.
     */
    private HomeSaleData mySaleNum;
    private RequestProduct requestProduct = new RequestProduct();
    private EmptyWrapper emptyWrapper;
    private HomeStore homeStore = HomeStore.getInstance();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_search_product);
        initView(homeStore);
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
        getAppActivity().getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        // requestParam reads the shop id from this object, so it must be loaded before any
        // refresh.
        shop = UserSession.loadShop(mActivity);
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> onEditorAction(view,actionId,keyEvent));
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent event) {
        // Events answering other screens' requests to the shared HomeStore are dropped by
        // comparing their request code with this fragment's hashCode.
        if (event.getAction().getRequestCode()!=hashCode)return;
        String actionId = event.getAction().getType();
        switch (actionId) {
            case "home_sale_num":
                if (event.getAction().getResultStatus()== Action.STATUS_SUCCESS) {
                    MyHomeSaleData myHomeSaleData = (MyHomeSaleData) event.getAction().getData();
                    if (myHomeSaleData!=null) {
                        // The counts are stored before initData runs, because initData builds the
                        // marker rows from them.
                        mySaleNum = myHomeSaleData.getHomeSaleData();
                        initData(myHomeSaleData.getProductBean());
                    }
                }else {
                    setAdapterError(event);
                }
                break;
            case "home_sale_list":

                if (event.getAction().getResultStatus()== Action.STATUS_SUCCESS) {
                    initData((ProductBean) event.getAction().getData());
                }
                break;
        }
    }

    /**
     * Left empty, so this fragment sends no request from sendRequest.
     */
    @Override
    public void sendRequest() {

    }

    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        requestProduct.setShopId(shop.getShopId());
        requestProduct.setPageNum(pageNum);
        if (pageNum == 1) {
            actionsCreator.getHomeSaleNum(requestProduct, mActivity, hashCode);
        }else {
            actionsCreator.getHomeSaleList(requestProduct, mActivity, hashCode);
        }
    }

    @Override
    protected void initData(BaseBean baseBean) {
        super.initData(baseBean);
        ProductBean productBean = (ProductBean) baseBean;
        // Page 1 starts the list over; a status-10 marker holding the getNotOptCount value goes
        // first only when the first product's status is 0.
        if (productBean.getPageNum() == 1) {
            if (products == null) {
                products = new ArrayList<>();
            } else {
                products.clear();
            }
            if (UserSession.isListNotEmpty(productBean.getData()) && productBean.getData().get(0).getStatus() == 0) {
                products.add(new Product(10, mySaleNum.getNotOptCount()));
            }
        }
        if (UserSession.isListNotEmpty(productBean.getData())) {
            // Products before the first one with status >= 1 come first, then a single status-20
            // marker, then the rest. Example: page 1 statuses [0, 0, 1, 2] give [marker10, 0, 0,
            // marker20, 1, 2]; a page 2 of [1, 3] gives position 0, finds the marker already
            // present and appends both products.
            int position = getSalePosition(productBean.getData());
            if (position>-1) {
                products.addAll(productBean.getData().subList(0, position));
                if (!isHaveHistory()) {
                    products.add(new Product(20, mySaleNum.getSaleNumForList()));
                }
                products.addAll(productBean.getData().subList(position, productBean.getData().size()));
            } else {
                products.addAll(productBean.getData());
            }
        }
        setAdapter();
    }

    private void setAdapter() {
        // Checking the decoration count keeps repeated calls from stacking extra spacing.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            RecyclerViewUtils.addVerticalSpaceWithEdges(mActivity, mRecyclerView, R.dimen.dp_12,false);
        }
        if (emptyWrapper == null) {
            MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(mActivity, products);
            multiItemTypeAdapter.addItemViewDelegate(new ProductTitleDelegate(mActivity));
            multiItemTypeAdapter.addItemViewDelegate(new ProductDelegate(mActivity));
            emptyWrapper = new EmptyWrapper(multiItemTypeAdapter);
            emptyWrapper.setEmptyView(R.layout.view_not_search_content);
            mRecyclerView.setAdapter(emptyWrapper);
        } else {
            emptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Looks for a status-20 marker already in the list, so that marker is added only once across
     * pages.
     */
    private boolean isHaveHistory() {
        for (Product product : products) {
            if (product.getStatus() == 20) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index whose status is >= 1, or -1 when every product has a lower status.
     */
    private int getSalePosition(List<Product> productList) {
        for (int i=0;i<productList.size();i++) {
            if (productList.get(i).getStatus() >= 1) {
                return i;
            }
        }
        return -1;
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Non-empty text hides the keyboard, stores the term and refreshes; empty text only
            // clears the stored term and does not refresh.
            if (!getEditString(etSearch).equals("")) {
                CommonUtils.hideSoftInput(etSearch,mActivity);
                requestProduct.setSearchValue(getEditString(etSearch));
                refreshView.autoRefresh();
            } else {
                requestProduct.setSearchValue("");
            }
        }
        // Every editor action is reported as handled.
        return true;
    }
}
