/*
 * Holds one lesson record: its status code, the serving teacher's id, the scheduled time as text,
 * the operation code the teacher may perform, the beans earned and a schedule remark. Every member
 * is a plain field with a getter and setter, and none is validated.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

public class LessonRecordModel extends ApiResponse {

    /**
     * 状态 该课程的状态 0, 未下课  1, 已经下课  2, 提前下课  3,取消下课
     */
    private int lessonStatusId;


    public int getLessonStatusId() {
        return lessonStatusId;
    }

    public void setLessonStatusId(int lessonStatusId) {
        this.lessonStatusId = lessonStatusId;
    }

    /**
     * 课程服务老师Id
     */
    private int teacherId;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * 课程安排时间
     */
    private String lessonTime;

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    /**
     * 老师可以可以对该课程进行的操作：0, 无(无法操作) 1, 开始  2, 点评  3, 下课
     */
    private int opera;

    /**
     * Uses codes 0 to 3 as listed above. The setter accepts any int, and an unset field reads as
     * 0, meaning no operation.
     */
    public int getOpera() {
        return opera;
    }

    public void setOpera(int opera) {
        this.opera = opera;
    }

    /**
     * 老师在这节课里能获得的豆豆
     */
    private int beans;

    public int getBeans() {
        return beans;
    }

    public void setBeans(int beans) {
        this.beans = beans;
    }

    /**
     * 课程安排备注信息 不同星期的提示 (当天上课，明天上课--该显示老师编辑，但要有文字提示，不可编辑)
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
