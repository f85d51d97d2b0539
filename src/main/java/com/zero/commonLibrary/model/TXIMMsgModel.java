package com.zero.commonLibrary.model;

/**
 * Custom IM message sent as JSON text between teacher and student; type tells what content holds.
 */
public class TXIMMsgModel {
    private int type;
    private String content;
    // 发送时间（毫秒）
    private long ctime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
