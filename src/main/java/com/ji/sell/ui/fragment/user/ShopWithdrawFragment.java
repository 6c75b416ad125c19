/*
 * Withdraws a shop balance to a stored zfb account. sendRequest asks for the balance and the zfb
 * number, both tagged with hashCode. onStoreChange shows the balance and either the account panel
 * or the add-account panel. helloEventBus switches to the account panel when another screen posts
 * a new number. The withdraw click sends the typed amount together with the cash type and account
 * that setZfbInfo stored in the request.
 */
package com.ji.sell.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.model.user.ShopDetail;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.ui.view.DecimalInputWatcher;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 商家提现
 */
public class ShopWithdrawFragment extends ParentLazyFragment {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.ll_zfb_info)
	LinearLayout llZfbInfo;
	@BindView(R.id.ll_add_zfb)
	LinearLayout llAddZfb;
	@BindView(R.id.et_account)
	EditText etAccount;
	@BindView(R.id.tv_balance)
	TextView tvBalance;
	@BindView(R.id.tv_withdraw)
	TextView tvWithdraw;
	@BindView(R.id.tvZfbAccount)
	TextView tvZfbAccount;
	@BindView(R.id.tvName)
	TextView tvName;
	private UserStore userStore = UserStore.getInstance();
	/**
	 * Cash type and account are written only by setZfbInfo; the amount is written at each withdraw
	 * click.
	 */
	private RequestShop requestShop = new RequestShop();
	private String balance;
	/**
	 * Stays null until get_zfb_no succeeds, and the add and update clicks do nothing while it is
	 * null.
	 */
	private ShopDetail shopDetail;

	/**
	 * Shows the account panel instead of the add panel and records the number with cash type 1 in
	 * the request, so the next withdrawal uses it.
	 */
	private void setZfbInfo(String zfbNo) {
		llZfbInfo.setVisibility(View.VISIBLE);
		llAddZfb.setVisibility(View.GONE);
		tvZfbAccount.setText(zfbNo);
		requestShop.setCashTypeValue(zfbNo);
		requestShop.setCashType(1);
	}

	/**
	 * Runs on the main thread because it changes views; it reacts only to the
	 * update_zfbno_refresh_ui type and ignores an empty number.
	 */
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void helloEventBus(Event event) {
		if(getActivityStr(R.string.update_zfbno_refresh_ui).equals(event.getType())){
			String zfbNo= (String) event.getData();
			if(!TextUtils.isEmpty(zfbNo))
				setZfbInfo(zfbNo);
		}
	}
	@Override protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_shop_withdraw);
		initView(userStore);
	}

	@Subscribe
	@SuppressLint("SetTextI18n")
	public void onStoreChange(UserStore.ChangeEvent event){
		// Replies to other screens are ignored.
		if(event.getAction().getRequestCode()!=hashCode){
			return;
		}
		switch (event.getAction().getType()){
			case "shop_cash":
				if(event.getAction().getResultStatus()==Action.STATUS_SUCCESS){
					// Only success shows a tip; a failed withdrawal shows nothing here.
					CommonUtils.showTips(mActivity,getActivityStr(R.string.withdraw_success_tip));
				}
				break;
			case "my_balance":
				if(event.getAction().getResultStatus()==Action.STATUS_SUCCESS){
					balance= (String) event.getAction().getData();
					// The money label is put directly in front of the balance text; an empty
					// balance leaves the previous text.
					if(!TextUtils.isEmpty(balance)){
						tvBalance.setText(UiUtils.getStringById(mActivity,R.string.money)+balance);
					}
				}
				break;
			case "get_zfb_no":
				if(event.getAction().getResultStatus()==Action.STATUS_SUCCESS){
					shopDetail= (ShopDetail) event.getAction().getData();
					// With no number, or no detail at all, the add panel is shown; the card name
					// is filled only when a detail exists.
					if(shopDetail!=null){
						if(!TextUtils.isEmpty(shopDetail.getZfbNo()))
							setZfbInfo(shopDetail.getZfbNo());
						else {
							llZfbInfo.setVisibility(View.GONE);
							llAddZfb.setVisibility(View.VISIBLE);
						}
						tvName.setText(shopDetail.getCardName());
					}else {
						llZfbInfo.setVisibility(View.GONE);
						llAddZfb.setVisibility(View.VISIBLE);
					}
				}
				break;
		}
	}

	@OnClick({ R.id.tv_withdraw, R.id.tvUpdateZfb, R.id.ll_add_zfb }) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_add_zfb:
				if(shopDetail==null) return;
				// Passing null for the number opens the add form empty; tvUpdateZfb passes the
				// current number for editing.
				MainNavigator.getInstance().showAddZfbNo(null,shopDetail.getCardName());
				break;
			case R.id.tvUpdateZfb:
				if(shopDetail==null) return;
				MainNavigator.getInstance().showAddZfbNo(shopDetail.getZfbNo(),shopDetail.getCardName());
				break;
			case R.id.tv_withdraw:
				// The field text is sent as the amount unchanged.
				requestShop.setAmount(getEditString(etAccount));
				actionsCreator.getShopCash(requestShop,mActivity,hashCode);
				break;
		}
	}

	@Override public void sendRequest() {
		super.sendRequest();
		actionsCreator.getMyBalance(mActivity,hashCode);
		actionsCreator.getZfbNo(mActivity,hashCode);
	}

	@Override protected void setupData() {
		super.setupData();
		// DecimalInputWatcher is attached to the amount field.
		etAccount.addTextChangedListener(new DecimalInputWatcher(etAccount));
	}

	@Override protected void setupView() {
		super.setupView();
		toolbar.setTitle(UiUtils.getStringById(mActivity,R.string.shop_withdraw));
		toolbar.setNavigationIcon(R.mipmap.ico_back);
		getAppActivity().setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
	}
}
