/*
 * Lets the user pick a new shop image and save it by uploading the file first, then sending the
 * returned URL in a shop update. sendRequest asks for an upload token, and onStoreChange stores it
 * when the "auth_token" result arrives. Tapping the image frame opens the library, and the chosen
 * image comes back through helloEventBus, which sets shopImgPath and shows a preview. Submit
 * uploads that path with QiniuUploader, and handleUploadResult puts the first URL into requestShop
 * and calls updateShop. The "update_shop" result closes the blocking dialog and, when it is true,
 * returns to the previous screen.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.model.Image;
import com.gavin.common.util.UiUtils;
import com.gavin.qiniu.QiniuUploader;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.ImageLoader;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class UpdateShopImgFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivShopImage)
    ImageView ivShopImage;
    @BindView(R.id.flShopImage)
    FrameLayout flShopImage;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Built once per fragment and reused on every submit; setupData fills in its shop id and
     * handleUploadResult its image URL before updateShop sends it.
     */
    private RequestShop requestShop;
    private long shopId;
    /**
     * Local path of the image picked in the library; it stays empty until helloEventBus receives a
     * pick, and submit does nothing while it is empty.
     */
    private String shopImgPath;
    /**
     * Upload token from a successful "auth_token" result after sendRequest; it stays null until
     * that result arrives.
     */
    private String token;

    public UpdateShopImgFragment() {
        requestShop = new RequestShop();
    }

    private void handleUploadResult(int resultCode, List<String> urls) {
        // Only code 100 counts as a finished upload; any other code closes the blocking dialog
        // opened on submit and shows the failure toast.
        if (resultCode == 100) {
            if (UserSession.isListNotEmpty(urls) && urls.size() >= 1) {
                requestShop.setShopImg(urls.get(0));
                // The dialog stays open here; onStoreChange closes it when the matching
                // "update_shop" result arrives.
                actionsCreator.updateShop(requestShop, mActivity, hashCode);
            }
        } else {
            closeDialogBlockUi();
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.upload_image_fail));
        }
    }

    /**
     * 收到选中的店铺图片后刷新 ui
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        // Events are matched by comparing their type with a string resource, so other events
        // posted on the bus are ignored.
        if (getActivityStr(R.string.select_shop_image_refresh_ui).equals(event.getType())) {
            Image image = (Image) event.getData();
            if (image != null) {
                // Keeping the path lets submit upload this picked file; the preview is loaded from
                // the same path.
                shopImgPath = image.getPath();
                ImageLoader.loadImageBitmap(mActivity, ivShopImage, image.getPath());
            }
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_update_shop_img);
        initView(UserStore.getInstance());
    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent ce) {
        // Requests from this screen pass hashCode as their request code, so results of requests
        // made by other screens are dropped here.
        if (ce.getAction().getRequestCode() != hashCode)
            return;
        String eventType = ce.getAction().getType();
        switch (eventType) {
            case "auth_token":
                if (ce.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // A failed token request leaves token unchanged.
                    token = (String) ce.getAction().getData();
                }
                break;
            case "update_shop":
                // The dialog is closed before the status is checked, so it also closes when the
                // update fails.
                closeDialogBlockUi();
                if (ce.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // The data is cast to a boolean, and only true leaves the screen; false or a
                    // failed status keeps the user here.
                    if ((boolean) ce.getAction().getData()) {
                        MainNavigator.getInstance().handleBackPressed();
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_submit, R.id.flShopImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flShopImage:
                // Opens the image library; the chosen image comes back as an event to
                // helloEventBus.
                MainNavigator.getInstance().showLibrary(4);
                break;
            case R.id.tv_submit:
                // With no image picked there is nothing to upload, so no dialog is shown.
                if (TextUtils.isEmpty(shopImgPath)) return;
                showDialogBlockUi();
                List<String> filesList = new ArrayList<>();
                filesList.add(shopImgPath);
                // A single-file list is uploaded, and the callback passes the result code and URL
                // list on to handleUploadResult.
                QiniuUploader.getInstance().uploadFiles(filesList, filesList.get(0), token,
                        (code, urls) -> handleUploadResult(code, urls));
                break;

        }
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
        // Requests the upload token that submit needs; the result comes back to onStoreChange
        // tagged with this fragment's hashCode.
        actionsCreator.getAuthToken(mActivity, hashCode);
    }

    @Override
    protected void setupData() {
        super.setupData();
        if (getArguments() != null) {
            // Under Bundle defaults, a missing "shopId" gives 0 and a missing "shopImg" gives
            // null.
            shopId = getArguments().getLong("shopId");
            String shopImg = getArguments().getString("shopImg");
            requestShop.setShopId(shopId);
            if (!TextUtils.isEmpty(shopImg)) {
                // Shows the current shop image as a preview only; shopImgPath stays empty, so
                // submit still needs a new pick.
                ImageLoader.loadImagePlaceholder(mActivity, ivShopImage, shopImg);
            }
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(UiUtils.getStringById(mActivity, R.string.update_shop_img));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        // The toolbar back arrow leaves through MainNavigator without saving anything.
        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().handleBackPressed());
    }
}
