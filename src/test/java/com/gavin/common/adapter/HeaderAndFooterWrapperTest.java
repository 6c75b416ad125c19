/*
 * Wires a CommonAdapter inside an EmptyWrapper inside a HeaderAndFooterWrapper on a real
 * RecyclerView, then checks the positions each layer sees. With no items, the two headers take
 * positions 0 and 1 and the empty row takes 2. Once two items arrive, they take positions 2 and 3.
 * Both convert and the item click listener receive these wrapper positions, not the items' own
 * indexes.
 */
package com.gavin.common.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ji.sell.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaderAndFooterWrapperTest {

    /**
     * Lays the list out at a fixed 480 by 800 before each lookup; findViewHolderForAdapterPosition
     * returns null for a position that has no laid-out view, and the chained call would then
     * throw.
     */
    private static TextView text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void headersComeFirstThenTheEmptyRowOrTheItemsCountedAfterThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        List<Integer> bound = new ArrayList<>();
        // Index 0 holds the last item-click position (-1 until a click), and index 1 counts clicks
        // on the empty row; an array lets the anonymous classes and the lambda write to them.
        int[] clicked = {-1, 0};
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, R.layout.item_commission_record, items) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tvShopName, item);
                bound.add(position);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        EmptyWrapper<String> empty = new EmptyWrapper<>(adapter);
        empty.setEmptyView(R.layout.view_not_content);
        empty.setEmptyStr("暂无佣金");
        empty.setRetryStr("重新加载");
        empty.setEmptyOnClick(() -> clicked[1]++);
        HeaderAndFooterWrapper<String> wrapper = new HeaderAndFooterWrapper<>(empty);
        wrapper.addHeaderView(new TextView(activity));
        wrapper.addHeaderView(new TextView(activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(wrapper);

        // Two headers plus the single empty row: 2 + 1 = 3.
        assertEquals(3, wrapper.getItemCount());
        assertEquals("暂无佣金", text(list, 2, R.id.tv_empty).getText().toString());
        TextView retry = text(list, 2, R.id.tv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // The retry text's click runs the runnable given to setEmptyOnClick, so the counter at
        // index 1 goes from 0 to 1.
        retry.performClick();
        assertEquals(1, clicked[1]);

        items.addAll(Arrays.asList("周家杂货", "吴记书屋"));
        wrapper.notifyDataSetChanged();
        // Two headers plus two items: 2 + 2 = 4, so the empty row is no longer counted once the
        // list has items.
        assertEquals(4, wrapper.getItemCount());
        assertEquals("吴记书屋", text(list, 3, R.id.tvShopName).getText().toString());
        // Each item was bound once, and convert got wrapper positions 2 and 3 rather than the list
        // indexes 0 and 1.
        assertEquals(Arrays.asList(2, 3), bound);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, clicked[0]);
    }
}
