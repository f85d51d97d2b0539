/*
 * Models a time of day on a 15-minute grid from 07:00 to 21:45, tagged with a weekday number and a
 * day-part number, and builds the lists a scheduling picker offers. Both constructors derive the
 * day part from the hour. Static generators produce one day's 60 slots or a week's 420 slots. The
 * two getSelect methods start from those lists and remove each slot that lies within 45 minutes of
 * an already chosen course or weekly time. getBetweenTimeList expands a pair of times into the
 * 15-minute steps between them.
 */
package com.tortatia.android.teacher.info;

import android.support.annotation.NonNull;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeInfo {
    private Time time;
    /**
     * Weekday index 0–6 as assigned by genAllWeekTimeList; the one-argument constructor leaves it
     * at 0.
     */
    private int weekNo;
    private int dayNo;

    public TimeInfo(Time time, int weekNo) {
        this.time = time;
        this.weekNo = weekNo;
        resetDayNo();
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

    /**
     * weekNo keeps its default of 0 here.
     */
    public TimeInfo(Time time) {
        this.time = time;
        resetDayNo();
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    /**
     * Zero-pads the hour and the minute to two digits each, so 7:05 becomes "07:05".
     */
    public String getShowText() {
        int h = time.getHours();
        int m = time.getMinutes();
        String showText = (h < 10 ? "0" + h : h + "") + ":";
        showText += (m < 10 ? "0" + m : m + "");
        return showText;
    }

    /**
     * Uses the same padding without the colon, so 7:05 becomes "0705".
     */
    public String getPostText() {
        int h = time.getHours();
        int m = time.getMinutes();
        String postText = (h < 10 ? "0" + h : h + "");
        postText += (m < 10 ? "0" + m : m + "");
        return postText;
    }

    /**
     * Uses the same bounds as genAllTimeList: hours 7 to 21 with minutes 0, 15, 30 and 45, giving
     * 60 slots.
     */
    public static List<TimeInfo> getTimeSlotTimeList() {
        List<TimeInfo> timeInfoList = new ArrayList<>();
        int firstClassBeginHour = 7;
        int lastClassBeginHour = 22;
        for (int i = firstClassBeginHour; i < lastClassBeginHour; i++) {
            for (int j = 0; j < 60; j+=15) {
                Time time = new Time(i, j, 0);
                timeInfoList.add(new TimeInfo(time));
            }
        }
        return timeInfoList;
    }


    /**
     * END_HOUR is exclusive, so the last slot generated starts at 21:45.
     */
    private static final int BEGIN_HOUR = 7;//开始时间
    private static final int END_HOUR = 22;//结束时间

    /**
     * Returns slots running from the earlier of the two times to the later one in 15-minute steps,
     * with the later time added last.
     */
    public List<TimeInfo> getBetweenTimeList(TimeInfo endTimeInfo) {
        List<TimeInfo> result = new ArrayList<>();
        if (time == endTimeInfo.getTime()) {
            result.add(this);
            return result;
        }
        Time start, end;
        // The pair is ordered first, so the argument may be earlier than this.
        if (time.after(endTimeInfo.getTime())) {
            start = endTimeInfo.getTime();
            end = time;
        } else {
            start = time;
            end = endTimeInfo.getTime();
        }
        // Each pass adds the current start and then moves it 15 minutes on. For 08:00 to 08:40 the
        // loop adds 08:00, 08:15 and 08:30, and 08:40 is then added after the loop.
        while (end.after(start)) {
            result.add(new TimeInfo(start));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start);
            calendar.add(Calendar.MINUTE, 15);
            // Builds the next Time from the calendar's millisecond value, so the date part of the
            // original Time carries over.
            start = new Time(calendar.getTime().getTime());
        }
        result.add(new TimeInfo(end));
        return result;
    }

    /**
     * Hours 7–10 give 0, 11–13 give 1, 14–17 give 2 and 18–21 give 3; other hours leave dayNo
     * unchanged.
     */
    private void resetDayNo() {
        if (BEGIN_HOUR <= time.getHours() && time.getHours() < 11) {
            dayNo = 0;//AM
        } else if (11 <= time.getHours() && time.getHours() < 14) {
            dayNo = 1;//NOON
        } else if (14 <= time.getHours() && time.getHours() < 18) {
            dayNo = 2;//PM
        } else if (18 <= time.getHours() && time.getHours() < END_HOUR) {
            dayNo = 3;//NIGHT
        }
    }

    /**
     * 获取全天的时间片
     */
    private static List<TimeInfo> genAllTimeList() {
        List<TimeInfo> timeInfoList = new ArrayList<>();
        // Adds four slots for each hour from 7 to 21, 60 slots in all, each with weekNo 0.
        for (int i = BEGIN_HOUR; i < END_HOUR; i++) {
            timeInfoList.add(new TimeInfo(new Time(i, 0, 0)));
            timeInfoList.add(new TimeInfo(new Time(i, 15, 0)));
            timeInfoList.add(new TimeInfo(new Time(i, 30, 0)));
            timeInfoList.add(new TimeInfo(new Time(i, 45, 0)));
        }
        return timeInfoList;
    }

    private static List<TimeInfo> genAllWeekTimeList() {
        List<TimeInfo> timeInfoList = new ArrayList<>();
        // Repeats the 60 daily slots for each weekday 0 to 6, giving 420 slots, each tagged with
        // its weekday.
        for (int j = 0; j < 7; j++) {
            for (int i = BEGIN_HOUR; i < END_HOUR; i++) {
                timeInfoList.add(new TimeInfo(new Time(i, 0, 0), j));
                timeInfoList.add(new TimeInfo(new Time(i, 15, 0), j));
                timeInfoList.add(new TimeInfo(new Time(i, 30, 0), j));
                timeInfoList.add(new TimeInfo(new Time(i, 45, 0), j));
            }
        }
        return timeInfoList;
    }

    /**
     * 获取可选的课程时间列表，去掉与已选课程间隔45分钟以内的时间
     * @param courseTimeList
     * @param currentDate
     * @param selectedNumber
     */
    public static List<TimeInfo> getSelectCourseTimeList( List<CourseTime> courseTimeList, @NonNull Date currentDate, int selectedNumber) {
        // With no chosen courses, every slot in the day is offered.
        if (courseTimeList == null || courseTimeList.size() <= 0) {
            return genAllTimeList();
        }
        List<TimeInfo> timeInfoList = genAllTimeList();
        List<TimeInfo> deleteList = new ArrayList<>();
        Calendar currentCalendar = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar slotCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);
        // For each slot, the courses are scanned in order; the first conflict marks the slot and
        // ends the scan.
        for (TimeInfo timeInfo : timeInfoList) {
            TimeInfo blockedTimeInfo = null;
            slotCalendar.setTime(timeInfo.getTime());
            for (int i = 0; i < courseTimeList.size(); i++) {
                CourseTime courseTime = courseTimeList.get(i);
                // Only the first selectedNumber entries are checked, so with selectedNumber 0 no
                // slot is removed.
                if(selectedNumber <= i){
                    break;
                }
                selectedCalendar.setTime(courseTime.getCourseTime());
                // Only courses on the same calendar day as currentDate are compared against the
                // slot.
                if (selectedCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                        && selectedCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                    // Moves the slot onto the course's date, so the difference that follows
                    // measures only time of day.
                    slotCalendar.set(Calendar.YEAR, selectedCalendar.get(Calendar.YEAR));
                    slotCalendar.set(Calendar.MONTH, selectedCalendar.get(Calendar.MONTH));
                    slotCalendar.set(Calendar.DAY_OF_YEAR, selectedCalendar.get(Calendar.DAY_OF_YEAR));
                    slotCalendar.set(Calendar.MILLISECOND, selectedCalendar.get(Calendar.MILLISECOND));
                    // Takes the absolute gap in milliseconds. A course at 10:00 blocks 09:30 and
                    // 10:30, a 30-minute gap, but not 09:15 or 10:45, whose 45-minute gap is not
                    // less than the limit.
                    long distance = slotCalendar.getTime().getTime() - selectedCalendar.getTime().getTime();
                    if(distance < 0){
                        distance = 0-distance;
                    }
                    if (distance < 45 * 60 * 1000) {
                        blockedTimeInfo = timeInfo;
                        break;
                    }
                }
            }
            if (blockedTimeInfo != null) {
                deleteList.add(blockedTimeInfo);
            }
        }
        if(deleteList.size() > 0){
            // removeAll matches by equals; the entries are the same objects taken from timeInfoList,
            // so each one is removed.
            timeInfoList.removeAll(deleteList);
        }
        return timeInfoList;
    }

    /**
     * 获取可选的每周时间列表，去掉与其他已选时间间隔45分钟以内的时间
     * @param timeList
     * @param editIndex
     */
    public static List<TimeInfo> getSelectWeekTimeList(List<WeekTime> timeList, int editIndex) {
        // With no existing weekly times, all 420 slots are offered.
        if (timeList == null || timeList.size() <= 0) {
            return genAllWeekTimeList();
        }
        List<TimeInfo> timeInfoList = genAllWeekTimeList();
        List<TimeInfo> deleteList = new ArrayList<>();
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar slotCalendar = Calendar.getInstance();
        for (TimeInfo timeInfo : timeInfoList) {
            TimeInfo blockedTimeInfo = null;
            slotCalendar.setTime(timeInfo.getTime());
            for (int i = 0; i < timeList.size(); i++) {
                WeekTime weekTime = timeList.get(i);
                // Skips the entry being edited so that its own current time does not block it; an
                // index outside the list, such as -1, checks against every entry.
                if(editIndex == i){
                    continue;
                }
                selectedCalendar.setTime(new Date(weekTime.getTime().getTime()));
                // Only entries on the slot's weekday are compared. An entry with weekNo -1 matches
                // no slot, since slots carry only 0 to 6.
                if (weekTime.getWeekNo() != timeInfo.getWeekNo()) {
                    continue;
                }
                // The slot takes the entry's date so only time of day differs, and the same
                // 45-minute rule used for courses then decides.
                slotCalendar.set(Calendar.YEAR, selectedCalendar.get(Calendar.YEAR));
                slotCalendar.set(Calendar.MONTH, selectedCalendar.get(Calendar.MONTH));
                slotCalendar.set(Calendar.DAY_OF_YEAR, selectedCalendar.get(Calendar.DAY_OF_YEAR));
                slotCalendar.set(Calendar.MILLISECOND, selectedCalendar.get(Calendar.MILLISECOND));
                long distance = slotCalendar.getTime().getTime() - selectedCalendar.getTime().getTime();
                if(distance < 0){
                    distance = 0-distance;
                }
                if (distance < 45 * 60 * 1000) {
                    blockedTimeInfo = timeInfo;
                    break;
                }
            }
            if (blockedTimeInfo != null) {
                deleteList.add(blockedTimeInfo);
            }

        }
        if(deleteList.size() > 0){
            // The entries were taken from timeInfoList itself, so removeAll drops each blocked
            // slot.
            timeInfoList.removeAll(deleteList);
        }
        return timeInfoList;
    }
}
