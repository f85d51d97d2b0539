/*
 * Represents a recurring lesson time: a weekday index, a day-part index and a Date, plus a flag
 * that defaults to false. getText formats the entry for display from string resources, and
 * compareTo orders entries by their millisecond value. TimeInfo.getSelectWeekTimeList reads weekNo
 * and time to remove slots near existing entries.
 */
package com.tortatia.android.teacher.info;

import android.content.Context;

import com.tortatia.android.teacher.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeekTime implements Serializable, Comparable<WeekTime>{
    private int weekNo;//-1：每天 ,周一到周日:0-6
    private int dayNo;
    private Date time;
    private String text;
    private boolean flag = false;

    public WeekTime(int weekNo, int dayNo, Date time) {
        this.weekNo = weekNo;
        this.dayNo = dayNo;
        this.time = time;
    }

    /**
     * When weekNo is 0 or more, the weekday name, the day-part name and the HH:mm time fill the
     * time_week format. When it is -1, only the day-part name and the time are joined with a
     * full-width comma. weekNo and dayNo index the week_str and day arrays directly.
     */
    public String getText(Context context) {
        if(weekNo > -1) {
            return context.getString(R.string.time_week, context.getResources().getStringArray(R.array.week_str)[weekNo],
                    context.getResources().getStringArray(R.array.day)[dayNo], new SimpleDateFormat("HH:mm").format(time));
        }else{
            return context.getResources().getStringArray(R.array.day)[dayNo]+"，"+new SimpleDateFormat("HH:mm").format(time);
        }
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public int getDayNo() {
        return dayNo;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }


    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public int compareTo(WeekTime another) {
        // Compares whole Date values, so entries on different dates are ordered by date before
        // time of day.
        return (int) (this.getTime().getTime()-another.getTime().getTime());
    }

    @Override
    public String toString() {
        return "WeekTime{" +
                "weekNo=" + weekNo +
                ", dayNo=" + dayNo +
                ", time=" + time +
                ", text='" + text + '\'' +
                ", flag=" + flag +
                '}';
    }

}
