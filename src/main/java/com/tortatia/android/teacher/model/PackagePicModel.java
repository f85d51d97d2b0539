/*
 * A score picture of a lesson package, read-only: its id and picture URL.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 课程包的曲谱图片.
 */
public class PackagePicModel extends ApiResponse {

    private int id;
    private String picUrl;

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
