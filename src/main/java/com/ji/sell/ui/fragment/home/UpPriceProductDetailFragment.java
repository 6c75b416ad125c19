/*
 * Shows a product's detail header above a paged comment list under pull-to-refresh, with accept
 * and refuse buttons and a print-preview action. requestParam sends page 1 as a detail request,
 * whose response fills the header through setProductDetailData and the first comment page through
 * initData; later pages fetch comments only. initData replaces or extends productComments, and
 * setAdapter builds the header-wrapped adapter once and afterwards only refreshes or reattaches
 * it. Successful accept, refuse, add-comment and delete-comment responses all call autoRefresh,
 * which reloads from page 1. Store events are handled only when their request code equals this
 * fragment's hashCode.
 */
package com.ji.sell.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.EmptyWrapper;
import com.gavin.common.adapter.HeaderAndFooterWrapper;
import com.gavin.common.adapter.MultiItemTypeAdapter;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.home.ProductComment;
import com.ji.sell.model.home.ProductCommentBean;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.model.home.ProductDetailBean;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.adapter.ProductCommentAdapter;
import com.ji.sell.ui.dialog.AddCommentDialog;
import com.ji.sell.ui.dialog.DeleteCommentDialog;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;
import com.ji.sell.ui.view.UpPriceProductHeadView;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * Description: 商品详情
 */
public class UpPriceProductDetailFragment extends PullToRefreshParentFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_refuse)
    LinearLayout llRefuse;
    @BindView(R.id.ll_accept)
    LinearLayout llAccept;

    private UserStore userStore = UserStore.getInstance();
    private List<ProductComment> productComments;
    private RequestProduct requestProduct = new RequestProduct();
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private ProductDetail productDetail;
    /**
     * Taken from the last loaded detail and 0 before it arrives; the long-press handler passes it
     * to decide whether a comment belongs to the current user.
     */
    private long productShopId;
    /**
     * Read from the "productId" argument; without arguments it stays 0.
     */
    private long productId;
    private UpPriceProductHeadView headView;

    @OnClick({R.id.tvRight, R.id.ll_accept, R.id.ll_refuse})
    public void onViewClicked(View view) {
        // Each click builds its own request, so the paging request in the field keeps its page
        // number; status 1 means accept and 2 means refuse.
        RequestProduct requestProduct = new RequestProduct();
        switch (view.getId()) {
            case R.id.ll_accept:        //接受
                requestProduct.setProductId(productId);
                requestProduct.setStatus(1);
                actionsCreator.receiveProduct(requestProduct, mActivity, hashCode);
                break;
            case R.id.ll_refuse:        //拒绝
                requestProduct.setProductId(productId);
                requestProduct.setStatus(2);
                actionsCreator.receiveProduct(requestProduct, mActivity, hashCode);
                break;
            case R.id.tvRight:
                // Print preview does nothing until the first detail response has set
                // productDetail.
                if (productDetail == null) {
                    return;
                }
                MainNavigator.getInstance().showPrintPreview(productDetail);
                break;
        }
    }

    @Override
    protected void initData(BaseBean dataObj) {
        super.initData(dataObj);
        ProductCommentBean productCommentBean = (ProductCommentBean) dataObj;
        // Page 1 resets the list and later pages append, which relies on page 1 having set
        // productComments first; for example, after pages 1 and 2 a pull-to-refresh clears the
        // list and refills it with page 1 only.
        if (productCommentBean.getPageNum() == 1) {
            //如果是第一页
            if (productComments == null) {
                // The first page's list object is adopted as is, and later resets clear and refill
                // it, so the adapter built in setAdapter keeps pointing at the same list instance.
                productComments = productCommentBean.getData();
            } else {
                productComments.clear();
                productComments.addAll(productCommentBean.getData());
            }
        } else {
            productComments.addAll(productCommentBean.getData());
        }
        setAdapter();
    }

    @Override
    protected void setupData() {
        super.setupData();
        if (getArguments() != null) {
            productId = getArguments().getLong("productId");
        }
        requestProduct.setProductId(productId);
        // Created once here and added as the header the first time setAdapter runs; later detail
        // loads only call setData on it.
        headView = new UpPriceProductHeadView(mActivity);
    }

    @Override
    protected void setupView() {
        super.setupView();
        //toolbar
        toolbar.setTitle("");
        //返回键
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    }

    @Override
    protected void requestParam(int currentPage) {
        super.requestParam(currentPage);
        requestProduct.setPageNum(currentPage);
        // The page number is stored on the shared request before either action is chosen. Page 1
        // goes through getProductDetail and later pages through getProductCommentList.
        if (currentPage == 1) {    //重新刷新评论列表
            actionsCreator.getProductDetail(requestProduct, mActivity, hashCode);
        } else {
            actionsCreator.getProductCommentList(requestProduct, mActivity, hashCode);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_product_detail);
        initView(userStore);
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent event) {
        //是否属于本页面的数据回调
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (event.getAction().getType()) {
            case "product_comment_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    initData((ProductCommentBean) event.getAction().getData());
                }
                break;
            case "product_detail":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // A successful response with a null bean leaves the page unchanged.
                    ProductDetailBean productDetailBean = (ProductDetailBean) event.getAction().getData();
                    if (productDetailBean != null) {
                        //加载头部
                        setProductDetailData(productDetailBean.getProductDetail());
                        //初始化数据
                        initData(productDetailBean.getProductCommentBean());
                    }
                } else {
                    // Only a failed detail request shows the adapter error; failures of the other
                    // types are ignored here.
                    setAdapterError(event);
                }
                break;
            case "delete_product_comment":
            case "add_product_comment":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // After adding or deleting a comment, or accepting or refusing, the whole page
                    // is reloaded through pull-to-refresh instead of local state being patched.
                    refreshView.autoRefresh();
                }
                break;
            case "receive_product":   //接收、拒绝货品成功
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    refreshView.autoRefresh();
                }
                break;
        }
    }

    private void setAdapter() {
        // The wrapper is built only on the first call; later calls reuse it with the same
        // productComments list.
        if (headerAndFooterWrapper == null) {
            MultiItemTypeAdapter adapter = new ProductCommentAdapter(mActivity, productComments);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                // Positions include the header at 0, so the comment index is position - 1; for
                // example, a long press on position 1 picks productComments.get(0).
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //判断该评论是否是自己，如果是自己，可删除
                    if (CommonUtils.isProductCommentOwner(mActivity, productComments.get(position - 1), productShopId)) {
                        new DeleteCommentDialog(mActivity)
                                .setParams(AddCommentDialog.TYPE_PRODUCT, productId,
                                        productComments.get(position - 1).getProductCommentId(), actionsCreator, hashCode)
                                .show();
                    }
                    // Returns true whether or not the dialog opened, so every long press is
                    // consumed.
                    return true;
                }
            });
            headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
            headerAndFooterWrapper.addHeaderView(headView);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            // When an EmptyWrapper is attached, the saved header wrapper is put back instead of
            // only notified, since notifying a wrapper that is not attached would not change what
            // is shown.
            if (mRecyclerView.getAdapter() instanceof EmptyWrapper) {
                mRecyclerView.setAdapter(headerAndFooterWrapper);
            } else {
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置头部布局数据
     */
    private void setProductDetailData(ProductDetail productDetail) {
        this.productDetail = productDetail;
        productShopId = productDetail.getShopId();

        // The accept and refuse bar is shown only for status 0 and hidden for every other status.
        if (productDetail.getStatus() == 0) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        // The title is the R.string.today format filled with the current price.
        toolbarTitle.setText(UiUtils.formatString(mActivity, R.string.today, productDetail.getCurrentPrice()));
        //设置头部各种不同布局
        headView.setData(productDetail, actionsCreator, hashCode);
    }
}
