/*
 * A user from the server's answers, with id, chat signature, type, contact and share details. Only
 * nickname and head picture have setters, so only those two can change after the object is read.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * The logged-in staff member, or a student in the student lists.
 */
public class UserModel extends ApiResponse {

    private int userId;
    /**
     * 腾讯云通信签名
     */
    private String userSig;
    /**
     * 0 老师, other values other staff
     */
    private int userType;
    private String nickName;
    private String headPicUrl;
    private String mobile;
    private String shareCode;
    private String shareCodePicUrl;

    public int getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public int getUserType() {
        return userType;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Updates this object only; nothing here sends the change to the server.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    /**
     * Same as setNickName: a local change only.
     */
    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareCodePicUrl() {
        return shareCodePicUrl;
    }
}
