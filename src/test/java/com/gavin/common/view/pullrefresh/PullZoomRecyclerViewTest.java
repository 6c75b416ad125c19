/*
 * Drives PullZoomRecyclerView with raw touch events and checks how it resizes the header container
 * set on it. With the list at its top, a 60 px drag grows the header by 60 px and calls onPull
 * once. On release or on cancel, the header returns to its rest height and onRelease runs on the
 * thread the code here runs on. On an empty list, the same drag leaves the header's height
 * unchanged.
 */
package com.gavin.common.view.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gavin.common.util.DimenUtils;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullZoomRecyclerViewTest {

    /**
     * A single-pointer event at x 10, with down and event time both now, passed straight to
     * onTouchEvent without going through dispatch or interception.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    /**
     * Steps the main looper 50 ms at a time, for at most 40 steps (2 s of looper time), and stops
     * early once the release count reaches count; the short real sleeps give other threads time to
     * run.
     */
    private static void awaitReleases(AtomicInteger releases, int count) throws InterruptedException {
        for (int i = 0; i < 40 && releases.get() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void headerStretchesWithTheFingerAtTheTopAndSpringsBackOnReleaseOrCancel() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Five rows of 100 px from the shared helper; the first row serves as the header.
        PullZoomRecyclerView list = PullableRecyclerViewTest.list(new PullZoomRecyclerView(activity), 5);
        View header = list.getChildAt(0);
        // A rest height of 240 dp, converted to pixels and rounded.
        int rest = DimenUtils.dp2pxRound(240);
        header.getLayoutParams().height = rest;
        header.requestLayout();
        // Lays the list out again so the new header height is applied before the drag starts.
        PullableRecyclerViewTest.layout(list);
        AtomicInteger pulls = new AtomicInteger(), releases = new AtomicInteger();
        AtomicReference<Thread> releasedOn = new AtomicReference<>();
        list.setHeaderContainer(header);
        list.setPullUpdate(new PullZoomRecyclerView.PullUpdateListener() {
            @Override
            public void onPull() {
                pulls.incrementAndGet();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRelease() {
                releasedOn.set(Thread.currentThread());
                releases.incrementAndGet();
            }
        });

        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 160);
        // The finger moved from y 100 to y 160, so 160 - 100 = 60 px are added to the rest height.
        assertEquals(rest + 60, header.getLayoutParams().height);
        assertEquals(1, pulls.get());
        PullableRecyclerViewTest.layout(list);
        touch(list, MotionEvent.ACTION_UP, 160);
        awaitReleases(releases, 1);
        assertEquals(rest, header.getLayoutParams().height);
        assertEquals(1, releases.get());
        // onRelease ran on the thread this code runs on, not on some other thread.
        assertSame(Thread.currentThread(), releasedOn.get());

        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 160);
        PullableRecyclerViewTest.layout(list);
        touch(list, MotionEvent.ACTION_CANCEL, 160);
        // The second release comes from the cancel.
        awaitReleases(releases, 2);
        assertEquals(rest, header.getLayoutParams().height);
    }

    @Test
    public void aDragOnAnEmptyListLeavesTheHeaderAlone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A list with zero rows.
        PullZoomRecyclerView list = PullableRecyclerViewTest.list(new PullZoomRecyclerView(activity), 0);
        View header = new View(activity);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        list.setHeaderContainer(header);

        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 160);
        // The header keeps its 300 px, although the drag is the same 60 px as in the other case.
        assertEquals(300, header.getLayoutParams().height);
    }
}
