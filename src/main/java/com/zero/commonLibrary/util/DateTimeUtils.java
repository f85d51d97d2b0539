package com.zero.commonLibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /**
     * Null for a null date, so bindings can pass an unset value.
     */
    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDate2Short(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    /**
     * Callers use the result at once. A lesson opened from a link has no time until its details
     * load, so a missing time gives the current one; other text that does not match throws.
     */
    public static Date parseTime(String text, String pattern) {
        if (text == null) {
            return new Date();
        }
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Date parseShortTime(String text) {
        return parseTime(text, "yyyy-MM-dd");
    }
}
