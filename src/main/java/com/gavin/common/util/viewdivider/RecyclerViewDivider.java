/*
 * Spaces list items apart in getItemOffsets and paints that space in onDraw, so the divider sizes
 * and the drawing come from the same calculation. Each gap between two items belongs to the later
 * item, as its leading offset.
 */
package com.gavin.common.util.viewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid dividers of size px between the items of a list. orientation is the divider line's:
 * HORIZONTAL lines lie between the rows of a vertical list, VERTICAL lines between the columns of
 * a horizontal one. first adds a divider before the first item, last one after the last item.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;
    private final boolean first;
    private final boolean last;
    /**
     * Reused by onDraw for every child, so drawing allocates no Rect per child on each frame.
     */
    private final Rect offsets = new Rect();

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        this(context, orientation, size, color, false, false);
    }

    /**
     * hasHead is passed as first, so it adds only the leading divider.
     */
    public RecyclerViewDivider(Context context, int orientation, int size, int color, boolean hasHead) {
        this(context, orientation, size, color, hasHead, false);
    }

    public RecyclerViewDivider(Context context, int orientation, int size, int color, boolean first, boolean last) {
        this.orientation = orientation;
        this.size = size;
        this.first = first;
        this.last = last;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with size 3: item 0 gets 0 unless first is set, and items 1 and on get 3, so
        // each gap between two items is counted once.
        int before = position > 0 || first ? size : 0;
        // state.getItemCount gives the adapter's item count, so only the final item gets trailing
        // space, and only when last is set.
        int after = last && position == state.getItemCount() - 1 ? size : 0;
        // Horizontal lines sit above and below an item, so they take the top and bottom offsets;
        // any other value is treated as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Fills the bands just above and below the child; a zero offset gives an empty
                // rectangle, which draws nothing.
                c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
            } else {
                c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            }
        }
    }
}
