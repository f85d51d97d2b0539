/*
 * Carries a response holding the nearest lesson as a LessonModel and the number of lessons in the
 * coming week. Both are plain fields with a getter and setter, and lessonCount reads 0 when it was
 * never set.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

public class HomeModel extends ApiResponse<LessonModel> {

    /**
     * 最近一节课
     */
    private LessonModel lessonInfo;

    /**
     * 最近一节课
     */
    public LessonModel getLessonInfo() {
        return lessonInfo;
    }

    public void setLessonInfo(LessonModel lessonInfo) {
        this.lessonInfo = lessonInfo;
    }

    /**
     * 未来一周课程数量
     */
    private int lessonCount;

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

}
