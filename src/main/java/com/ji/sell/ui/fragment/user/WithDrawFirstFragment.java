/*
 * Lets the user withdraw an amount to their WeChat account. After the lazy view is built,
 * sendRequest asks for the withdrawable amount, and onStoreChange displays it. Tapping next checks
 * the input against that amount, disables the button and requests the WeChat user info, whose
 * openid and name feed requestUserCash. The cash request's result also comes back through
 * onStoreChange, which re-enables the button and, on success, notifies other screens and leaves
 * the page. Both requests carry this fragment's hashCode, so only its own results are handled.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.Logger;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.RequestCash;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.ui.view.DecimalInputWatcher;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Map;

public class WithDrawFirstFragment  extends ParentLazyFragment   {
    /**
     * Shared store instance, handed to initView when the view is created.
     */
    private UserStore userStore = UserStore.getInstance();
    /**
     * Reused for every attempt; each call to requestUserCash overwrites all five values it sets
     * before sending.
     */
    RequestCash requestCash = new RequestCash();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_account)
    EditText etAccount;

    @BindView(R.id.tv_next)
    TextView tvNext;
    private String withdrawableAmount;

    private PostCode postCode;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // 加载页面
        setContentView(R.layout.fragment_withdraw_first);
        initView(userStore);
    }


    @Subscribe
    public void onStoreChange(final UserStore.ChangeEvent changeEvent) {
        // Store events for requests made by other screens carry a different request code and are
        // ignored.
        if (changeEvent.getAction().getRequestCode() != hashCode) {
            return;
        }
        switch (changeEvent.getAction().getType()) {
            case "user_cash_amount":
            if (changeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                // withdrawableAmount holds the amount as text. If it stays empty, the hint stays
                // hidden and onViewClicked skips its upper-bound check.
                withdrawableAmount =(String) changeEvent.getAction().getData();

                if (!TextUtils.isEmpty(withdrawableAmount)) {
                    llWithdrawYuan.setVisibility(View.VISIBLE);
                    tvWithdrawYuan.setText(UiUtils.formatString(mActivity, R.string.withdraw_yuan_a, withdrawableAmount));
                }
            }
            break;
            // The button was disabled before the WeChat request. It is re-enabled here whatever
            // the result, so a failed withdrawal can be tried again; on failure nothing else
            // happens.
            case "user_cash":
                tvNext.setEnabled(true);
                if (changeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    UiUtils.showShortToast(mActivity, "提现成功");
                    // The posted event lets other subscribers refresh the account before this page
                    // is popped.
                    EventBus.getDefault().post(new Event<>(getActivityStr(R.string.withdraw_success_refresh_account)));
                    MainNavigator.getInstance().handleBackPressed();
                }
                break;
        }
    }

    @OnClick(R.id.tv_next)
    public void onViewClicked() {

        // An empty field does nothing, and the button stays enabled.
        if (etAccount.getText().toString().equals("")) {
            return;
        }
        CommonUtils.hideSoftInput(etAccount, mActivity);
        // Compared only once the amount has loaded. For example, input "50" with "30.5" withdrawable
        // shows the tip and stops.
        if (!TextUtils.isEmpty(withdrawableAmount)&&
        Double.parseDouble(etAccount.getText().toString().trim()) > Double.parseDouble(withdrawableAmount)) {
            UiUtils.showShortToast(mActivity,getActivityStr(R.string.input_withdraw_account_tip));
            return;
        }
        // The button stays disabled until a WeChat callback or the cash result re-enables it, so a
        // second tap cannot start a parallel authorization or withdrawal.
        tvNext.setEnabled(false);
        //请求微信授权
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A null map counts as failure and only re-enables the button.
                if (map != null) {
                    Logger.errorMessage("UMShareAPI====onComplete=" + map.keySet());
                    // The button stays disabled from here until the "user_cash" result reaches
                    // onStoreChange.
                    requestUserCash(map.get("openid"), map.get("name"));
                }else {
                    tvNext.setEnabled(true);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                tvNext.setEnabled(true);
                Logger.errorMessage("UMShareAPI====onError=" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                tvNext.setEnabled(true);
            }
        });
    }


    private void requestUserCash(String cashAccount, String accountName) {
        // The amount is sent as the typed text, not as the parsed number. Cash type and source are
        // fixed at 2, and the WeChat openid becomes the account value.
        requestCash.setCashPrice(etAccount.getText().toString());
        requestCash.setCashType(2);
        requestCash.setCashSource(2);
        requestCash.setCashTypeValue(cashAccount);
        requestCash.setName(accountName);
        // hashCode is the request code that onStoreChange matches the result against.
        actionsCreator.getUserCash(requestCash, mActivity, hashCode);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the sharing library's hold on the activity when the fragment is destroyed.
        UMShareAPI.get(mActivity).release();
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
        // The answer arrives as a "user_cash_amount" event in onStoreChange.
        actionsCreator.getUserCashAmount(mActivity,hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();
        postCode = UserSession.loadPostCode(mActivity);


    }

    @BindView(R.id.ll_withdraw_yuan)
    LinearLayout llWithdrawYuan;
    @BindView(R.id.tv_withdraw_yuan)
    TextView tvWithdrawYuan;
    @OnClick(R.id.tv_withdraw_all)
    public void onAllClicked() {
        // Before the amount has loaded, a tap does nothing. Afterwards the field receives the
        // exact amount text, for example "30.5", which onViewClicked then accepts, since it is not
        // greater than itself.
        if (!TextUtils.isEmpty(withdrawableAmount)) {
            etAccount.setText(withdrawableAmount);
        }
    }




    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.withdraw_to_wechat));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        // The back arrow goes through the same navigator back handling as the page's success path.
        toolbar.setNavigationOnClickListener(v -> {
            MainNavigator.getInstance().handleBackPressed();
        });
        etAccount.addTextChangedListener(new DecimalInputWatcher(etAccount));
        //设置微信登录
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mActivity).setShareConfig(config);
    }
}
