/*
 * Binds blackboard comments into rows of item_black_board_comment. Each row shows author name,
 * formatted time and text, plus a badge for the post's publisher.
 */
package com.ji.sell.ui.adapter;

import android.content.Context;

import com.gavin.common.adapter.CommonAdapter;
import com.gavin.common.adapter.ViewHolder;
import com.ji.sell.R;
import com.ji.sell.helper.DateFormatter;
import com.ji.sell.model.dynamic.BlackBoardComment;

import java.util.List;

public class BlackBoardCommentAdapter extends CommonAdapter<BlackBoardComment> {

    public BlackBoardCommentAdapter(Context context, List<BlackBoardComment> datas) {
        super(context, R.layout.item_black_board_comment, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, BlackBoardComment item, int position) {
        // Set in both branches, so the badge always matches this item whatever the row showed
        // before.
        if (item.isPublishUser()) {
            viewHolder.setVisible(R.id.tv_louzhu, true);
        } else {
            viewHolder.setVisible(R.id.tv_louzhu, false);
        }
        viewHolder.setText(R.id.tv_name, item.getUserName());
        viewHolder.setText(R.id.tv_time, DateFormatter.formatDateTime(item.getCreateTime()));
        viewHolder.setText(R.id.tv_comment, item.getComment());
    }
}
