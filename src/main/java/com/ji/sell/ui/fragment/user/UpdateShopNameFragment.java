/*
 * Edits the shop name. The name passed in the arguments prefills the text field, and the confirm
 * tap sends the typed name in a shop update. requestShop is created once in an instance
 * initializer and gets the shop id in setupData, so every update carries that id with the name. A
 * true "update_shop" result writes the name into the saved login data, posts it on the event bus
 * and leaves the screen. Only store events tagged with this fragment's hashCode are handled.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.JsonUtils;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UpdateShopNameFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private UserStore userStore;
    private RequestShop requestShop;
    private long shopId;
    private String shopName;

    {
        userStore = UserStore.getInstance();
        requestShop = new RequestShop();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_update_shop_name);
        initView(userStore);
    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent ce) {
        // Requests from this screen use hashCode as their request code, so results of other
        // screens' requests are skipped.
        if (ce.getAction().getRequestCode() != hashCode)
            return;
        String eventType = ce.getAction().getType();
        switch (eventType) {
            case "update_shop":
                if (ce.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // Only a true result changes local state; the name is read from the field
                    // again, so it holds the text as it is when the result arrives.
                    if ((boolean) ce.getAction().getData()) {
                        // store 2 json
                        LoginResult result = UserSession.loadLoginResult(mActivity);
                        result.getShopVo().setShopName(getEditString(etName));
                        // The whole login result is serialized to JSON and saved under the key
                        // read from the native_user_obj string resource.
                        PreferenceHelper.getInstance().putString(mActivity, getActivityStr(R.string.native_user_obj), JsonUtils.objectToJson(result));

                        String name = getEditString(etName);
                        // Screens subscribed to the update_name_refresh_ui event type receive the
                        // new name.
                        EventBus.getDefault().post(new Event<String>(getActivityStr(R.string.update_name_refresh_ui), name));

                        MainNavigator.getInstance().handleBackPressed();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked() {
        // An empty name sends no request.
        if (getEditString(etName).equals("")) return;
        requestShop.setShopName(getEditString(etName));
        actionsCreator.updateShop(requestShop, mActivity, hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();
        if (getArguments() != null) {
            shopId = getArguments().getLong("shopId");
            shopName = getArguments().getString("shopName");
            requestShop.setShopId(shopId);
            if (!TextUtils.isEmpty(shopName)) {
                // Fills the field with the current name; with no name in the arguments the field
                // is left as the layout sets it.
                etName.setText(shopName);
            }
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.update_name));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().handleBackPressed());
    }
}
