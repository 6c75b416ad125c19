/*
 * Feeds RotateGestureDetector built multi-touch events and sums the angle deltas its listener
 * receives. Three fingers go down, the first lifts, and the two that remain report the same spot
 * twice, so the summed turn must stay at zero.
 */
package com.gavin.common.view.photoview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotateGestureDetectorTest {

    /** One pointer for each x, y pair, with ids 0, 1, 2 ... */
    private static MotionEvent event(int action, float... xy) {
        // Two floats per pointer; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event time 0, meta and button state 0, x and y precision 1, then device, edge
        // flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void liftingTheFirstOfThreeFingersTurnsNothing() {
        float[] turned = {0};
        RotateGestureDetector detector = new RotateGestureDetector((deltaAngle, focusX, focusY) -> turned[0] += deltaAngle);
        // The pointer index is shifted above the action bits, so this event says the pointer at
        // index 1 went down.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0, 0, 100));
        // No index bits means pointer index 0, the first finger, is lifting; the event still
        // carries all three pointers.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP, 0, 0, 100, 0, 0, 100));
        // The helper numbers the two remaining pointers 0 and 1 again, placed where the second and
        // third fingers were.
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 0, 0, 100));
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 0, 0, 100));
        assertEquals(0f, turned[0], 0.01f);
    }
}
