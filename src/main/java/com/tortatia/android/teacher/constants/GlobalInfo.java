package com.tortatia.android.teacher.constants;

/**
 * Filter dates shared between the student screens.
 */
public class GlobalInfo {
    public static String filterDateFrom;
    public static String filterDateTo;
}
