/*
 * Edits a shop's address. setupData reads shopId and shopAddress from the arguments into the
 * request and the field. The confirm click sends the typed address when it is not empty. A
 * successful reply whose data is true posts the address under update_address_refresh_ui and goes
 * back.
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
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class UpdateShopAddressFragment extends ParentLazyFragment {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_address)
	EditText etAddress;
	@BindView(R.id.tv_sure)
	TextView tvSure;
	private UserStore userStore = UserStore.getInstance();
	private RequestShop requestShop = new RequestShop();
	private String shopAddress;
	private long shopId;

	@Override protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_update_shop_address);
		initView(userStore);
	}

	@Subscribe
	public void onStoreChange(UserStore.ChangeEvent event){
		if(event.getAction().getRequestCode()!=hashCode){
			return;
		}
		switch (event.getAction().getType()){
			case "update_shop":
				if(event.getAction().getResultStatus()==Action.STATUS_SUCCESS){
					// The reply data must be a Boolean; a false result keeps the screen open with
					// no message.
					if((boolean)event.getAction().getData()){
						// The posted value is the field's current text, read again at reply time
						// rather than taken from the request.
						EventBus.getDefault().post(new Event<>(getActivityStr(R.string.update_address_refresh_ui),getEditString(etAddress)));
						MainNavigator.getInstance().handleBackPressed();
					}
				}
				break;
		}
	}

	@OnClick({ R.id.tv_sure }) public void onViewClicked() {
		// An empty address sends nothing.
		if(TextUtils.isEmpty(getEditString(etAddress))) return;
		requestShop.setAddressDetail(getEditString(etAddress));
		actionsCreator.updateShop(requestShop,mActivity,hashCode);
	}

	@Override protected void setupData() {
		super.setupData();
		// Without arguments the shop id is never set on the request and the field starts empty.
		if(getArguments()!=null){
			shopId=getArguments().getLong("shopId");
			shopAddress=getArguments().getString("shopAddress");
			requestShop.setShopId(shopId);
			if(!TextUtils.isEmpty(shopAddress)){
				etAddress.setText(shopAddress);
			}
		}
	}

	@Override protected void setupView() {
		super.setupView();
		toolbar.setTitle(UiUtils.getStringById(mActivity,R.string.update_address));
		toolbar.setNavigationIcon(R.mipmap.ico_back);
		getAppActivity().setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
	}
}
