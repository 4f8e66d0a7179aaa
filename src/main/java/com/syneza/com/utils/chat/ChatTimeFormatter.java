/*
 * Turns millisecond timestamps into chat labels using the device's default locale and time zone.
 * formatChatTime picks a clock time for today's messages and a month-and-day label otherwise.
 * isToday and isSameDay compare calendar days by formatting both timestamps as year-month-day
 * strings.
 */
package com.syneza.com.utils.chat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatTimeFormatter {

    /**
     * Formats milliseconds timestamp as "HH:mm"
     */
    public static String formatTime(long timestamp) {
        // Uses a 24-hour clock in the default time zone, so an afternoon time shows as "14:05",
        // not "2:05".
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }

    public static String formatChatTime(long timestamp) {

        if (isToday(timestamp)){
            return formatTime(timestamp);
        }else {
            return formatDate(timestamp);
        }

    }

    public static String formatDate(long timestamp) {
        // Gives the full month name and a two-digit day with no year, so the same day in different
        // years prints the same.
        return new SimpleDateFormat("MMMM dd",
                Locale.getDefault()).format(new Date(timestamp));
    }

    public static boolean isToday(long timestamp) {
        // Comparing formatted day strings tests the local calendar day, not a 24-hour window:
        // 23:59 yesterday and 00:01 now are two minutes apart but do not count as today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        String neededTimeStamp = sdf.format(new Date(timestamp));
        String currentDate = sdf.format(new Date(System.currentTimeMillis()));
        if (neededTimeStamp.equals(currentDate)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        // Same day test as isToday, applied to a second timestamp; a new SimpleDateFormat per call
        // means no formatter instance is shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        String timestamp1 = sdf.format(new Date(timeStamp1));
        String timestamp2 = sdf.format(new Date(timeStamp2));
        if (timestamp1.equals(timestamp2)) {
            return true;
        } else {
            return false;
        }
    }
}
