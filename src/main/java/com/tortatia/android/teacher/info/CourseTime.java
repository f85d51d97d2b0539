/*
 * Holds one scheduled course entry: a title, an index, a date-time and a gift flag that starts
 * false. TimeInfo.getSelectCourseTimeList reads the date-time of each entry to remove nearby slots
 * from the time picker.
 */
package com.tortatia.android.teacher.info;

import java.io.Serializable;
import java.util.Date;

public class CourseTime implements Serializable{
    private String courseTitle;
    private int courseIndex;
    private Date courseTime;
    private boolean isGift = false;

    public CourseTime(String courseTitle, int courseIndex) {
        this.courseTitle = courseTitle;
        this.courseIndex = courseIndex;
    }

    /**
     * Returns this so the date can be chained straight after the constructor. Until this is
     * called, getCourseTime returns null.
     */
    public CourseTime setCourseTime(Date courseTime) {
        this.courseTime = courseTime;
        return this;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public Date getCourseTime() {
        return courseTime;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }
}
