/*
 * Shows one product's details above a paged list of its comments, and lets the shop refuse,
 * accept, take off shelf or print the product. Page 1 asks for the detail, whose response also
 * carries the first comment page; later pages ask only for comments. Results arrive as HomeStore
 * change events tagged with this fragment's hashCode and feed setProductDetailData and initData.
 * initData keeps productComments as the one list the comment adapter reads. A successful receive,
 * a comment add or delete, and a matching event-bus broadcast each trigger a refresh, while the
 * shared requestProduct carries the product id and page number between requests.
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
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.BaseBean;
import com.ji.sell.model.home.ProductComment;
import com.ji.sell.model.home.ProductCommentBean;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.model.home.ProductDetailBean;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.adapter.ProductCommentAdapter;
import com.ji.sell.ui.dialog.AddCommentDialog;
import com.ji.sell.ui.dialog.DeleteCommentDialog;
import com.ji.sell.ui.dialog.VerifyPickupCodeDialog;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;
import com.ji.sell.ui.view.ProductHeadView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailFragment extends PullToRefreshParentFragment {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_refuse)
    LinearLayout llRefuse;
    @BindView(R.id.ll_accept)
    LinearLayout llAccept;
    @BindView(R.id.bottom)
    LinearLayout llBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvOffShelf)
    TextView tvOffShelf;

    /**
     * Set from the page-1 detail response; the pickup-code dialog and the accept, print and
     * off-shelf clicks read it.
     */
    private ProductDetail productDetail;
    /**
     * The same list instance the comment adapter was built with; initData refills it in place so
     * that notifying the wrapper shows the new data.
     */
    private List<ProductComment> productComments;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private ProductHeadView productHeadView;
    private HomeStore homeStore= HomeStore.getInstance();
    private RequestProduct requestProduct = new RequestProduct();
    private long productId;
    /**
     * The product's shop id, copied from the detail; the long-click check compares each comment
     * against it to decide whether the comment may be deleted.
     */
    private long productShopId;

    @Override
    protected void setupData() {
        super.setupData();
        // Without arguments productId stays 0, and 0 is the id that gets requested.
        if (getArguments() != null) {
            productId = getArguments().getLong("productId");
        }
        requestProduct.setProductId(productId);
        // Created here so that setAdapter can attach it as the list header and
        // setProductDetailData can fill it.
        productHeadView = new ProductHeadView(mActivity);
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_product_detail);
        initView(homeStore);
    }

    @Override
    protected void requestParam(int pageNum) {
        super.requestParam(pageNum);
        requestProduct.setPageNum(pageNum);
        // Page 1 reloads everything, because the detail response includes the first page of
        // comments.
        if (pageNum == 1) {
            actionsCreator.getProductDetail(requestProduct, mActivity,hashCode);
        } else {
            actionsCreator.getProductCommentList(requestProduct, mActivity,hashCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        // Runs on the main thread because it drives the refresh view; only an event whose type
        // equals the receive_product_refresh_ui string reacts.
        if (getActivityStr(R.string.receive_product_refresh_ui).equals(event.getType())) {
            refreshView.autoRefresh();
        }
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent event) {
        // HomeStore is a shared singleton, so events answering other screens' requests are dropped
        // by comparing their request code with this fragment's hashCode.
        if (event.getAction().getRequestCode()!=hashCode)return;
        String actionId = event.getAction().getType();
        switch (actionId) {
            case "product_detail":
                if (event.getAction().getResultStatus()== Action.STATUS_SUCCESS) {
                    ProductDetailBean productDetailBean = (ProductDetailBean) event.getAction().getData();
                    if (productDetailBean!=null) {
                        // The detail is applied first: it sets productShopId, which the comment
                        // long-click check uses, and it fills the header before the comments are
                        // shown.
                        setProductDetailData(productDetailBean.getProductDetail());
                        initData(productDetailBean.getProductCommentBean());
                    }
                }else {
                    setAdapterError(event);
                }
                break;
            case "product_comment_list":
                if (event.getAction().getResultStatus()== Action.STATUS_SUCCESS) {
                    initData((ProductCommentBean) event.getAction().getData());
                } else {
                    setFinishFailState();
                }
                break;
            // Any of these actions at status 100 reloads the whole screen from page 1.
            case "receive_product":
            case "add_product_comment":
            case "delete_product_comment":
                if (event.getAction().getResultStatus()== Action.STATUS_SUCCESS) {
                    refreshView.autoRefresh();
                }
                break;
            case "need_pickup_code":
                if (event.getAction().getResultStatus()== Action.STATUS_SUCCESS) {
                    // The data is a Boolean: true opens the code dialog with the name and mobile
                    // number from productDetail, and false sends the receive request at once.
                    if ((boolean) event.getAction().getData()) {//需要取货码
                        VerifyPickupCodeDialog dialog = new VerifyPickupCodeDialog(mActivity);
                        dialog.setUserInfo(productDetail.getUserName(), productDetail.getMobileNo())
                                .setPasswordListener(this::submitPickupCode)
                                .show();
                    } else {//不需要取货码
                        requestProduct.setProductId(productId);
                        actionsCreator.receiveProduct(requestProduct, mActivity, hashCode);
                    }
                }
                break;
            case "off_shelf_product":
                // Once the product is off shelf, this screen closes.
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    MainNavigator.getInstance().handleBackPressed();
                }
                break;
        }
    }

    @Override
    protected void initData(BaseBean baseBean) {
        super.initData(baseBean);
        ProductCommentBean productCommentBean = (ProductCommentBean) baseBean;
        // Page 1 replaces the comments and later pages append to them; a later page that arrived
        // before any page 1 would find productComments null.
        if (productCommentBean.getPageNum() == 1) {
            if (productComments == null) {
                // The first list is adopted as it is and becomes the adapter's data, so after that
                // it is cleared and refilled rather than replaced.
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

    private void setAdapter() {
        if (headerAndFooterWrapper == null) {
            ProductCommentAdapter adapter = new ProductCommentAdapter(mActivity, productComments);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Position 0 is the header view, so position - 1 is the comment index: a long
                    // press at position 1 targets productComments.get(0). Only comments that pass
                    // the ownership check open the delete dialog, and the long press is always
                    // consumed.
                    if (CommonUtils.isProductCommentOwner(mActivity, productComments.get(position - 1),productShopId)) {//是否能删除评论
                        new DeleteCommentDialog(mActivity)
                                .setParams(AddCommentDialog.TYPE_PRODUCT, productId,productComments.get(position-1).getProductCommentId(),actionsCreator,hashCode)
                                .show();
                    }
                    return true;
                }
            });
            headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
            headerAndFooterWrapper.addHeaderView(productHeadView);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            // If the RecyclerView currently holds an EmptyWrapper, the header wrapper is put back
            // rather than just notified, so the header and the comments show again.
            if (mRecyclerView.getAdapter() instanceof EmptyWrapper) {
                mRecyclerView.setAdapter(headerAndFooterWrapper);
            } else {
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    private void setProductDetailData(ProductDetail productDetail) {
        this.productDetail = productDetail;
        productShopId = productDetail.getShopId();
        // Status 0 shows the bottom bar with refuse and accept; any other status hides that bar
        // and shows the off-shelf button instead.
        if (productDetail.getStatus() == 0) {
            llBottom.setVisibility(View.VISIBLE);
            tvOffShelf.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.GONE);
            tvOffShelf.setVisibility(View.VISIBLE);
        }
        // The title is the today_curr string formatted with the current price followed by the
        // price.
        toolbarTitle.setText(UiUtils.formatString(mActivity,R.string.today_curr,productDetail.getCurrentPrice(),productDetail.getPrice()));
        // Passes on actionsCreator and hashCode, the same pair this fragment uses to tag its own
        // requests.
        productHeadView.setData(productDetail, actionsCreator, hashCode);
    }

    /**
     * 取货码校验
     */
    private void submitPickupCode(String pickupCode) {
        // Called through the pickup-code dialog's password listener with the code the user
        // entered.
        requestProduct.setProductId(productId);
        requestProduct.setPickUpCode(pickupCode);
        actionsCreator.receiveProduct(requestProduct,mActivity,hashCode);
    }

    @OnClick({R.id.ll_refuse, R.id.ll_accept,R.id.tvRight,R.id.tvOffShelf})
    public void onViewClicked(View view) {
        // This local request shadows the field, so refuse sends only the product id and status 2,
        // with no page number.
        RequestProduct requestProduct = new RequestProduct();
        switch (view.getId()) {
            case R.id.ll_refuse:
                requestProduct.setProductId(productId);
                requestProduct.setStatus(2);
                actionsCreator.receiveProduct(requestProduct,mActivity,hashCode);
                break;
            case R.id.ll_accept:
                // Accept and print need the loaded detail and do nothing until it has arrived.
                if (productDetail==null)return;
                MainNavigator.getInstance().showSelectProductLabel(productDetail);//接收物品
                break;
            case R.id.tvOffShelf:
                // Off shelf uses a separate request that carries the detail's user id as the buyer
                // id.
                RequestProduct offShelf = new RequestProduct();
                offShelf.setBuyerId(productDetail.getUserId());
                offShelf.setProductId(productId);
                actionsCreator.getOffShelfProduct(offShelf,mActivity,hashCode);//商品下架
                break;
            case R.id.tvRight:
                if (productDetail==null)return;
                MainNavigator.getInstance().showPrintPreview(productDetail);
                break;
        }
    }
}
