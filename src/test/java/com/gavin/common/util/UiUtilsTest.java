/*
 * Checks that limitBitmapWidth, given a limit of 500, returns a 300 by 2000 bitmap at its own
 * size: a width already under the limit is kept, however tall the bitmap is.
 */
package com.gavin.common.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiUtilsTest {

    @Test
    public void limitBitmapWidthLeavesANarrowTallBitmapAsItIs() {
        Bitmap tall = UiUtils.limitBitmapWidth(Bitmap.createBitmap(300, 2000, Bitmap.Config.ARGB_8888), 500);
        assertEquals(300, tall.getWidth());
        assertEquals(2000, tall.getHeight());
    }
}
