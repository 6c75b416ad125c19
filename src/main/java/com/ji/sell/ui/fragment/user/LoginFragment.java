/*
 * Runs the login screen: it checks the phone number and password, requires the agreement box to be
 * ticked, and then sends a login action tagged with this fragment's hashCode. onStoreChange picks
 * up the matching login reply and, on success, stores the result as JSON in preferences and starts
 * the main activity. Agreement links open web pages through NotLoginNavigator, and outside
 * production a tap on the logo lets the user switch the API base address.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.JsonUtils;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.NotLoginNavigator;
import com.ji.sell.api.ApiManager;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.request.RequestLogin;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.VerticalItem;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.dialog.VerticalSelectorDialog;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.ui.view.AutoLinkStyleTextView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends ParentLazyFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    private UserStore userStore = UserStore.getInstance();
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.tvAgreement)
    AutoLinkStyleTextView tvAgreement;//隐私协议

    /**
     * One request object is reused. The login type is set once in setupView, and the phone and
     * password are filled in on each login tap.
     */
    private RequestLogin requestLogin = new RequestLogin();

    /**
     * Starts unticked, so a login tap is refused until the user ticks the agreement box.
     */
    private boolean isCheck = false;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_login);
        initView(userStore);
    }



    @Subscribe
    public void onStoreChange(UserStore.UserStoreChangeEvent event) {
        // Replies to requests from other screens carry a different code and are dropped.
        if (event.getAction().getRequestCode() != hashCode) return;
        switch (event.getAction().getType()) {
            case "login":
                // A failed login or a null result does nothing here, and the user stays on this
                // screen.
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {

                    LoginResult loginResult = (LoginResult) event.getAction().getData();
                    if (loginResult != null) {
                        // The JSON is saved under the key named by the native_user_obj string
                        // resource, and this happens before the main activity is started.
                        PreferenceHelper.getInstance().putString(mActivity, UiUtils.getStringById(mActivity, R.string.native_user_obj)
                                , JsonUtils.objectToJson(loginResult));
                        CommonUtils.startMainActivity(mActivity);

                    }
                }
                break;
        }

    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.login));
        // The login screen shows no back arrow.
        toolbar.setNavigationIcon(null);
        getAppActivity().setSupportActionBar(toolbar);
        requestLogin.setLoginType(1);
        // Position 0 of the agreement text opens the service agreement page; any other position
        // opens the privacy policy page.
        tvAgreement.setOnClickCallBack(position -> {
            WebParam param = new WebParam();
            if(position==0){
                param.setPageTile("商户服务协议");
                param.setUrl("http://share.seller.example/#/user_agreement");
            }else {
                param.setPageTile("隐私政策");
                param.setUrl("http://privacy.seller.example/");
            }
            NotLoginNavigator.getInstance().showWeb(param);
        });
    }


    @OnClick({R.id.ivLogo, R.id.tv_login, R.id.tv_agreement, R.id.tv_forget_pwd, R.id.ivCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLogo:
                // The logo opens the server switcher only when the app is not on the production
                // server.
                if(!CommonUtils.isProductionServer()){
                    openSelectUrl();
                }

                break;
            case R.id.tv_login:
                // Input is validated first, so with bad input the keyboard is not hidden and the
                // agreement is not checked. The keyboard is hidden even when the agreement check
                // then stops the login.
                if(!UserSession.validateRegisterInput(mActivity,getEditString(etPhone),getEditString(etPassword))){
                    return;
                }
                CommonUtils.hideSoftInput(etPhone, mActivity);
                CommonUtils.hideSoftInput(etPassword, mActivity);
                if(!isCheck){
                    UiUtils.showShortToast(mActivity,"请阅读并同意商户协议");
                    return;
                }
                // The field values are read again at send time, so they always match what is on
                // screen when the tap happens.
                requestLogin.setMobile(getEditString(etPhone));
                requestLogin.setPassword(getEditString(etPassword));
                actionsCreator.login(requestLogin,mActivity,hashCode);
                break;
            case R.id.tv_agreement:
                WebParam param = new WebParam();
                param.setUrl("http://share.seller.example/#/user_agreement");
                param.setPageTile("商户服务协议与隐私声明");
                NotLoginNavigator.getInstance().showWeb(param);
                break;
            case R.id.ivCheck:
                // Each tap flips the flag and swaps the tick image to match it.
                if(isCheck){
                    isCheck = false;
                    ivCheck.setImageResource(R.mipmap.ic_check_no);
                }else {
                    isCheck = true;
                    ivCheck.setImageResource(R.mipmap.ic_check_yes);
                }

                break;

        }
    }

    /**
     * 非正式环境下切换服务器地址
     */
    private void openSelectUrl() {
        // Only these two base addresses are offered, and the dialog cannot be dismissed without a
        // choice because it is not cancelable.
        List<VerticalItem> itemList = new ArrayList<>();
        itemList.add(new VerticalItem("http://qa.staging.example/web/"));
        itemList.add(new VerticalItem("https://api.seller.example/"));
        new VerticalSelectorDialog.Builder()
                .setContext(mActivity)
                .setItems(itemList)
                .setListener(item -> {
                    // The cancel row reports the text "取消", not an item.
                    if (item instanceof VerticalItem) {
                        // The chosen item changes the base address that the API manager uses for
                        // later requests.
                        ApiManager.getInstance().setBaseUrl(((VerticalItem) item).getContent());
                    }
                })
                .setTheme(R.style.MyDialog)
                .setCancelable(false)
                .build()
                .show();

    }
}
