/*
 * A date written with slashes is not parsed and gives zero seconds.
 */
package com.ji.sell.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateFormatterTest {

    @Test
    public void dateInAnotherFormatParsesToZero() {
        assertEquals(0, DateFormatter.parseDateToSeconds("2024/05/01"));
    }
}
