/*
 * Shows a clickable header whose label and action depend on a type. The layout is inflated into
 * this view and bound with ButterKnife. setType picks the label text, and onViewClicked uses the
 * same type to choose the publish screen to open.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;

/**
 * 添加动态
 */

public class MyDynamicHeadView extends RelativeLayout {

    @BindView(R.id.tv_add_dynamic)
    TextView tvAddDynamic;
    private Context context;
    /**
     * Starts at 0. Before setType is called, a click opens publish-dynamic while the label still
     * shows the layout's own text. Values other than 0 and 1 change nothing.
     */
    private int viewType;

    public MyDynamicHeadView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated with this view as its root, so ButterKnife.bind can then find
        // tv_add_dynamic among the children. Binding has to come after inflating.
        LayoutInflater.from(context).inflate(R.layout.view_my_dynamic, this);
        ButterKnife.bind(this);
    }

    public MyDynamicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyDynamicHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    @OnClick(R.id.ll_parent)
    public void onViewClicked() {
        if (viewType == 0) {
            MainNavigator.getInstance().showPublishDynamic();
        } else if (viewType == 1) {
            MainNavigator.getInstance().showPublishCommunity();
        }
    }

    /**
     * Call only after construction, because tvAddDynamic is bound in init.
     */
    public void setType(int type) {
        viewType = type;
        if (viewType == 0) {
            tvAddDynamic.setText(UiUtils.getStringById(context, R.string.publish_dynamic));
        } else if (viewType == 1) {
            tvAddDynamic.setText(UiUtils.getStringById(context, R.string.publish_notice));
        }
    }
}
