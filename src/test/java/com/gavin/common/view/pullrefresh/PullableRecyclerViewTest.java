/*
 * Checks when PullableRecyclerView allows a pull. A long list pulls only down at its top and only
 * up at its end. A list short enough to show every row allows both, and after
 * setCanPullDown(false) that short list reports both as false. The static list and layout helpers
 * are shared with PullZoomRecyclerViewTest.
 */
package com.gavin.common.view.pullrefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullableRecyclerViewTest {

    /** Rows 100 px high in a list 800 px high. */
    static <T extends RecyclerView> T list(T list, int rows) {
        // The adapter makes plain 100 px rows with nothing to bind, and the list is laid out once
        // before it is returned, so callers can query its rows at once.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        layout(list);
        return list;
    }

    /**
     * Measures exactly 480 by 800 and places the list at the origin; RecyclerView places its rows
     * only during layout, so callers run this again after scrolling or resizing.
     */
    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Both answers as "down up", for example "true false".
     */
    private static String pulls(PullableRecyclerView list) {
        return list.canPullDown() + " " + list.canPullUp();
    }

    @Test
    public void pullsDownAtTheTopAndUpAtTheEndUnlessTurnedOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullableRecyclerView longList = list(new PullableRecyclerView(activity), 30);
        // 30 rows of 100 px make 3000 px, far more than the 800 px shown, so at the top only a
        // pull down is possible.
        assertEquals("true false", pulls(longList));
        longList.scrollToPosition(29);
        // scrollToPosition takes effect at the next layout, so the list is laid out before asking
        // again.
        layout(longList);
        assertEquals("false true", pulls(longList));
        PullableRecyclerView shortList = list(new PullableRecyclerView(activity), 3);
        // 3 rows fill 300 of the 800 px, so the list is at its top and at its end at once.
        assertEquals("true true", pulls(shortList));
        shortList.setCanPullDown(false);
        assertEquals("false false", pulls(shortList));
    }
}
