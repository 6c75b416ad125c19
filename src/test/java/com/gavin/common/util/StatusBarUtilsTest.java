/*
 * Checks addStatusBarPaddingAndHeight on a view whose height is MATCH_PARENT: the height stays
 * MATCH_PARENT, and the top padding becomes the value getStatusBarHeight returns.
 */
package com.gavin.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void aMatchParentHeightStaysMatchParentAndTakesThePaddingAlone() {
        Context context = RuntimeEnvironment.getApplication();
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StatusBarUtils.addStatusBarPaddingAndHeight(context, view);
        // MATCH_PARENT is -1, so adding the bar's height to it would turn the height into a small
        // fixed pixel value instead.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().height);
        assertEquals(StatusBarUtils.getStatusBarHeight(context), view.getPaddingTop());
    }
}
