package com.gavin.common.util.viewdivider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The spacing of SpaceItemDecorationHor, with each item made wide enough that count items fill
 * the list's width.
 */
public class SpaceItemDecorationHorSize extends SpaceItemDecorationHor {
    private final int count;

    public SpaceItemDecorationHorSize(int margin, int insets, int count) {
        super(margin, insets);
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Read by the layout manager when it measures the item, right after these offsets.
        view.getLayoutParams().width = (parent.getLayoutManager().getWidth() - 2 * insets - (count - 1) * margin) / count;
    }
}
