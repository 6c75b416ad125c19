/*
 * Fills a product-detail header from a ProductDetail. The layout is inflated into this view and
 * bound with ButterKnife. setData saves the dispatcher and position, then sets the name, a
 * discount line with two highlighted parts, the shop details, the images and the comment count. It
 * shows the add-comment button only for a nonzero status. Clicking that button opens
 * AddCommentDialog with the values saved by the most recent setData.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.action.ActionDispatcher;
import com.ji.sell.model.home.ProductDetail;
import com.ji.sell.ui.dialog.AddCommentDialog;

/**
 * 特卖商品详情头部
 */

public class ProductHeadView extends RelativeLayout {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.product_layout)
    ProductImageLayout productLayout;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_add_comment)
    TextView tvAddComment;
    private Context context;
    private ActionDispatcher target;
    private int position;
    /**
     * Stays 0 until setData receives a non-null detail, so a click before that passes 0 to the
     * dialog.
     */
    private long productId;

    public ProductHeadView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_product_head, this);
        ButterKnife.bind(this);
    }

    public ProductHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ProductHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @OnClick(R.id.tv_add_comment)
    public void onViewClicked() {
        new AddCommentDialog(context).forProduct(AddCommentDialog.TYPE_PRODUCT, target, position, productId).show();
    }


    public void setData(ProductDetail detail, ActionDispatcher target, int position) {
        this.target = target;
        this.position = position;
        // target and position are saved before this check. A null detail still updates them, but
        // leaves the earlier texts and productId unchanged.
        if (detail == null) return;
        productId = detail.getProductId();
        tvName.setText(detail.getProductName());

        // Highlight the day count and the rate in the discount text
        SpannableString spannableString = new SpannableString(UiUtils.formatString(context, R.string.auction_day_discount,
                detail.getDateCount(), detail.getRate()));
        // This span assumes the formatted string puts the day count right after its first two
        // characters. For a date count of "7", characters 2 to 3 are colored. getDateCount must
        // not be null.
        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(context, R.color.text_6fbe08)), 2, 2 + detail.getDateCount().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colors the last rate.length() characters, which assumes the rate ends the string. For
        // rate "8.5" in a 20-character string, this covers indices 17 to 20.
        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(context, R.color.text_6fbe08)), spannableString.length() - detail.getRate().length(), spannableString.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDes.setText(spannableString);


        tvShopName.setText(detail.getShopName());
        tvShopPhone.setText(detail.getMobile());
        tvShopAddress.setText(detail.getShopAddress());
        productLayout.setData(detail.getImgList());
        tvCommentNum.setText(UiUtils.formatString(context, R.string.interact_num, detail.getCommentNum()));


        // Status 0 hides the add-comment button, and any other status shows it.
        if (detail.getStatus() == 0) {
            tvAddComment.setVisibility(View.GONE);
        } else {
            tvAddComment.setVisibility(View.VISIBLE);
        }

    }
}
