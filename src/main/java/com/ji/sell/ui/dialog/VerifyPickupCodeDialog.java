/*
 * Bottom-anchored dialog that shows a name and phone and collects a code typed into a
 * PasswordView. Callers chain setUserInfo and setPasswordListener after construction. On submit, a
 * non-empty code dismisses the dialog, which also hides the soft keyboard, and is then passed to
 * the listener.
 */
package com.ji.sell.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.app.BaseDialog;
import com.gavin.common.util.DimenUtils;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.ui.view.PasswordView;

public class VerifyPickupCodeDialog extends BaseDialog {

    private PasswordListener listener;

    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserPhone)
    TextView tvUserPhone;
    @BindView(R.id.passwordView)
    PasswordView passwordView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String userName;
    private String userPhone;

    public VerifyPickupCodeDialog(Context context) {
        super(context);
        this.context = context;
        Window window = getWindow();

        setContentView(R.layout.dialog_verify_pickup_code);
        // Full width, wrap height and bottom gravity place it along the screen's bottom edge; the
        // attributes are then read, given the dialog_bottom_in animation style, and written back.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.dialog_bottom_in;
        getWindow().setAttributes(lp);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Cell size 45dp and view height 56dp, rounded to pixels; passwordView exists only after
        // the bind above.
        passwordView.setPasswordSize(DimenUtils.dp2pxRound(45.0F));
        passwordView.setViewHeight(DimenUtils.dp2pxRound(56.0F));
    }

    @Override
    public void dismiss() {
        // Hides the keyboard opened for passwordView before closing, so every path through dismiss
        // does this.
        CommonUtils.hideSoftInput(passwordView, context);
        super.dismiss();
    }

    public VerifyPickupCodeDialog setUserInfo(String userName, String userPhone) {
        this.userName = userName;
        this.userPhone = userPhone;
        // The name is set even if null or empty; the phone is set only when non-empty, otherwise
        // the layout text stays.
        tvUserName.setText(userName);
        if (!TextUtils.isEmpty(userPhone)) {
            tvUserPhone.setText(userPhone);
        }
        return this;
    }

    public VerifyPickupCodeDialog setPasswordListener(PasswordListener listener) {
        this.listener = listener;
        return this;
    }

    public interface PasswordListener {

        void onPasswordEntered(String password);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // An empty code does nothing and keeps the dialog open.
                if (TextUtils.isEmpty(passwordView.getPassword())) {
                    return;
                }
                // Dismissing first closes the dialog and keyboard before the listener runs; the
                // code is read after that.
                dismiss();
                if (listener != null) {
                    listener.onPasswordEntered(passwordView.getPassword());
                }
                break;
        }
    }
}
