package com.tortatia.android.teacher.dialog.SelectTime;

import java.sql.Time;

/**
 * existNo is the caller's "position" argument handed back, or -1 when no arguments were given.
 */
public interface SelectTimeCallback {

    /**
     * @param courseId 课程id
     * @param dayNo    0~6
     * @param time     所选时间
     */
    void select(int courseId, int dayNo, Time time, int existNo);

}
