package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * One record in a student's history. opera uses the same codes as LessonRecordModel.opera.
 */
public class StudentRecordModel extends ApiResponse {

    private String remark;
    private String createTime;
    private int opera;
    private int beans;

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOpera() {
        return opera;
    }

    public int getBeans() {
        return beans;
    }
}
