/*
 * A read-only system message from the server: its id, text, time and an optional lesson link.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 系统消息.
 */
public class MessageModel extends ApiResponse {

    private int msgId;
    private String content;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    private String msgTime;
    /**
     * Empty, or a lesson link "qintongstaff://lessondetail?id=N"
     */
    private String openUrl;

    public int getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}
