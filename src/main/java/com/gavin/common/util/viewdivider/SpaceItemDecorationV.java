package com.gavin.common.util.viewdivider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * margin px of space between the items of a vertical list; hasHead adds it above the first item
 * too.
 */
public class SpaceItemDecorationV extends RecyclerView.ItemDecoration {
    private final int margin;
    private final boolean hasHead;

    public SpaceItemDecorationV(int margin, boolean hasHead) {
        this.margin = margin;
        this.hasHead = hasHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = parent.getChildAdapterPosition(view) > 0 || hasHead ? margin : 0;
    }
}
