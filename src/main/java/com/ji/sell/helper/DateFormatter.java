/*
 * Turns epoch milliseconds into "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" text, and parses "yyyy-MM-dd"
 * text back to epoch seconds. All of it runs through two static SimpleDateFormat instances shared
 * by every caller.
 */
package com.ji.sell.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter{

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static String formatDate(long timeMillis) {
        return dateFormat.format(new Date(timeMillis));
    }

    public static String formatDateTime(long timeMillis) {
        return dateTimeFormat.format(new Date(timeMillis));
    }

    /**
     * @return the time(unit: second), or 0 if the string does not match the format
     *
     * format "yyyy-MM-dd"
     */
    public static long parseDateToSeconds(String dateString) {
        Date date = null;
        try {
            date = dateFormat.parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Milliseconds are divided by 1000 to get seconds, so 86400000 becomes 86400. A failed
        // parse leaves date null, and the method returns 0.
        return date == null ? 0 : date.getTime() / 1000;
    }

}
