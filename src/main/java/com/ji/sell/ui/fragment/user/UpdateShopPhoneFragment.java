/*
 * Edits the shop phone number. The number passed in the arguments prefills the field, and the
 * confirm tap sends it in a shop update that carries the shop id set in setupData. A true
 * "update_shop" result posts the number on the event bus and returns to the previous screen.
 * Nothing is written to preferences here, so other screens learn the number only from that event.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.controller.manager.MainNavigator;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UpdateShopPhoneFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    private UserStore userStore;
    private RequestShop requestShop;
    private long shopId;
    private String shopPhone;

    {
        userStore = UserStore.getInstance();
        requestShop = new RequestShop();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_update_shop_phone);
        initView(userStore);
    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent ce) {
        // Results of requests made by other screens carry other request codes and are skipped.
        if (ce.getAction().getRequestCode() != hashCode)
            return;
        String eventType = ce.getAction().getType();
        switch (eventType) {
            case "update_shop":
                if (ce.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // The number is read from the field again when the result arrives, not kept
                    // from the tap.
                    if ((boolean) ce.getAction().getData()) {
                        String phone = getEditString(etPhone);
                        // Screens subscribed to the update_phone_refresh_ui event type receive the
                        // new number.
                        EventBus.getDefault().post(new Event<String>(getActivityStr(R.string.update_phone_refresh_ui), phone));
                        MainNavigator.getInstance().handleBackPressed();
                    }
                }
                break;
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String phone = getEditString(etPhone);
        // An empty field sends no request.
        if (TextUtils.isEmpty(phone)) return;
        requestShop.setMobile(getEditString(etPhone));
        actionsCreator.updateShop(requestShop, mActivity, hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();
        if (getArguments() != null) {
            shopId = getArguments().getLong("shopId");
            shopPhone = getArguments().getString("shopPhone");
            requestShop.setShopId(shopId);
            // Fills the field with the current number; with none in the arguments the field is
            // left as the layout sets it.
            if (!TextUtils.isEmpty(shopPhone)) {
                etPhone.setText(shopPhone);
            }
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.update_phone));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        // The toolbar back arrow leaves through MainNavigator without sending anything.
        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().handleBackPressed());
    }


}
