/*
 * Second step of opening a shop. It keeps the submit button enabled only while the five text
 * fields and a card image are all present. On submit it uploads the picked images with an upload
 * token, then sends the open-shop request. The token is fetched in sendRequest and stored when the
 * auth_token reply succeeds. setupData copies the first step's arguments into requestShop. Image
 * picks arrive as Events in helloEventBus, and server replies arrive in onStoreChange, filtered by
 * hashCode. When the server returns a positive shop id, the stored login result is updated and the
 * home screen is told to refresh.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.model.Image;
import com.gavin.common.util.JsonUtils;
import com.gavin.common.util.UiUtils;
import com.gavin.qiniu.QiniuUploader;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.ImageLoader;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.Shop;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of opening a shop. It collects bank card and shop details and uploads the card
 * image and the shop image. Then it submits the open-shop request with the verify code and post code id from the
 * first step.
 */
public class ApplyOpenShopTwoFragment extends ParentLazyFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_card_name)
    EditText etCardName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.flCardImage)
    FrameLayout flCardImage;
    @BindView(R.id.ivCardImage)
    ImageView ivCardImage;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_phone)
    EditText etShopPhone;
    @BindView(R.id.et_shop_address)
    EditText etShopAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.flShopImage)
    FrameLayout flShopImage;
    @BindView(R.id.ivShopImage)
    ImageView ivShopImage;
    private String verifyCode;//验证码
    private String inviteCode;//推荐码
    /**
     * Read with getInt, so it is 0 when the bundle has no postCodeId.
     */
    private int postCodeId;//区域编码
    private long shopId;

    private LoginResult loginResult;
    private UserStore userStore = UserStore.getInstance();

    private String shopImgPath;//商铺图片路径
    private String cardImgPath;//银行卡图片路径
    /**
     * Filled in two stages: the first step's values in setupData and the form and uploaded images
     * in requestOpenShop.
     */
    private RequestShop requestShop = new RequestShop();
    /**
     * Empty until the auth_token reply succeeds; submit uploads only when it is set.
     */
    private String token;//上传图片鉴权


    public ApplyOpenShopTwoFragment() {
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_apply_openshop_two);

        initView(userStore);

    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent event) {
        if (event.getAction().getRequestCode() != hashCode) {
            return;
        }

        switch (event.getAction().getType()) {
            case "auth_token"://获取七牛上传图片token
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    token = (String) event.getAction().getData();
                }
                break;
            case "open_shop"://开店
                // The blocking dialog is closed on any open_shop reply, whether it succeeded or
                // not.
                closeDialogBlockUi();
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    Long id = (Long) event.getAction().getData();

                    // Only a positive id counts as a created shop; the reply data must be a Long
                    // for this unboxing.
                    if (id > 0) {
                        // Keeps any existing Shop on the login result, or makes a new one, then
                        // sets the new id and status 0.
                        Shop shop = loginResult.getShopVo();
                        if (shop == null) {
                            shop = new Shop();
                        }
                        shop.setShopId(id);
                        shop.setStatus(0);
                        loginResult.setShopVo(shop);

                        // Saves the updated login result as JSON under the native_user_obj key, so
                        // the stored copy carries the new shop id.
                        PreferenceHelper.getInstance().putString(mActivity,
                                getActivityStr(R.string.native_user_obj), JsonUtils.objectToJson(loginResult));

                        //发送消息 通知主页刷新状态
                        EventBus.getDefault().post(new Event<>(getActivityStr(R.string.open_shop_refresh_ui), ""));
                        MainNavigator.getInstance().showOpenShopSuccess();
                    }
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(final Event event) {
        // A null image is ignored; otherwise the path is kept for upload, the preview is loaded
        // and the button state is checked again.
        if (getActivityStr(R.string.select_card_image_refresh_ui).equals(event.getType())) {


            Image image = (Image) event.getData();
            if (image != null) {
                cardImgPath = image.getPath();
                ImageLoader.loadImageBitmap(mActivity, ivCardImage, image.getPath());

                refreshStatus();
            }

        } else if (getActivityStr(R.string.select_shop_image_refresh_ui).equals(event.getType())) {

            Image image = (Image) event.getData();
            if (image != null) {
                shopImgPath = image.getPath();
                ImageLoader.loadImageBitmap(mActivity, ivShopImage, image.getPath());

                // The shop image is not one of refreshStatus's conditions, so this call only
                // re-checks the other fields.
                refreshStatus();
            }
        }

    }


    @OnClick({R.id.flCardImage, R.id.flShopImage, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flCardImage://选择银行卡照片
                // The card picker is opened with 1 and the shop picker with 2; the chosen image
                // comes back to helloEventBus.
                MainNavigator.getInstance().showLibrary(1);
                break;
            case R.id.flShopImage://选择店铺照片
                MainNavigator.getInstance().showLibrary(2);
                break;

            case R.id.tv_submit://提交开店信息

                // Without a token the submit stops here: a new token is requested, a failure toast
                // is shown, and the user must tap again.
                if (TextUtils.isEmpty(token)) {//上传图片token为空，先获取token
                    actionsCreator.getAuthToken(mActivity, hashCode);
                    UiUtils.showShortToast(mActivity, getActivityStr(R.string.upload_image_fail));
                } else {
                    // The dialog stays up until the upload fails or an open_shop reply arrives.
                    showDialogBlockUi();

                    //先上传图片，图片上传成功在开店
                    final List<String> pathList = new ArrayList<>();
                    // The card image goes first, then the shop image if one was picked. The
                    // returned entries follow the same order.
                    pathList.add(cardImgPath);
                    if (!TextUtils.isEmpty(shopImgPath)) {
                        pathList.add(shopImgPath);
                    }
                    // The card path is also passed on its own as the second argument; the callback
                    // goes to handleUploadResult.
                    QiniuUploader.getInstance().uploadFiles(pathList, pathList.get(0), token,
                            (code, resultList) -> handleUploadResult(code, resultList));

                }

                break;
        }
    }


    @Override
    public void sendRequest() {
        super.sendRequest();

        // A fresh upload token is requested each time requests are sent for this page.
        actionsCreator.getAuthToken(mActivity, hashCode);//获取token

    }

    @Override
    protected void setupData() {
        super.setupData();
        Bundle bundle = getArguments();

        if (bundle != null) {
            verifyCode = bundle.getString("verifyCode");
            inviteCode = bundle.getString("inviteCode");
            // Values come from the bundle that the first step passes in.
            postCodeId = bundle.getInt("postCodeId");

            requestShop.setVerificationCode(verifyCode);
            requestShop.setPostCodeId(postCodeId);
            requestShop.setInviteCode(inviteCode);
        }

        // With no stored login, the shop phone is not prefilled.
        loginResult = UserSession.loadLoginResult(mActivity);
        if (loginResult != null) {
            etShopPhone.setText(loginResult.getMobile());
            requestShop.setPhone(loginResult.getMobile());
        }

        //开店条件判断
        setTextWatcherListener();
    }


    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.apply_open_shop));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().popToRoot());
    }


    /**
     * 刷新开店状态，判断提交按钮是否可用及文字颜色
     */
    private void refreshStatus() {
        // For example, all five text fields filled but no card image picked gives a disabled
        // button with the 50% white text.
        if (TextUtils.isEmpty(etCardName.getText().toString()) || TextUtils.isEmpty(etCardNumber.getText().toString())
                || TextUtils.isEmpty(cardImgPath) || TextUtils.isEmpty(etShopName.getText().toString())
                || TextUtils.isEmpty(etShopPhone.getText().toString()) || TextUtils.isEmpty(etShopAddress.getText().toString())) {//银行卡名称、银行卡号、银行卡图片、店铺名称、店铺电话、店铺地址都有内容则属于开店可以点击状态，否则不可以开店

            tvSubmit.setEnabled(false);
            tvSubmit.setTextColor(UiUtils.getColor(mActivity, R.color.text_white_50));
        } else {
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(UiUtils.getColor(mActivity, R.color.text_white));
        }
    }


    /**
     * 处理图片上传结果
     */
    private void handleUploadResult(int code, List<String> resultList) {
        // Only code 100 leads on to opening the shop; any other code closes the dialog and shows
        // the failure toast.
        if (code == 100) {//上传图片成功
            if (!UserSession.isListNotEmpty(resultList) || resultList.size() < 1) {//上传失败

            } else {
                requestOpenShop(resultList);
            }
        } else {//图片上传失败
            closeDialogBlockUi();
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.upload_image_fail));
        }
    }

    /**
     * 申请开店
     */
    private void requestOpenShop(List<String> resultList) {
        // Form values are trimmed, so " 6222 " is sent as "6222"; the shop phone is sent as
        // mobile, while phone was set from the login in setupData.
        requestShop.setCardName(etCardName.getText().toString().trim());
        requestShop.setCardNum(etCardNumber.getText().toString().trim());
        requestShop.setShopName(etShopName.getText().toString().trim());
        requestShop.setMobile(etShopPhone.getText().toString().trim());
        requestShop.setAddressDetail(etShopAddress.getText().toString().trim());

        // Index 0 is the card image because it was added to the upload list first; index 1 exists
        // only when a shop image was also uploaded.
        requestShop.setCardImg(resultList.get(0));
        if (resultList.size() > 1) {
            requestShop.setShopImg(resultList.get(1));
        }
        actionsCreator.openShop(requestShop, mActivity, hashCode);
    }
    /**
     * Each of the five fields gets a watcher that runs refreshStatus after every change, so the
     * button follows the typing.
     */
    private void setTextWatcherListener() {
        etCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshStatus();
            }
        });
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshStatus();
            }
        });
        etShopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshStatus();
            }
        });
        etShopPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshStatus();
            }
        });
        etShopAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshStatus();
            }
        });
    }
}
