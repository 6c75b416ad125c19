/*
 * Lets the user confirm receipt of a product by picking a label and one of two price types, then
 * submitting. setupData reads the ProductDetail argument, seeds the shared request and preselects
 * price type 2 when the product's user is the logged-in user, otherwise type 1. sendRequest loads
 * the label list only when the product has neither a book id nor a label id, and otherwise hides
 * the label section. Pressing complete first asks whether a pickup code is needed; onStoreChange
 * then either opens the code dialog or sends receiveProduct directly, and on success goes back and
 * posts a refresh event. Store responses are handled only when their request code equals this
 * fragment's hashCode.
 */
package com.ji.sell.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.DimenUtils;
import com.gavin.common.util.UiUtils;
import com.gavin.common.util.viewdivider.DividerGridItemDecoration;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.home.Label;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.dialog.VerifyPickupCodeDialog;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * Description: 选择商品标签
 */
public class SelectProductLabelFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.viewLine1)
    View viewLine1;
    @BindView(R.id.viewLine2)
    View viewLine2;
    @BindView(R.id.reType1)
    RelativeLayout reType1;
    @BindView(R.id.ivType1)
    ImageView ivType1;
    @BindView(R.id.reType2)
    RelativeLayout reType2;
    @BindView(R.id.ivType2)
    ImageView ivType2;

    /**
     * Filled only from a successful "label_list" response and null until then; in the no-book,
     * no-label case the complete button returns silently while it is null or empty by
     * UserSession.isListEmpty.
     */
    private List<Label> labels;
    /**
     * This one object is filled across steps: product id and status 1 in setupData, then label id,
     * price type and the optional pickup code just before actionsCreator.receiveProduct.
     */
    private RequestProduct requestProduct = new RequestProduct();
    private ProductDetail productDetail;
    /**
     * Starts at 0, and the complete check treats any value below 1 as no label chosen; it changes
     * only when a label cell is tapped.
     */
    private long currLabelId;               //当前选择的labelId
    /**
     * Holds 1 or 2; setupData always calls setType1 or setType2, so it is set before the user can
     * press complete.
     */
    private int currPriceType;              //当前选择的priceType

    @OnClick({R.id.tv_complete, R.id.reType1, R.id.reType2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:          //提交确认领货
                // A label is required only when the product has no book id and no label id, the
                // same case in which sendRequest loads labels; otherwise submission goes ahead
                // with currLabelId still 0.
                if (productDetail.getBookId() == 0 && productDetail.getLabelId() == 0) {
                    if (UserSession.isListEmpty(labels)) {
                        return;
                    }
                    if (currLabelId < 1) {
                        UiUtils.showShortToast(mActivity, UiUtils.getStringById(mActivity, R.string.select_label_min));
                        return;
                    }
                }
                // A separate request carrying only the buyer id (the product's user id) is used
                // for the pickup-code check, so the field requestProduct is not touched until the
                // answer arrives.
                RequestProduct requestProduct = new RequestProduct();
                requestProduct.setBuyerId(productDetail.getUserId());
                actionsCreator.getNeedPickupCode(requestProduct, mActivity, hashCode);
                break;
            case R.id.reType1:
                setType1();
                break;
            case R.id.reType2:
                setType2();
                break;
        }
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
        //未设置书和标签时，获取标签列表
        if (productDetail.getBookId() == 0 && productDetail.getLabelId() == 0) {
            // The label-list request carries only type 0 and no product data.
            RequestProduct requestProduct = new RequestProduct();
            requestProduct.setType(0);
            actionsCreator.getLabelList(requestProduct, mActivity, hashCode);
        } else {
            // With a book or label already set, the description, both divider lines and the grid
            // are hidden, so no label can be picked and currLabelId stays 0.
            tvDes.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupData() {
        super.setupData();
        if (getArguments() != null) {
            // The argument key "productDetail" must be present, because the next lines dereference
            // productDetail without a null check.
            productDetail = (ProductDetail) getArguments().getSerializable("productDetail");
        }
        requestProduct.setProductId(productDetail.getProductId());
        requestProduct.setStatus(1);

        // Four columns, with the grid decoration told the same count of 4 and a 16dp spacing, so
        // both values must change together.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(4, DimenUtils.dp2pxRound(16), false));
        //判断商品所属用户是否为当前用户
        if (UserSession.loadUserId(mActivity) == productDetail.getUserId()) {
            // The owner gets price type 2 preselected and anyone else type 1; either can still
            // switch with the reType1 and reType2 rows.
            setType2();
        } else {
            setType1();
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.select_product_label));
        //返回键
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_select_product_label);
        initView(HomeStore.getInstance());
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent event) {
        //是否属于本页面的数据回调
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (event.getAction().getType()) {
            case "label_list":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    labels = (List<Label>) event.getAction().getData();
                    setLabelAdapter();
                }
                break;
            case "need_pickup_code":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // True opens the dialog showing the product's user name and mobile number, and
                    // the code entered there goes to submitPickupCode; false sends receiveProduct
                    // at once with no code.
                    boolean isNeedCode = (boolean) event.getAction().getData();
                    if (isNeedCode) {
                        new VerifyPickupCodeDialog(mActivity)
                                .setUserInfo(productDetail.getUserName(), productDetail.getMobileNo())
                                .setPasswordListener(this::submitPickupCode).show();
                    } else {
                        // Label id and price type are copied from the current selection only now,
                        // so whatever is selected when the response arrives is what gets
                        // submitted.
                        requestProduct.setLabelId(currLabelId);
                        requestProduct.setPriceType(currPriceType);
                        actionsCreator.receiveProduct(requestProduct, mActivity, hashCode);
                    }
                }
                break;
            case "receive_product":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // Going back happens before the event is posted; the event is keyed by the
                    // receive_product_refresh_ui string with an empty payload, for the product
                    // detail page to refresh its state.
                    MainNavigator.getInstance().handleBackPressed(); //直接返回上层
                    //刷新商品详情页面状态
                    EventBus.getDefault().post(new Event<>(getActivityStr(R.string.receive_product_refresh_ui), ""));
                }
                break;
        }
    }

    /**
     * 提交验证码
     */
    private void submitPickupCode(String pickUpCode) {
        // Same as the no-code path in onStoreChange, plus the pickup code; the code stays set on
        // the shared requestProduct after the call.
        requestProduct.setPickUpCode(pickUpCode);
        requestProduct.setLabelId(currLabelId);
        requestProduct.setPriceType(currPriceType);
        actionsCreator.receiveProduct(requestProduct, mActivity, hashCode);
    }

    /**
     * 标签Adapter
     */
    private void setLabelAdapter() {
        // A new adapter is built each time the label list arrives; every cell is drawn highlighted
        // only when its id equals currLabelId.
        CommonAdapter<Label> adapter = new CommonAdapter<Label>(mActivity, R.layout.item_select_product_label, labels) {
            @Override
            protected void convert(ViewHolder holder, Label label, int position) {
                LinearLayout llLabel = holder.getView(R.id.ll_label);
                TextView tvLabelName = holder.getView(R.id.tv_label_name);
                //判断labelId是否与当前一致
                if (currLabelId == label.getId()) {
                    llLabel.setBackgroundResource(R.drawable.bg_ffeee6_radius7);
                    tvLabelName.setTextColor(UiUtils.getColor(mActivity, R.color.text_ff7930));
                } else {
                    llLabel.setBackgroundResource(R.drawable.bg_f6f6f6_radius7);
                    tvLabelName.setTextColor(UiUtils.getColor(mActivity, R.color.text_424242));
                }
                tvLabelName.setText(label.getName());
                llLabel.setOnClickListener(v -> {
                    onLabelClicked(label, v);
                });
            }

            /**
             * 标签点击
             */
            private void onLabelClicked(Label labelBean, View view) {
                // Only the id is stored; notifyDataSetChanged redraws every cell so the old choice
                // loses its highlight, and tapping the selected label again keeps it selected.
                currLabelId = labelBean.getId();
                notifyDataSetChanged();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置出售类型为1
     */
    private void setType1() {
        // Both icons are set on every call so exactly one row shows as selected.
        ivType1.setImageResource(R.mipmap.ic_select_yes);
        ivType2.setImageResource(R.mipmap.ic_select_no);
        currPriceType = 1;
    }

    /**
     * 设置出售类型为2
     */
    private void setType2() {
        ivType1.setImageResource(R.mipmap.ic_select_no);
        ivType2.setImageResource(R.mipmap.ic_select_yes);
        currPriceType = 2;
    }
}
