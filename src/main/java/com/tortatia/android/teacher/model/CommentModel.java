/*
 * A student's rating of a teacher, read-only: tag text, star level and the rater's picture.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 学员对老师的评价.
 */
public class CommentModel extends ApiResponse {

    /**
     * 评价标签，以";"分隔
     */
    private String content;
    /**
     * A float, so fractional ratings such as 4.5 can be held.
     */
    private float starLvl;
    /**
     * 评价人头像
     */
    private String picUrl;

    public String getContent() {
        return content;
    }

    public float getStarLvl() {
        return starLvl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
