package com.gavin.common.view.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gavin.common.util.DimenUtils;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullZoomRecyclerViewTest {

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void headerStretchesWithTheFingerAtTheTopAndSpringsBackOnRelease() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullZoomRecyclerView list = PullableRecyclerViewTest.list(new PullZoomRecyclerView(activity), 5);
        View header = list.getChildAt(0);
        int rest = DimenUtils.dp2pxRound(240);
        header.getLayoutParams().height = rest;
        header.requestLayout();
        PullableRecyclerViewTest.layout(list);
        AtomicInteger pulls = new AtomicInteger(), releases = new AtomicInteger();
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
                releases.incrementAndGet();
            }
        });

        touch(list, MotionEvent.ACTION_DOWN, 100);
        touch(list, MotionEvent.ACTION_MOVE, 160);
        assertEquals(rest + 60, header.getLayoutParams().height);
        assertEquals(1, pulls.get());
        PullableRecyclerViewTest.layout(list);
        touch(list, MotionEvent.ACTION_UP, 160);
        for (int i = 0; i < 40 && releases.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(rest, header.getLayoutParams().height);
        assertEquals(1, releases.get());
    }
}
