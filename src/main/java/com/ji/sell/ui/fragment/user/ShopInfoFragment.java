/*
 * Shows a shop's name, phone and withdraw code, loaded for the shopId taken from the arguments.
 * sendRequest asks for the shop detail, and onStoreChange fills the labels from the reply tagged
 * with this fragment's hashCode. Bus events after a name or phone edit update those labels
 * directly, without reloading. Clicking a row opens the matching edit screen for the current
 * values.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.model.user.ShopDetail;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 店铺信息
 */
public class ShopInfoFragment extends ParentLazyFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_update_name)
    LinearLayout llUpdateName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_update_phone)
    LinearLayout llUpdatePhone;
    @BindView(R.id.ll_update_address)
    LinearLayout llUpdateAddress;
    @BindView(R.id.tv_withdraw_code)
    TextView tvWithdrawCode;

    /**
     * Stays null until the first successful reply; click handling falls back to an empty string
     * while it is null.
     */
    private ShopDetail shopDetail;

    /**
     * Stays 0 when no arguments are supplied.
     */
    private long shopId;

    private UserStore userStore = UserStore.getInstance();

    private RequestShop requestShop = new RequestShop();

    /**
     * Needs a non-null shopDetail; these setters are called only after that check.
     */
    private void setShopNameData() {
        tvName.setText(shopDetail.getShopName());
    }

    private void setShopPhoneData() {
        tvPhone.setText(shopDetail.getMobile());
    }

    private void setWithdrawCodeData() {
        tvWithdrawCode.setText(shopDetail.getCashCode());
    }

    /**
     * Empty name or phone values are ignored, so the label keeps its previous text.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        if (getActivityStr(R.string.update_name_refresh_ui).equals(event.getType())) {
            String name = (String) event.getData();
            if (!TextUtils.isEmpty(name)) {
                tvName.setText(name);
            }
        } else if (getActivityStr(R.string.update_phone_refresh_ui).equals(event.getType())) {
            String phone = (String) event.getData();
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText(phone);
            }
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_shop_info);
        initView(userStore);
    }

    /**
     * Replies for other request codes are dropped, and a failed detail request leaves the labels
     * as they are.
     */
    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent changeEvent) {
        if (changeEvent.getAction().getRequestCode() != hashCode) return;
        switch (changeEvent.getAction().getType()) {
            case "shop_detail":
                if (changeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    shopDetail = (ShopDetail) changeEvent.getAction().getData();
                    if (shopDetail != null) {
                        setShopNameData();
                        setShopPhoneData();
                        setWithdrawCodeData();
                    }
                }
                break;
        }
    }

    /**
     * Uses requestShop, whose shop id is set in setupData only when arguments exist.
     */
    @Override
    public void sendRequest() {
        super.sendRequest();
        actionsCreator.getShopDetail(requestShop, mActivity, hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();

        if (getArguments() != null) {
            shopId = getArguments().getLong("shopId");
            requestShop.setShopId(shopId);
        }
    }

    @Override
    protected void setupView() {
        super.setupView();

        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.sale_shop_info));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((v) -> MainNavigator.getInstance().handleBackPressed());
    }

    /**
     * Name and phone are passed from the labels, so they include any edit that arrived by event.
     * Image and address come from shopDetail, or an empty string before it has loaded.
     */
    @OnClick({R.id.ll_update_img, R.id.ll_update_name, R.id.ll_update_address, R.id.ll_update_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update_img:
                MainNavigator.getInstance().showUpdateShopImg(shopId, shopDetail != null ? shopDetail.getShopImg() : "");
                break;
            case R.id.ll_update_name:
                MainNavigator.getInstance().showUpdateShopName(shopId, tvName.getText().toString());
                break;
            case R.id.ll_update_address:
                MainNavigator.getInstance().showUpdateShopAddress(shopId, shopDetail != null ? shopDetail.getAddressDetail() : "");
                break;
            case R.id.ll_update_phone:
                MainNavigator.getInstance().showUpdateShopPhone(shopId, tvPhone.getText().toString());
                break;
        }
    }
}
