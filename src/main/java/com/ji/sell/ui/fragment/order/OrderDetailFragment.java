/*
 * Shows one order's details and lets the seller cancel or confirm it. setupData copies the orderId
 * argument into the shared requestProduct, and sendRequest asks actionsCreator for the details.
 * onStoreChange accepts only results whose request code matches this fragment's hashCode, stores
 * them in orderDetail and renders them. A click on cancel or confirm sets requestProduct's status
 * to 7 or 6 and leads to handleOrder, either directly, through the express-number screen or after
 * a pickup-code check. A successful handle hides the bottom bar and then shows a tip or reloads
 * the details, and an event-bus refresh event also reloads them.
 */
package com.ji.sell.ui.fragment.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.gavin.common.permission.DialogBuilder;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.api.ApiManager;
import com.ji.sell.api.ApiObserver;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.order.OrderAddress;
import com.ji.sell.model.order.OrderDetail;
import com.ji.sell.model.order.OrderProduct;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.stores.OrderStore;
import com.ji.sell.ui.dialog.VerifyPickupCodeDialog;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.llProducts)
    LinearLayout llProducts;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.tvExpress)
    TextView tvExpress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvExpressNo)
    TextView tvExpressNo;

    /**
     * Read from the "orderId" argument in setupData and left at 0 when there are no arguments.
     */
    private long orderId;
    /**
     * Shared by every request this fragment sends. It carries the order id for detail loads and
     * the status and pickup code for handleOrder, and onStoreChange reads its status back to tell
     * which action succeeded.
     */
    private RequestProduct requestProduct = new RequestProduct();

    /**
     * Null until the first successful "order_detail" result; isExpressOrder and
     * requestNeedPickUpCode dereference it, so they must only run after it is set.
     */
    private OrderDetail orderDetail;

    private OrderStore orderStore = OrderStore.getInstance();

    //确认取消订单
    private void confirmCancelOrder(DialogInterface dialogInterface, int i) {
        // onStoreChange checks for status 7 to show the cancel tip once handleOrder succeeds.
        requestProduct.setStatus(7);
        // hashCode is passed as the request code so that only this fragment's onStoreChange reacts
        // to the result.
        actionsCreator.handleOrder(requestProduct, mActivity, hashCode);
    }

    //是否是快递订单
    private boolean isExpressOrder() {
        // An order that has an address object counts as an express order; without one it is
        // handled as a pickup order.
        return orderDetail.getOrderAddressVo()!=null;
    }

    //判断是否需要输入提货码
    private void requestNeedPickUpCode() {
        // This local request carries only the buyer id for the check. The field of the same name
        // is left untouched until a code is submitted.
        RequestProduct requestProduct = new RequestProduct();
        requestProduct.setBuyerId(orderDetail.getUserId());
        // The check goes straight through ApiManager rather than actionsCreator, so its answer
        // arrives in onNext here and not through onStoreChange.
        ApiManager.getInstance().needPickUpCode(requestProduct).subscribe(new ApiObserver<Boolean>(mActivity, true, true, 2) {
            //提交提货码
            private void submitPickUpCode(String code) {
                // The code goes onto the shared requestProduct, which already holds status 6 from
                // the confirm click, before handleOrder is sent.
                OrderDetailFragment.this.requestProduct.setPickUpCode(code);
                actionsCreator.handleOrder(OrderDetailFragment.this.requestProduct, OrderDetailFragment.this.mActivity, OrderDetailFragment.this.hashCode);
            }

            @Override
            public void onNext(Boolean needPickUpCode) {
                super.onNext(needPickUpCode);
                // When true, the seller must enter the buyer's code in a dialog before the order
                // is handled; when false, the order is handled at once without a code.
                if (needPickUpCode) {
                    //需要提货码
                    new VerifyPickupCodeDialog(OrderDetailFragment.this.mActivity)
                            .setUserInfo(orderDetail.getUserName(), orderDetail.getBuyMobile())
                            .setPasswordListener(code -> {
                                //提交提货码
                                submitPickUpCode(code);
                            }).show();
                } else {
                    //不需要提货码
                    actionsCreator.handleOrder(OrderDetailFragment.this.requestProduct, OrderDetailFragment.this.mActivity, OrderDetailFragment.this.hashCode);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setOrderDetailData() {
        // With no details there is nothing to show, so the screen navigates back instead of
        // rendering.
        if (orderDetail == null) {
            MainNavigator.getInstance().handleBackPressed();
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        tvPhone.setText(orderDetail.getBuyMobile() + "（" + orderDetail.getUserName() + "）");
        //底部
        tvOrderNo.setText(UiUtils.formatString(mActivity, R.string.order_no_a, orderDetail.getOrderNumber()));
        // The cancel/confirm bar is visible only when CommonUtils.isOrderPending returns true for
        // this order.
        if (CommonUtils.isOrderPending(orderDetail)) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
        //配送方式无快递配送
        if (!isExpressOrder()) {
            // Pickup orders hide all five address and express fields and show the order price
            // alone as the total.
            tvExpress.setVisibility(View.GONE);
            tvAddressName.setVisibility(View.GONE);
            tvAddressPhone.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            tvExpressNo.setVisibility(View.GONE);

            tvTotalPrice.setText(UiUtils.formatString(mActivity, R.string.a_yuan,orderDetail.getTotalPrice()));
        }
        //配送方式快递配送
        else {
            // Non-null here, because isExpressOrder has just checked it.
            OrderAddress orderAddressVo = orderDetail.getOrderAddressVo();

            tvExpress.setVisibility(View.VISIBLE);
            tvAddressName.setVisibility(View.VISIBLE);
            tvAddressPhone.setVisibility(View.VISIBLE);
            tvAddress.setVisibility(View.VISIBLE);
            tvExpressNo.setVisibility(View.VISIBLE);

            tvExpress.setText(UiUtils.formatString(mActivity, R.string.express_a_num, orderAddressVo.getExpressMoney()));
            tvAddressName.setText(UiUtils.formatString(mActivity, R.string.name_a_num, orderAddressVo.getUserName()));
            tvAddressPhone.setText(UiUtils.formatString(mActivity, R.string.phone_a_num, orderAddressVo.getUserPhone()));
            tvAddress.setText(UiUtils.formatString(mActivity, R.string.address_a_num, orderAddressVo.getUserAddress()));
            // no_a_num is filled with two arguments: the express number first, then the company.
            tvExpressNo.setText(UiUtils.formatString(mActivity, R.string.no_a_num, orderAddressVo.getExpressNo(), orderAddressVo.getExpressCompany()));

            // The total is the order price plus the express fee, computed as a BigDecimal; for
            // example, 12.5 and 8 give 20.5, and its toString fills the a_yuan string.
            BigDecimal bigDecimal = new BigDecimal(orderDetail.getTotalPrice()).add(new BigDecimal(orderAddressVo.getExpressMoney()));
            tvTotalPrice.setText(UiUtils.formatString(mActivity, R.string.a_yuan,bigDecimal.toString()));
        }
        //订单
        setProductData(orderDetail.getOrderItemVos());
    }

    //预约商品
    private void setProductData(List<OrderProduct> productList) {
        // An empty product list hides the product section entirely.
        if (UserSession.isListEmpty(productList)) {
            llProducts.setVisibility(View.GONE);
        } else {
            llProducts.setVisibility(View.VISIBLE);
            // Old rows are removed first so that re-rendering after a reload does not append
            // duplicates.
            llProducts.removeAllViews();

            for (int i = 0; i < productList.size(); i++) {
                // Each product row is inflated without a parent, and addView below then attaches
                // it to llProducts.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_order_product, null);

                TextView tvPosition = view.findViewById(R.id.tvPosition);
                TextView tvProductName = view.findViewById(R.id.tvProductName);
                TextView tvProductPrice = view.findViewById(R.id.tvProductPrice);
                TextView tvProductPhone = view.findViewById(R.id.tvProductPhone);

                // Positions are shown starting from 1, so the first product reads "1".
                tvPosition.setText(String.valueOf(i + 1));
                tvProductName.setText(productList.get(i).getProductName());
                tvProductPhone.setText(productList.get(i).getMobile());
                // a_yuan_a_yuan is filled with the current price first and the regular price
                // second.
                tvProductPrice.setText(UiUtils.formatString(mActivity, R.string.a_yuan_a_yuan, productList.get(i).getCurrentPrice(), productList.get(i).getPrice()));
                llProducts.addView(view);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        // Only the refresh-detail event type reloads the details; other event types are ignored.
        if (getActivityStr(R.string.handle_order_refresh_detail).equals(event.getType())) {
            sendRequest();
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_order_detail);
        initView(orderStore);
    }

    @Subscribe
    public void onStoreChange(OrderStore.OrderChangeEvent event) {
        // Results for other screens carry a different request code and are dropped here.
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (event.getAction().getType()) {
            //订单详情
            case "order_detail":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // Each successful detail load replaces orderDetail and re-renders the whole
                    // screen.
                    orderDetail = (OrderDetail) event.getAction().getData();
                    setOrderDetailData();
                }
                break;

            //处理订单
            case "handle_order":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // Once the order is handled, the cancel/confirm bar is hidden, so the same
                    // order cannot be submitted again from this screen.
                    bottom.setVisibility(View.GONE);
                    // The status set before the request tells which action succeeded. Status 7
                    // shows the cancel tip, and status 6 either reloads an express order's details
                    // or shows the confirm tip for a pickup order.
                    if (requestProduct.getStatus() == 7) {
                        CommonUtils.showTips(mActivity, UiUtils.getStringById(mActivity, R.string.order_cancel_tip));
                    } else if (requestProduct.getStatus() == 6) {
                        if (isExpressOrder()) {
                            sendRequest();
                        } else {
                            CommonUtils.showTips(mActivity, UiUtils.getStringById(mActivity, R.string.order_sure_tip));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_cancel, R.id.ll_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                DialogBuilder.with(mActivity)
                        .setTitle(R.string.tip)
                        .setMessage(R.string.tip_cancel_order)
                        .setPositiveButton(R.string.sure, (dialogInterface, i) -> confirmCancelOrder(dialogInterface, i))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case R.id.ll_sure:
                // The confirm path reads orderDetail below, so it does nothing until the details
                // have loaded.
                if (orderDetail == null) {
                    return;
                }
                // Status 6 is set before branching, so every confirm path sends status 6,
                // including the express-number screen and the pickup-code dialog.
                requestProduct.setStatus(6);
                //配送方式快递配送
                if (isExpressOrder()) {
                    // When getIsOpenPrint is 0, the request is handed to the express-number screen
                    // through showExpressNo; any other value sends handleOrder directly.
                    if(orderDetail.getIsOpenPrint() == 0) {
                        MainNavigator.getInstance().showExpressNo(requestProduct);
                    } else {
                        actionsCreator.handleOrder(requestProduct, mActivity, hashCode);
                    }
                } else{
                    requestNeedPickUpCode();
                }
                break;
        }
    }

    @Override
    public void sendRequest() {
        // Each call asks for the full details again with the shared requestProduct. This includes
        // calls from helloEventBus and those made after an express order is handled.
        super.sendRequest();
        //获取订单详情
        actionsCreator.getOrderDetail(requestProduct, mActivity, hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();
        // Without arguments, orderId keeps its current value, which is 0 on first use.
        if (getArguments() != null)
            orderId = getArguments().getLong("orderId");
        requestProduct.setOrderId(orderId);
    }

    @Override
    protected void setupView() {
        super.setupView();

        toolbar.setTitle(getActivityStr(R.string.order_detail));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        // The toolbar's back arrow uses the same MainNavigator path that setOrderDetailData takes
        // when the details are missing.
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    }
}
