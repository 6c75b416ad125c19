/*
 * Renders the section header of a product list for products with status 20 or 10, showing the scan
 * count in the text_ff7930 color.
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
import com.ji.sell.model.home.Product;

public class ProductTitleDelegate implements ItemViewDelegate<Product> {

    private Context context;

    public ProductTitleDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sale_type_title;
    }

    @Override
    public boolean isForViewType(Product product, int position) {
        return product.getStatus() == 20 || product.getStatus() == 10;
    }

    @Override
    public void bind(ViewHolder holder, Product product, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        // Status 20 uses the curr_sale_jian text, and status 10 uses wait_deal_jian.
        String title = product.getStatus() == 20 ?
                UiUtils.formatString(context, R.string.curr_sale_jian, product.getScanNum()) :
                UiUtils.formatString(context, R.string.wait_deal_jian, product.getScanNum());
        SpannableString text = new SpannableString(title);
        // The span assumes that both formatted titles place the count at character index 5; a
        // count of 12 colors indices 5 to 7, exclusive of 7.
        text.setSpan(new ForegroundColorSpan(UiUtils.getColor(context, R.color.text_ff7930)),
                5, 5 + String.valueOf(product.getScanNum()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(text);
    }
}
