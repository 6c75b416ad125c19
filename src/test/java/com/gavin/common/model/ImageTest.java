/*
 * Checks Image equality: two images with the same path and name but a different number count as
 * one in a HashSet, so equals and hashCode agree on them, and equals(null) returns false.
 */
package com.gavin.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {

    @Test
    public void imagesWithOnePathAreOneInASetAndNoImageEqualsNull() {
        Image first = new Image("/dcim/a.jpg", "a.jpg", 1L, "1:1");
        Image second = new Image("/dcim/a.jpg", "a.jpg", 2L, "1:1");
        assertEquals(1, new HashSet<>(Arrays.asList(first, second)).size());
        assertFalse(first.equals(null));
    }
}
