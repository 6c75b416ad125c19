package com.ji.sell.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.app.BaseDialog;
import com.gavin.common.data.preference.PreferenceHelper;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.user.WebParam;
import com.ji.sell.ui.activity.WebActivity;
import com.ji.sell.ui.view.AutoLinkStyleTextView;

/**
 * 首次启动的服务协议与隐私政策: agreeing is remembered under "isShowDialog" (read by WelcomeActivity)
 * and opens the next screen, refusing closes the app. Only these two buttons close it.
 */
public class FirstPrivateAgreementDialog extends BaseDialog {
    @BindView(R.id.content)
    AutoLinkStyleTextView content;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;

    public FirstPrivateAgreementDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_first_private_agreement);
        ButterKnife.bind(this);
        setCenterFullWidth();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        content.setText(R.string.first_private_agreement);
        content.setOnClickCallBack(this::openLink);
        cancel.setOnClickListener(v -> refuse());
        ok.setOnClickListener(v -> agree());
    }

    /**
     * Link 0 is the service agreement, any other the privacy policy, as on the login screen.
     */
    private void openLink(int position) {
        WebParam param = new WebParam();
        if (position == 0) {
            param.setPageTile("商户服务协议");
            param.setUrl("http://share.seller.example/#/user_agreement");
        } else {
            param.setPageTile("隐私政策");
            param.setUrl("http://privacy.seller.example/");
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("webParam", param);
        context.startActivity(intent);
    }

    private void agree() {
        PreferenceHelper.getInstance().putBoolean(context, "isShowDialog", true);
        dismiss();
        // What WelcomeActivity does once the dialog is no longer needed.
        if (UserSession.isLoggedIn(context)) {
            CommonUtils.startMainActivity(context);
        } else {
            CommonUtils.startNotLoginActivity(context);
        }
    }

    private void refuse() {
        dismiss();
        ((Activity) context).finish();
    }
}
