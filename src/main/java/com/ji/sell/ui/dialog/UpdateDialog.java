/*
 * Shows an update prompt with a version label and release notes, and opens the app's store page on
 * confirm. Views are bound in the constructor, so setUpdateMode and the text setters work only
 * after it; mode 0 is the optional case, while any other mode hides cancel and keeps the dialog
 * up.
 */
package com.ji.sell.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.app.BaseDialog;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;

public class UpdateDialog extends BaseDialog {


    @BindView(R.id.update_version)
    TextView updateVersion;
    @BindView(R.id.update_content)
    TextView updateContent;
    @BindView(R.id.update_confirm)
    TextView updateConfirm;
    @BindView(R.id.update_cancel)
    TextView updateCancel;

    private int updateMode;

    public UpdateDialog(Context mContext) {
        super(mContext);

        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.update_cancel)
    void cancelDialog() {
        dismiss();
    }

    @OnClick(R.id.update_confirm)
    void confirmDialog() {
        // Only mode 0 dismisses; otherwise the non-cancelable dialog stays up, so returning from
        // the store shows it again.
        if (updateMode == 0) {
            dismiss();
        }
        CommonUtils.openMarket(context, context.getPackageName());
    }

    public void setUpdateMode(int mode) {
        updateMode = mode;
        if (mode != 0) {
            updateCancel.setVisibility(View.GONE);
        }
    }

    public void setUpdateContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            updateContent.setText(content);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setUpdateVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            // E.g. "2.1" shows as "V2.1"; null or empty keeps the layout's text.
            updateVersion.setText("V" + version);
        }
    }

}
