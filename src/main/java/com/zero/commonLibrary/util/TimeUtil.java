/*
 * Time formatting helpers; dateToString passes through to DateTimeUtils, so a null date yields
 * null.
 */
package com.zero.commonLibrary.util;

import java.util.Date;

public class TimeUtil {

    public static String dateToString(Date date, String pattern) {
        return DateTimeUtils.formatDate(date, pattern);
    }

    /**
     * Elapsed seconds as a clock, e.g. 3725 gives "01:02:05".
     */
    public static String fromPeriodToFilmTime(long seconds) {
        // Hours are not capped at 24: 90000 gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
