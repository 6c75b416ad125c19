/*
 * Collects the details of one product on a form, optionally uploads a picked picture with
 * QiniuUploader, and submits the merged ProductMenu through actionsCreator. setupData reads a
 * serialized ProductMenu from the arguments. Without an id the screen adds a product and a picture
 * is required. With an id it edits, and the fields are pre-filled. sendRequest requests an upload
 * token and loads the labels into a four-column grid, where tapping a tile sets currLabelId.
 * Saving runs clickSubmit, which validates and then either uploads first (continuing in
 * handleUploadResult) or calls requestUpSetProductMenu directly; token and save results return
 * through onStoreChange, and a picked image arrives through helloEventBus.
 */
package com.ji.sell.ui.fragment.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.callback.ResultCallback;
import com.gavin.common.model.Image;
import com.gavin.common.util.DimenUtils;
import com.gavin.common.util.UiUtils;
import com.gavin.common.util.viewdivider.DividerGridItemDecoration;
import com.gavin.qiniu.QiniuUploader;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.api.ApiManager;
import com.ji.sell.api.ApiObserver;
import com.ji.sell.helper.ImageLoader;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.home.Label;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.dialog.VerticalSelectorDialog2;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 添加商品单 2
 */
public class AddProductTwoFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivCardImage)
    ImageView ivCardImage;
    @BindView(R.id.flProductImage)
    FrameLayout flProductImage;
    @BindView(R.id.tv_product_code)
    TextView tvProductCode;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_product_price)
    EditText etProductPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_product_company)
    EditText etProductCompany;
    @BindView(R.id.et_product_unit)
    TextView etProductUnit;
    @BindView(R.id.et_product_specs)
    EditText etProductSpecs;
    @BindView(R.id.et_product_des)
    EditText etProductDes;


    /**
     * Choices shown, in this order, by the selector dialog opened from ll_product_unit; the chosen
     * one is written into etProductUnit.
     */
    private String[] units = new String[]{"瓶", "盒", "罐", "箱", "袋", "本", "台", "架", "辆", "件", "块"
            , "卷", "套", "片", "张", "支", "包", "把", "个", "双", "扎", "条", "桶"};
    /**
     * 0 means no label is chosen, and clickSubmit refuses to continue while it is 0; set by
     * tapping a label tile, or from productMenu when editing.
     */
    private long currLabelId; //当前的标签id
    /**
     * Set only when an auth_token action succeeds; while it is empty, clickSubmit requests it
     * again and stops.
     */
    private String token; //七牛 Token
    /**
     * Set by helloEventBus; a non-empty path makes clickSubmit upload the picture before saving.
     */
    private String productImgPath; //产品图片本地路径
    /**
     * False only when the incoming ProductMenu has an id; it decides whether clickSubmit requires
     * a newly picked picture.
     */
    private boolean isAdd = true;

    /**
     * Read from the arguments in setupData; requestUpSetProductMenu overwrites only the form
     * fields, so values such as its id and barcode are submitted unchanged.
     */
    private ProductMenu productMenu;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
        inflater.inflate(R.menu.submit, menu);
        setMenuTextColor(R.id.clear, R.string.save, R.color.text_white, true);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_add_product_two);
        // Passes the UserStore whose ChangeEvents are handled in onStoreChange.
        initView(UserStore.getInstance());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item selected here starts a submit and is reported as handled.
        clickSubmit();
        return true;
    }

    /**
     * 完善商品
     */
    private void clickSubmit() {
        // Returns silently if a required value is missing: name, price, label, company, or a unit
        // other than the placeholder text. When adding, a picked picture is also required; when
        // editing without a new picture, this check passes because isAdd is false.
        if (TextUtils.isEmpty(etProductName.getText().toString().trim()) //商品名称
                || TextUtils.isEmpty(etProductPrice.getText().toString().trim()) //价格
                || (isAdd && TextUtils.isEmpty(productImgPath)) //图片 添加必传 编辑非必传
                || currLabelId == 0 //产品标签
                || TextUtils.isEmpty(etProductCompany.getText().toString().trim())//生产厂家
                || TextUtils.isEmpty(etProductUnit.getText().toString().trim())//单位
                || etProductUnit.getText().toString().trim().equals(getActivityStr(R.string.product_unit))) //或默认单位
            return;
        // This applies even when there is no picture to upload: the token is requested again, and
        // the user must save again once onStoreChange has stored it.
        if (TextUtils.isEmpty(token)) {
            actionsCreator.getAuthToken(mActivity, hashCode);
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.upload_image_fail));
            return;
        }
        if (!TextUtils.isEmpty(productImgPath)) {
            // The blocking dialog stays up until handleUploadResult closes it, whatever the
            // outcome.
            showDialogBlockUi(); //上传图片
            List<String> filePaths = new ArrayList<>();
            filePaths.add(productImgPath);
            // Uploads a single-file list; the callback hands the result code and URLs to
            // handleUploadResult.
            QiniuUploader.getInstance().uploadFiles(filePaths, filePaths.get(0), token,
                    (code, urls) -> handleUploadResult(code, urls));
        } else {
            // Editing with no new picture: smallImg is sent as null.
            requestUpSetProductMenu(null);
        }
    }

    /**
     * 处理 上传七牛图片的结果
     *
     * @param code      结果码, 100 为成功
     * @param urls      图片的Url
     */
    private void handleUploadResult(int code, List<String> urls) {
        closeDialogBlockUi();
        if (code == 100) {
            // With code 100 but an empty URL list, nothing further happens and no message is
            // shown.
            if (UserSession.isListNotEmpty(urls))
                if (urls.size() >= 1)
                    requestUpSetProductMenu(urls.get(0));
        } else {
            UiUtils.showShortToast(mActivity, getActivityStr(R.string.upload_image_fail));
        }
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
        // The request is tagged with hashCode so that its reply passes the filter in
        // onStoreChange.
        actionsCreator.getAuthToken(mActivity, hashCode);
        requestLabelList();
    }

    private void requestLabelList() {
        RequestProduct requestProduct = new RequestProduct();
        requestProduct.setType(0);
        ApiManager.getInstance().getProductLabels(requestProduct)
                .subscribe(new ApiObserver<List<Label>>(mActivity, true, true, 0) {
                    @Override
                    public void onNext(List<Label> labels) {
                        super.onNext(labels);
                        // Each reply replaces the grid's adapter with a new one built from the
                        // returned list.
                        setLabelAdapter(labels);
                    }
                });
    }

    /**
     * 完善商品
     * 提交的时候数据合并
     *
     * @param smallImg 上传后的图片Url, 未上传时为 null
     */
    private void requestUpSetProductMenu(String smallImg) {
        // Trimmed form values overwrite the matching ProductMenu fields; specs and remark may
        // become empty strings.
        productMenu.setProductName(etProductName.getText().toString().trim());
        productMenu.setPrice(etProductPrice.getText().toString().trim());
        productMenu.setLabelId(currLabelId);
        productMenu.setCompany(etProductCompany.getText().toString().trim());
        productMenu.setUnit(etProductUnit.getText().toString().trim());
        productMenu.setSpecs(etProductSpecs.getText().toString().trim());
        productMenu.setRemark(etProductDes.getText().toString().trim());
        productMenu.setSmallImg(smallImg);
        // The outcome comes back as an upset_product_menu action in onStoreChange.
        actionsCreator.upsetProductMenu(productMenu, mActivity, hashCode);
    }

    /**
     * 商品标签的适配
     */
    private void setLabelAdapter(List<Label> datas) {
        CommonAdapter<Label> adapter = new CommonAdapter<Label>(mActivity, R.layout.item_select_product_label2, datas) {
            @Override
            protected void convert(ViewHolder holder, Label label, int position) {
                LinearLayout linearLayout = holder.getView(R.id.ll_label);
                TextView tvLabel = holder.getView(R.id.tv_label_name);
                // Only the tile whose id equals currLabelId gets the highlighted background and
                // text colour; all others are reset, because tiles are reused.
                if (currLabelId == label.getId()) {
                    linearLayout.setBackgroundResource(R.drawable.bg_ffeee6_radius7);
                    tvLabel.setTextColor(UiUtils.getColor(mActivity, R.color.text_ff7930));
                } else {
                    linearLayout.setBackgroundResource(R.drawable.bg_f6f6f6_radius7);
                    tvLabel.setTextColor(UiUtils.getColor(mActivity, R.color.text_424242));
                }
                tvLabel.setText(label.getName());
                // Rebound on every bind, so the listener always refers to the label currently
                // shown in that tile.
                linearLayout.setOnClickListener(v -> selectLabel(label, v));
            }

            private void selectLabel(Label label, View v) {
                currLabelId = label.getId();
                // A full refresh is needed so the previously selected tile also loses its
                // highlight.
                this.notifyDataSetChanged(); //刷新UI
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onStoreChange(UserStore.ChangeEvent changeEvent) {
        // Ignores actions started by other screens; this fragment tags its own requests with
        // hashCode.
        if (changeEvent.getAction().getRequestCode() != hashCode) return;
        switch (changeEvent.getAction().getType()) {
            case "auth_token": //获取七牛Token成功
                if (changeEvent.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    // A failed token request leaves token unchanged, so the next clickSubmit asks
                    // again.
                    token = (String) changeEvent.getAction().getData();
                }
                break;
            case "upset_product_menu":
                switch (changeEvent.getAction().getResultStatus()) {
                    case Action.STATUS_SUCCESS:
                        // Only a successful save leaves the screen; on failure the form stays as
                        // it is.
                        MainNavigator.getInstance().handleBackPressed();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.flProductImage, R.id.ll_product_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flProductImage: //商品图片
                // Opens the image library; a picked Image is received through helloEventBus.
                MainNavigator.getInstance().showLibrary(3);
                break;
            case R.id.ll_product_unit:
                new VerticalSelectorDialog2(mActivity).setItems(Arrays.asList(units)).setCallback(new ResultCallback() {
                    @Override
                    public void onResult(Object unit) {
                        // Replaces the placeholder text, which clickSubmit would otherwise reject.
                        etProductUnit.setText((String) unit);
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void setupData() {
        super.setupData();
        productMenu = (ProductMenu) getArguments().getSerializable("productMenu");
        if (productMenu != null) {
            // Requires a barcode of at least 9 characters, as setProductCodeView needs.
            setProductCodeView(productMenu.getBarCode()); //商品条码 421 512 154 011
            // A ProductMenu without an id means the add flow, so a picture is required.
            if (productMenu.getId() == null) { // 此时证明是在 完善商品里面跑的流程
                isAdd = true;
            } else {
                isAdd = false; //是编辑的流程 productMenu 有id
                // The existing picture is only displayed; productImgPath stays empty, so saving
                // without picking a new one sends smallImg as null.
                ImageLoader.loadImagePlaceholder(mActivity, ivCardImage, productMenu.getSmallImg()); //图片
                etProductName.setText(productMenu.getProductName()); //名称
                etProductPrice.setText(productMenu.getPrice());//价格
                etProductCompany.setText(productMenu.getCompany());//生产厂家
                etProductUnit.setText(productMenu.getUnit());//单位
                // Specs and remark are written only when non-empty, leaving those fields untouched
                // otherwise.
                if (!TextUtils.isEmpty(productMenu.getSpecs())) //规格
                    etProductSpecs.setText(productMenu.getSpecs());
                if (!TextUtils.isEmpty(productMenu.getRemark())) //备注
                    etProductDes.setText(productMenu.getRemark());
                // Makes the matching tile appear highlighted when the label list is bound.
                currLabelId = productMenu.getLabelId(); //分类
            }
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.perfect_product_info));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar); //替换ActionBar
        // Without this, onCreateOptionsMenu is not called and there is no save item.
        setHasOptionsMenu(true);
        toolbar.setNavigationOnClickListener(v -> MainNavigator.getInstance().handleBackPressed());
        // Four columns, matching the divider's column count of 4, with 16dp spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(4, DimenUtils.dp2pxRound(16.0F), false));
    }


    /**
     * 设置商品条码的样式
     */
    @SuppressLint("SetTextI18n")
    private void setProductCodeView(String code) {
        // Splits the code into groups of 3, 3 and 3, then the remainder; for example,
        // 1234567890123 becomes "123 456 789 0123". Codes shorter than 9 characters make substring
        // throw.
        tvProductCode.setText(code.substring(0, 3)
                + " " + code.substring(3, 6)
                + " " + code.substring(6, 9)
                + " " + code.substring(9));
    }

    /**
     * 刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(Event event) {
        // Events are matched by a type string from resources; any other event type is ignored.
        if (getActivityStr(R.string.select_product_image_refresh_ui).equals(event.getType())) {
            Image image = (Image) event.getData();
            if (image != null) {
                // The path is kept for the next save to upload, and the picture is previewed
                // immediately.
                productImgPath = image.getPath();
                ImageLoader.loadImageBitmap(mActivity, ivCardImage, image.getPath());
            }
        }
    }
}
