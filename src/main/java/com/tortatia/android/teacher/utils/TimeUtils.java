package com.tortatia.android.teacher.utils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Now plus the given number of days (negative goes back).
     */
    public static Date addDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
