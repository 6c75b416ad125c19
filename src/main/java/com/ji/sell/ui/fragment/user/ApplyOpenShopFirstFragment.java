/*
 * First step of opening a shop: shows the signed-in user's phone and stored area, lets the user
 * pick an area, pick a recommending shop and request a verify code, then asks the server to check
 * the code before moving to the second step. Each request goes through actionsCreator tagged with
 * this fragment's hashCode. Replies come back as UserStore.ChangeEvent in onStoreChange, which
 * drops events that carry any other request code. Picks made on other screens arrive as Event
 * objects in helloEventBus. setupData loads loginResult and postCode and creates the timer, and
 * the click handlers rely on all three.
 */
package com.ji.sell.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.UserSession;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.RequestPassword;
import com.ji.sell.model.user.RequestPostCode;
import com.ji.sell.model.user.ShopList;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.dialog.AreaPostSelectorDialog;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.ui.view.VerifyCodeTimer;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApplyOpenShopFirstFragment extends ParentLazyFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Loaded from the session in setupData; its mobile number feeds both verify-code requests and
     * its postCodeVo, if any, gives the first area.
     */
    private LoginResult loginResult;
    private UserStore userStore = UserStore.getInstance();

    /**
     * Countdown shown on tvVerifyCode, created in setupData as 60000 ms in 1000 ms ticks, so 60
     * ticks.
     */
    private VerifyCodeTimer timer;
    /**
     * Set from the login result or from a select_code_refresh_ui event; tv_next refuses to
     * continue while it is null.
     */
    private PostCode postCode;//省市区信息
    /**
     * Cached after the first successful area_post_list reply, so later taps on the area open the
     * dialog without a new request.
     */
    private List<PostCode> postCodeList;//省市区信息
    /**
     * One object is reused for get_code and check_code; mobile is set in setupData, and phone and
     * code are set on tv_next.
     */
    private RequestPassword requestPassword = new RequestPassword();
    private RequestPostCode requestPostCode = new RequestPostCode();


    public ApplyOpenShopFirstFragment() {
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_apply_openshop_first);


        initView(userStore);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null if setupData never ran; cancelling stops ticks after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent event) {

        // Every request from this fragment carries its hashCode, so replies to other screens'
        // requests are ignored here.
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }

        switch (event.getAction().getType()) {
            case "get_code"://发送验证码
                // A failed send ends the countdown at once with the timer's finish step and
                // cancel, rather than letting the 60 seconds run out.
                if (event.getAction().getResultStatus() != Action.STATUS_SUCCESS) {
                    if (timer != null) {
                        timer.onFinish();
                        timer.cancel();
                    }
                }
                break;
            case "area_post_list"://获取区域邮政编码
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // Keeps the list so the tv_shop_name branch can reopen the dialog from the
                    // cache.
                    postCodeList = ((List<PostCode>) event.getAction().getData());
                    AreaPostSelectorDialog dialog = new AreaPostSelectorDialog(mActivity);
                    dialog.showPostCodes(postCodeList, postCode).show();
                }
                break;
            case "check_code"://验证验证码

                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {//验证成功
                    // The code fields are read again when the reply arrives. postCode is set by
                    // now, from the login result or the area selector, as tv_next asks for it.
                    MainNavigator.getInstance().showApplyOpenShopTwo(getEditString(etVerifyCode), getEditString(etInviteCode),
                            postCode.getPostCodeId());
                }

                break;
        }

    }


    /**
     * 请求省市区信息
     */
    private void requestPostCodeList() {
        // The list is requested by the parent area code of the current postCode, none while no
        // area is set yet.
        requestPostCode.setPostCode(postCode == null ? null : postCode.getParentAreaCode());
        // Tagged with hashCode so the area_post_list reply passes the check in onStoreChange.
        actionsCreator.getAreaPostList(requestPostCode, mActivity, hashCode);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public void helloEventBus(final Event event) {
        // Event types are matched against string resources, not constants.
        if (getActivityStr(R.string.select_code_refresh_ui).equals(event.getType())) {
            postCode = (PostCode) event.getData();
            // The label joins two fields with full-width brackets, e.g. area name A and middle
            // part B give "A（B）".
            tvShopName.setText(postCode.getAreaName() + "（" + postCode.getPostAreaMiddle() + "）");
        } else if (getActivityStr(R.string.select_shop_refresh_ui).equals(event.getType())) {
            // The invite code is filled after a 350 ms delay and on the main thread; the emitted
            // tick value is passed along but not used.
            Observable.timer(350, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong ->
                    fillInviteCode(event, aLong));
        }

    }

    /**
     * The event's data must be a ShopList; only its invite code is copied into the field.
     */
    private void fillInviteCode(Event event, Long aLong) throws Exception {
        ShopList shopInfo = (ShopList) event.getData();
        etInviteCode.setText(shopInfo.getInviteCode());
    }


    @OnClick({R.id.tvShopRecommend, R.id.tv_shop_name,R.id.tv_verify_code, R.id.tv_next, R.id.tv_agreement, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShopRecommend://选择推荐店铺
                MainNavigator.getInstance().showShopSelector();
                break;
            case R.id.tv_shop_name://选择省市区信息
                // On the first tap the list is requested, and the dialog opens later from
                // onStoreChange when the reply succeeds.
                if (postCodeList == null) {
                    requestPostCodeList();
                } else {
                    AreaPostSelectorDialog dialog = new AreaPostSelectorDialog(mActivity);
                    dialog.showPostCodes(postCodeList, postCode).show();
                }
                break;

            case R.id.tv_verify_code://验证码倒计时
                //发送验证码
                timer.start();
                // Type 1 is set here and again on tv_next, so sending and checking use the same
                // type.
                requestPassword.setType(1L);
                actionsCreator.getCode(requestPassword,mActivity,hashCode);
                break;

            case R.id.tv_next://下一步，验证验证码是否正确,验证成功跳转到下一步开店资料页面
                // An empty code or no area is rejected locally and no request is sent.
                if (TextUtils.isEmpty(getEditString(etVerifyCode))) {
                    UiUtils.showShortToast(mActivity, getActivityStr(R.string.input_verify_code));
                    return;
                }
                if (postCode == null) {
                    UiUtils.showShortToast(mActivity, getActivityStr(R.string.hint_area));
                    return;
                }

                // The login mobile goes in as phone here; mobile itself was already set in
                // setupData.
                requestPassword.setPhone(loginResult.getMobile());
                requestPassword.setType(1L);
                requestPassword.setVerificationCode(getEditString(etVerifyCode));
                actionsCreator.checkCode(requestPassword, mActivity, hashCode);
                break;

            case R.id.tv_agreement://商户协议
                // Opens the merchant agreement as an in-app web page with a fixed title.
                WebParam webParam = new WebParam();
                webParam.setUrl("http://share.shop.example/#/user_agreement");
                webParam.setPageTile("商户服务协议");
                MainNavigator.getInstance().showWeb(webParam);
                break;
        }
    }


    @Override
    public void sendRequest() {
        super.sendRequest();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupData() {
        super.setupData();

        // With no stored login result, the phone and area stay blank, but the timer is still
        // created.
        loginResult = UserSession.loadLoginResult(mActivity);
        if (loginResult != null) {
            tvPhone.setText(loginResult.getMobile());
            requestPassword.setMobile(loginResult.getMobile());

            if (loginResult.getPostCodeVo() != null) {
                postCode = loginResult.getPostCodeVo();
                tvShopName.setText(postCode.getAreaName() + "（" + postCode.getPostAreaMiddle() + "）");
            }
        }
        timer = new VerifyCodeTimer(60000L, 1000L, tvVerifyCode, mActivity);
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.apply_open_shop));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);

        // Back from this step returns to the root screen, not just one step back.
        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().popToRoot());
    }
}
