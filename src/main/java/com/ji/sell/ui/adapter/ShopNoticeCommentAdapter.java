/*
 * Binds shop notice comments into the same row layout as blackboard comments. The author name
 * shows differently for comments posted by a shop.
 */
package com.ji.sell.ui.adapter;

import android.content.Context;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.ji.sell.R;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.model.community.ShopNoticeComment;

import java.util.List;

public class ShopNoticeCommentAdapter extends CommonAdapter<ShopNoticeComment> {

    public ShopNoticeCommentAdapter(Context context, List<ShopNoticeComment> datas) {
        super(context, R.layout.item_black_board_comment, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, ShopNoticeComment item, int position) {
        if (item.isPublishUser()) {
            viewHolder.setVisible(R.id.tv_louzhu, true);
        } else {
            viewHolder.setVisible(R.id.tv_louzhu, false);
        }
        // Without a shop the user name is shown. With one, shop and area names are joined by "@",
        // e.g. "A" and "B" give "A@B". That form needs getAreaPostVo to be non-null.
        if (item.getShopVo() == null) {
            viewHolder.setText(R.id.tv_name, item.getUserName());
        } else {
            viewHolder.setText(R.id.tv_name, item.getShopVo().getShopName() + "@" + item.getAreaPostVo().getAreaName());
        }
        viewHolder.setText(R.id.tv_time, DateFormatter.formatDateTime(item.getCreateTime()));
        viewHolder.setText(R.id.tv_comment, item.getComment());
    }
}
