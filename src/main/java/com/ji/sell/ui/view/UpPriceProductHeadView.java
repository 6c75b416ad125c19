/*
 * A header for a product detail screen that inflates its own layout and shows the product name, a
 * colored discount line, shop details, images and comment count. setData copies fields from a
 * ProductDetail into the views and keeps the dispatcher, position and product id. Tapping
 * add-comment opens a dialog built from those stored values, so setData must run before the click
 * if the dialog is to carry real values.
 */
package com.ji.sell.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class UpPriceProductHeadView extends RelativeLayout {

    private Context context;
    private ActionDispatcher dispatcher;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_image_title)
    TextView tvImageTitle;
    @BindView(R.id.product_image)
    ProductImageLayout productImage;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_add_comment)
    TextView tvAddComment;

    /**
     * Filled by setData and read when the comment dialog is opened.
     */
    private long productId;
    private int position;
    private int categoryId;

    public UpPriceProductHeadView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UpPriceProductHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UpPriceProductHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_upprice_product_head, this);
        // Must follow inflate, because the ids are looked up under this view.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_add_comment)
    public void onViewClicked() {
        // Until setData has stored them, this passes a null dispatcher, position 0 and product id
        // 0.
        new AddCommentDialog(context).forProduct(AddCommentDialog.TYPE_PRODUCT, dispatcher, position, productId).show();
    }

    public void setData(ProductDetail data, ActionDispatcher dispatcher, int position) {
        // Stored before the null check, so the dialog still gets them when data is null.
        this.dispatcher = dispatcher;
        this.position = position;

        if (data == null) {
            return;
        }

        productId = data.getProductId();
        categoryId = data.getCategoryId();
        tvName.setText(data.getProductName());
        // The formatted text contains the date count and the tomorrow price.
        SpannableString discountStr = new SpannableString(UiUtils.formatString(context, R.string.auction_day_discount_2, data.getDateCount(), data.getTomorrowPrice()));
        // Colors the date count on the assumption that it starts at index 2 of the formatted text.
        discountStr.setSpan(new ForegroundColorSpan(UiUtils.getColor(context, R.color.text_ea2828)), 2, 2 + data.getDateCount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the price as the characters just before the last one. For example, a 10-character
        // text with price "9.9" colors indexes 6 to 8.
        discountStr.setSpan(new ForegroundColorSpan(UiUtils.getColor(context, R.color.text_ea2828)), discountStr.length() - data.getTomorrowPrice().length() - 1, discountStr.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDiscount.setText(discountStr);
        tvShopName.setText(data.getShopName());
        tvShopPhone.setText(data.getMobile());
        tvShopAddress.setText(data.getShopAddress());
        productImage.setData(data.getImgList());
        tvCommentNum.setText(UiUtils.formatString(context, R.string.interact_num, data.getCommentNum()));

        // Status 0 hides the add-comment view; any other status shows it.
        if (data.getStatus() == 0) {
            tvAddComment.setVisibility(View.GONE);
        } else {
            tvAddComment.setVisibility(View.VISIBLE);
        }
    }
}
