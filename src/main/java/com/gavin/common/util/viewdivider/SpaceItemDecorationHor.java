package com.gavin.common.util.viewdivider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space for a horizontal list: margin px between items and insets px before the first and after
 * the last.
 */
public class SpaceItemDecorationHor extends RecyclerView.ItemDecoration {
    protected final int margin;
    protected final int insets;

    public SpaceItemDecorationHor(int margin) {
        this(margin, 0);
    }

    public SpaceItemDecorationHor(int margin, int insets) {
        this.margin = margin;
        this.insets = insets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? insets : margin;
        outRect.right = position == state.getItemCount() - 1 ? insets : 0;
    }
}
