/*
 * Holds the teacher's audio comment from a server answer: the recording URL, its length in seconds
 * and the commenting teacher's picture, each with a getter and a setter.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 老师的语音点评. An empty audioUrl means no comment yet.
 */
public class AudioModel extends ApiResponse {

    private String audioUrl;
    /**
     * 时长（秒）
     */
    private int duration;
    /**
     * 点评老师头像
     */
    private String picUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
