/*
 * Shows the confirmation screen after a shop is opened, with a tip whose middle part is coloured.
 * Both the system back press and the submit button pop the navigator to its root, so the user
 * cannot step back into the opening flow.
 */
package com.ji.sell.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.ui.fragment.ParentLazyFragment;

public class OpenShopSuccessFragment extends ParentLazyFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSuccessTip)
    TextView tvSuccessTip;

    @Override
    public boolean onBackPressed() {
        // Returning true reports the press as consumed after the stack has been popped to the
        // root.
        MainNavigator.getInstance().popToRoot();
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_open_shop_success);
        // Passes no store, because this screen sends no requests and listens for no replies.
        initView(null);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        MainNavigator.getInstance().popToRoot();
    }

    @Override
    protected void setupView() {
        super.setupView();

        // Colours the characters from index 18 up to, but not including, index 30. setSpan throws
        // if the tip string is shorter than 30 characters.
        SpannableString spannableString = new SpannableString(getActivityStr(R.string.open_success_tip));
        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(mActivity, R.color.color_common)),
                18, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSuccessTip.setText(spannableString);
    }
}
