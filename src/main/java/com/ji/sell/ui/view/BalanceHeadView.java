/*
 * A header that shows the account balance, the total commission and the user's invite code, built
 * by inflating its layout into itself. Callers push values in through setData and
 * setTotalCommissionData. Taps go to onViewClicked, which opens the withdraw page, copies the
 * invite code, or opens the commission record with the last total passed in.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.controller.manager.MainNavigator;

public class BalanceHeadView extends LinearLayout {
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tvTotalCommission)
    TextView tvTotalCommission;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    private Context context;
    private String balance,totalCommission;
    public BalanceHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout's children here, so the binding
        // step can find them on this view.
        LayoutInflater.from(context).inflate(R.layout.view_balance_head,this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
    }


    @OnClick({R.id.tv_withdraw,R.id.tvCopy,R.id.llTotalCommission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw:
              MainNavigator.getInstance().showWithDrawFirst();
                break;
            case R.id.tvCopy:
                // Copying is skipped while no invite code is shown.
                if (TextUtils.isEmpty(tvInviteCode.getText().toString()))return;
                CommonUtils.copyToClipboard(context, tvInviteCode.getText().toString());
                UiUtils.showShortToast(context, "复制成功");
                break;
            case R.id.llTotalCommission:
                // totalCommission is null until setTotalCommissionData has been called, and that
                // null is what gets passed on.
                MainNavigator.getInstance().showCommissionRecord(totalCommission);
                break;
            default:
               break;
        }
    }

    public void setData(String balance) {
        // The invite code is read from the session on every call, so the shown code always follows
        // the stored one.
        String inviteCode = UserSession.getInviteCode(context);
        tvInviteCode.setText(inviteCode);
        this.balance = balance;
        tvAccountBalance.setText(balance);
    }

    public void setTotalCommissionData(String total) {
        totalCommission = total;
        this.tvTotalCommission.setText(total);
    }
}
