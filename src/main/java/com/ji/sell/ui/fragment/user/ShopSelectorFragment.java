/*
 * Shows the shops of the saved post code area in a pull-to-refresh list and lets the user pick
 * one. requestParam sends either a search by the typed text or a plain fetch, both tagged with
 * this fragment's hashCode. onStoreChange takes only replies carrying that code, puts the returned
 * shops into the list the adapter shows and rebinds it. Tapping a row posts an Event with the
 * chosen ShopList on the default EventBus and navigates back.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.RecyclerViewUtils;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.request.RequestShopList;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.ShopBean;
import com.ji.sell.model.user.ShopList;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.PullToRefreshParentFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * 选择店铺
 */
public class ShopSelectorFragment extends PullToRefreshParentFragment {
	/**
	 * One request object is reused for every fetch: the post code fields are set once in
	 * setupData, and the search value is overwritten on each search.
	 */
	private UserStore userStore=UserStore.getInstance();
	private RequestShopList requestShop=new RequestShopList();

	/**
	 * The adapter keeps the data list it was built with, so later results must be copied into that
	 * same list instance.
	 */
	CommonAdapter<ShopList> mAdapter;
	List<ShopList> data;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_search)
	EditText etSearch;
	private PostCode postCode;

	/**
	 * The first call builds the adapter over data and attaches it to the RecyclerView; later calls
	 * only notify it, because the list it holds has already been updated in place.
	 */
	private void setAdapter() {
		if (mAdapter == null) {
			mAdapter = new CommonAdapter<ShopList>(mActivity, R.layout.item_publish_shop_selector, data) {
				@Override
				protected void convert(ViewHolder viewHolder, ShopList item, int position) {
					// The row title is the shop name, "@", then the area name; with no post code
					// object the area is empty, so "ShopA" shows as "ShopA@".
					viewHolder.setText(R.id.tv_shop_name,
							item.getShopName() + "@" + (item.getPostCodeVo() == null ? "" : item.getPostCodeVo().getAreaName()));
					viewHolder.setText(R.id.tvInviteCode,UiUtils.formatString(mActivity,R.string.invite_code_a,item.getInviteCode()));
					viewHolder.setText(R.id.tv_shop_address,
							UiUtils.formatString(mActivity, R.string.putup_address_shop, item.getShopAddress()));
					// The listener is set again on each bind, so a recycled row always sends the
					// item it currently shows.
					viewHolder.getView(R.id.ll_parent).setOnClickListener(v -> {
						postSelectedShop(item,v);
					});
				}

				// Posts the selection under the select_shop_refresh_ui string as its event type,
				// so subscribers must match that same text, then pops this screen.
				private void postSelectedShop(ShopList item, View v)
				{
					EventBus.getDefault().post(new Event<>(getActivityStr(R.string.select_shop_refresh_ui), item));
					MainNavigator.getInstance().handleBackPressed();
				}
			};
			mRecyclerView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only the IME search action with non-empty text hides the keyboard and starts a refresh;
	 * returning true reports every editor action as handled, empty searches included.
	 */
	private boolean onSearchAction(TextView v, int actionId, KeyEvent event)
	{
		if(actionId==EditorInfo.IME_ACTION_SEARCH&&!getEditString(etSearch).equals("")){
			CommonUtils.hideSoftInput(etSearch,mActivity);
			refreshView.autoRefresh();
		}
		// 当按了搜索之后关闭软键盘
		return true;
	}

	@Override protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_shop_selector);
		initView(userStore);
	}

	@Override public void onPause() {
		super.onPause();
		// Hides the keyboard so it does not stay open over the next screen.
		CommonUtils.hideSoftInput(etSearch,mActivity);
	}
	@Subscribe
	public void onStoreChange(UserStore.ChangeEvent event){
		// UserStore events from other screens are dropped; only replies tagged with this
		// fragment's hashCode are handled.
		if(event.getAction().getRequestCode()!=hashCode){
			return;
		}
		switch (event.getAction().getType()){
			// finishRefresh runs before the status check, so the refresh indicator stops even when
			// the request failed.
			case "search_shop_by_code":
				refreshView.finishRefresh();
				if(event.getAction().getResultStatus()==Action.STATUS_SUCCESS){
					ShopBean bean= (ShopBean) event.getAction().getData();
					if(bean!=null){
						// The first result adopts the returned list; later results clear and
						// refill it, so the adapter's reference stays valid.
						if(data==null){
							data=bean.getShopVoList();
						}else {
							data.clear();
							data.addAll(bean.getShopVoList());
						}
						setAdapter();
					}
				}
				break;
			// The result of the plain fetch is handled exactly like the search result.
			case "shop_by_code":
				refreshView.finishRefresh();
				if(event.getAction().getResultStatus()==Action.STATUS_SUCCESS){
					ShopBean bean= (ShopBean) event.getAction().getData();
					if(bean!=null){
						if(data==null){
							data=bean.getShopVoList();
						}else {
							data.clear();
							data.addAll(bean.getShopVoList());
						}
						setAdapter();
					}
				}
				break;
		}
	}
	/**
	 * Non-empty search text chooses searchShopByCode with that text as the search value; otherwise
	 * getShopByCode is called with the same request object.
	 */
	@Override protected void requestParam(int page) {
		super.requestParam(page);
		if(!getEditString(etSearch).equals("")){
			requestShop.setSearchValue(getEditString(etSearch));
			actionsCreator.searchShopByCode(requestShop,mActivity,hashCode);
		}else {
			actionsCreator.getShopByCode(requestShop,mActivity,hashCode);
		}
	}

	@Override protected void setupData() {
		super.setupData();
		// Load-more is turned off, so each refresh replaces the whole list and only
		// pull-to-refresh remains.
		refreshView.setEnableLoadMore(false);
		RecyclerViewUtils.addColorDivider(mActivity,mRecyclerView,R.color.dividers);
		// A saved post code limits the request to that area; without one no post code id is set,
		// while middlePostCode is always true.
		postCode = UserSession.loadPostCode(mActivity);
		if(postCode!=null){
			requestShop.setPostCodeId(postCode.getPostCodeId());
		}
		requestShop.setMiddlePostCode(true);
		etSearch.setOnEditorActionListener((v, actionId, event)-> onSearchAction(v,actionId,event));
	}

	@Override protected void setupView() {
		super.setupView();
		toolbar.setTitle(getActivityStr(R.string.shop_list_title));
		toolbar.setNavigationIcon(R.mipmap.ico_back);
		getAppActivity().setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
	}
}
