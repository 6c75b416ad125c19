/*
 * Shows a product's name, price and listing time, and sends a printable ticket to the printer
 * number typed in. The ticket text uses markup tags: a large centered name, the displayed price
 * and time lines, a QR code of the share URL, and a scan prompt. If no access token is cached, a
 * token request goes out first. The print_token event then stores the token and sends the ticket
 * from the values saved in content and machine_code. The printer number is remembered in
 * preferences and pre-filled the next time.
 */
package com.ji.sell.ui.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.helper.PrintClient;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.model.request.RequestPrint;
import com.ji.sell.stores.HomeStore;
import com.ji.sell.ui.fragment.ParentLazyFragment;

import de.greenrobot.event.Subscribe;

public class PrintPreviewFragment extends ParentLazyFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_print_no)
    EditText etPrintNo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_time)
    TextView tvProductTime;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    private HomeStore homeStore = HomeStore.getInstance();
    private ProductDetail productDetail;
    /**
     * Set on each print click and read again in the token callback, so a print that waits for a
     * token uses the values from that click.
     */
    private String content, machine_code;
    private RequestPrint requestPrint = new RequestPrint();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_print_preview);
        initView(homeStore);
    }

    @Override
    protected void setupView() {
        super.setupView();
        toolbar.setTitle(getActivityStr(R.string.print_preview));
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((view) -> MainNavigator.getInstance().handleBackPressed());
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupData() {
        super.setupData();
        if (getArguments() != null) {
            // Without the productDetail argument, the product views stay as in the layout.
            productDetail = (ProductDetail) getArguments().getSerializable("productDetail");
        }
        // The preference key comes from a string resource; onViewClicked writes the same key.
        String machineCode = PreferenceHelper.getInstance().getString(mActivity, getActivityStr(R.string.print_no));
        if (!TextUtils.isEmpty(machineCode)) {
            etPrintNo.setText(machineCode);
        }
        if (productDetail != null) {
            tvProductName.setText(productDetail.getProductName());
            // The price and time texts shown here are reused as lines of the printed ticket.
            tvProductPrice.setText("寄卖价格：" + productDetail.getPrice() + "元");
            tvProductTime.setText("上架时间：" + DateFormatter.formatDate(productDetail.getCreateTime()));
        }
    }

    @Subscribe
    public void onStoreChange(HomeStore.HomeChangeEvent event) {
        // Only token responses for this fragment's own request are handled.
        if (event.getAction().getRequestCode() != hashCode) return;
        switch (event.getAction().getType()) {
            case "print_token":
                if (event.getAction().getResultStatus() == Action.STATUS_SUCCESS) {
                    String token = (String) event.getAction().getData();
                    if (!TextUtils.isEmpty(token)) {
                        // Cached under the same key that onViewClicked checks, so later prints
                        // skip the token request.
                        PreferenceHelper.getInstance().putString(mActivity, UiUtils.getStringById(mActivity, R.string.print_access_token), token);
                        PrintClient.getInstance().sendPrintRequest(mActivity, token, machine_code, content, actionsCreator, requestPrint, hashCode);
                    }
                }
                break;
        }
    }

    @OnClick(R.id.tv_print)
    public void onViewClicked() {
        // A blank or whitespace-only printer number does nothing.
        if (TextUtils.isEmpty(etPrintNo.getText().toString().trim())) {
            return;
        }
        String accessToken = PreferenceHelper.getInstance().getString(mActivity, UiUtils.getStringById(mActivity, R.string.print_access_token));
        machine_code = etPrintNo.getText().toString().trim();
        content = "\n\n<FS><center>" + productDetail.getProductName() + "</center></FS>\n<center>" + tvProductPrice.getText().toString() +
                "</center>\n<center>" + tvProductTime.getText().toString() + "</center>\n<QR> " + productDetail.getShareUrl() + " </QR>\n<center>" + getActivityStr(R.string.print_sao) + "</center>";
        // With no cached token, the print is deferred until the print_token event; otherwise it is
        // sent now with the cached token.
        if (TextUtils.isEmpty(accessToken)) {
            requestPrint.setFlag(false);
            actionsCreator.getPrintToken(requestPrint, mActivity, hashCode);
        } else {
            PrintClient.getInstance().sendPrintRequest(mActivity, accessToken, machine_code, content, actionsCreator, requestPrint, hashCode);
        }
        // The printer number is saved right away, before any token or print result comes back.
        PreferenceHelper.getInstance().putString(mActivity, getActivityStr(R.string.print_no), machine_code);
    }
}
