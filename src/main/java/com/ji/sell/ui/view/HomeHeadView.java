/*
 * RelativeLayout header that inflates view_home_head, then shows sales figures through setShopData
 * and passes black board entries to the nested BlackBoardView through setBlackBoardData. Both
 * setters rely on the binding done in initView, which every constructor runs.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.model.dynamic.BlackBoard;
import com.ji.sell.model.home.HomeSaleData;

import java.util.List;

public class HomeHeadView extends RelativeLayout {
    private Context context;
    @BindView(R.id.black_board_view)
    BlackBoardView blackBoardView;
    @BindView(R.id.tvCurrSale)
    TextView tvCurrSale;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvScanNum)
    TextView tvScanNum;
    @BindView(R.id.tvVisitNum)
    TextView tvVisitNum;

    public HomeHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomeHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated into this view, so the bound ids, including the nested BlackBoardView, are
        // found among its children.
        LayoutInflater.from(context).inflate(R.layout.view_home_head, this);
        ButterKnife.bind(this);
    }

    public void setBlackBoardData(List<BlackBoard> blackBoards) {
        // BlackBoardView.setData decides the strip's visibility: an empty list hides it.
        blackBoardView.setData(blackBoards);
    }

    public void setShopData(HomeSaleData data) {
        // Each value is inserted into its own format string resource; the scan and visit counts
        // share a_ci.
        tvCurrSale.setText(UiUtils.formatString(context, R.string.a_jian, data.getSaleNum()));
        tvAmount.setText(UiUtils.formatString(context, R.string.a_yuan, data.getAllAccount()));
        tvScanNum.setText(UiUtils.formatString(context, R.string.a_ci, data.getScan()));
        tvVisitNum.setText(UiUtils.formatString(context, R.string.a_ci, data.getShopVisitCount()));
    }
}
