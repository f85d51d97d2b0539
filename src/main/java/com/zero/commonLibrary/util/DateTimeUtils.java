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
     * Callers use the result at once, so text that does not match the pattern throws.
     */
    public static Date parseTime(String text, String pattern) {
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
