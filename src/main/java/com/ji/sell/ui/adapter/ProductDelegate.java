/*
 * Renders a product row for products whose status is 3 or lower, with a thumbnail, name, phone and
 * a price line in the form "current/original元". Category 3 colors the current price with
 * text_6fbe08 and opens showProductDetail on tap; any other category uses text_ea2828 and opens
 * showUpPriceProductDetail.
 */
package com.ji.sell.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.gavin.common.adapter.ItemViewDelegate;
import com.gavin.common.adapter.ViewHolder;
import com.gavin.common.util.UiUtils;
import com.ji.sell.R;
import com.ji.sell.helper.ImageLoader;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.model.home.Product;
import com.ji.sell.ui.view.ShapedImageView;

/**
 * 类说明 卖品集市
 */
public class ProductDelegate implements ItemViewDelegate<Product> {

    private Context context;

    public ProductDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sale_product;
    }

    @Override
    public boolean isForViewType(Product product, int position) {
        return product.getStatus() <= 3;
    }

    @Override
    public void bind(ViewHolder holder, final Product product, int position) {
        ShapedImageView imageView = holder.getView(R.id.product_image);
        ImageLoader.loadImagePlaceholder(context, imageView, product.getSmallImg());

        holder.setText(R.id.tv_product_name, product.getProductName());
        holder.setText(R.id.tv_phone, product.getMobileNo());

        TextView textView = holder.getView(R.id.tv_price);
        // For example, a current price of "9.9" and a price of "20" produce "9.9/20元".
        String price = product.getCurrentPrice() + "/" + product.getPrice() + "元";
        SpannableString style = new SpannableString(price);
        // The span runs from 0 to the length of the current price, so only the part before the
        // slash is colored; in the example above it covers three characters.
        if (product.getCategoryId().equals(3)) {
            style.setSpan(new ForegroundColorSpan(UiUtils.getColor(context, R.color.text_6fbe08)),
                    0, product.getCurrentPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(new ForegroundColorSpan(UiUtils.getColor(context, R.color.text_ea2828)),
                    0, product.getCurrentPrice().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);


        // The listener reads the category again on each tap, so the same category-3 split decides
        // which detail screen is opened.
        holder.getView(R.id.ll_parent).setOnClickListener(v -> {
            if (product.getCategoryId().intValue() == 3) {
                MainNavigator.getInstance().showProductDetail(product.getProductId());
            } else {
                MainNavigator.getInstance().showUpPriceProductDetail(product.getProductId());
            }
        });
    }
}
