/*
 * Checks LogUtils.getCallerStack against the current thread's own stack trace: given this class, 3
 * and the trace's length, it returns exactly one frame, equal to the trace's last frame.
 */
package app.log.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @Test
    public void aCallerStackStartingAtTheBottomFrameHoldsThatFrameAlone() {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        StackTraceElement[] stack = LogUtils.getCallerStack(LogUtilsTest.class, 3, traces.length);
        assertEquals(1, stack.length);
        assertEquals(traces[traces.length - 1], stack[0]);
    }
}
