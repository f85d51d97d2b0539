package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 老师的视频. fromSrc 1 is a web link, other values a video file.
 */
public class VideoModel extends ApiResponse {

    private int fromSrc;
    private String name;
    private String videoUrl;

    public int getFromSrc() {
        return fromSrc;
    }

    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
