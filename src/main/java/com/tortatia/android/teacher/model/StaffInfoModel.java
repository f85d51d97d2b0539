/*
 * Read-only figures about the teacher: message total, rating score, sales, all lessons and new
 * students. It also holds the texts, link and thumbnail for sharing, as filled from the server
 * answer. There are no setters, so nothing here changes the values once they are read.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 老师的统计信息与分享内容.
 */
public class StaffInfoModel extends ApiResponse {

    private int totalMsgs;
    /**
     * A float, so an average score such as 4.8 can be held.
     */
    private float starLvlScore;
    private int salesCount;
    private int teacherAllLessonCount;
    private int newStudentCount;
    private String shareContent;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    /**
     * 分享缩略图
     */
    private String sharePic;

    public int getTotalMsgs() {
        return totalMsgs;
    }

    public float getStarLvlScore() {
        return starLvlScore;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public int getTeacherAllLessonCount() {
        return teacherAllLessonCount;
    }

    public int getNewStudentCount() {
        return newStudentCount;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }
}
