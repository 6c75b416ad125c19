/*
 * Checks HashUtils' MD5 of "abc": the full form gives all 32 hex digits, the short form gives
 * characters 9 to 24 of them, and SerialEncoder's short form gives the same 16 digits.
 */
package com.gavin.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HashUtilsTest {

    @Test
    public void md5FullOrTheMiddleSixteenDigitsAndTheSerialEncodedTheSameWay() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new HashUtils().hash("abc", true));
        assertEquals("3cd24fb0d6963f7d", new HashUtils().hash("abc", false));
        assertEquals("3cd24fb0d6963f7d", new SerialEncoder().encode("abc", false));
    }
}
