/*
 * Carries two parallel sets of update data, one with a user prefix and one with a staff prefix.
 * Each set has a numeric version code, its text form, a message text and a link. The class only
 * stores and returns these values; no method here compares or checks them.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

public class UpdateVersionModel extends ApiResponse {

    /**
     * The int code and its Txt string are separate fields with no link kept between them, so
     * setting one does not update the other.
     */
    private int userVersionCode;
    private String userVersionCodeTxt;
    private String userText;
    private String userLink;

    /**
     * The staff fields mirror the user fields one for one, and each getter returns what its setter
     * last stored.
     */
    private int staffVersionCode;
    private String staffVersionCodeTxt;
    private String staffText;
    private String staffLink;

    public int getUserVersionCode() {
        return userVersionCode;
    }

    public void setUserVersionCode(int userVersionCode) {
        this.userVersionCode = userVersionCode;
    }

    public String getUserVersionCodeTxt() {
        return userVersionCodeTxt;
    }

    public void setUserVersionCodeTxt(String userVersionCodeTxt) {
        this.userVersionCodeTxt = userVersionCodeTxt;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getUserLink() {
        return userLink;
    }

    public void setUserLink(String userLink) {
        this.userLink = userLink;
    }

    public int getStaffVersionCode() {
        return staffVersionCode;
    }

    public void setStaffVersionCode(int staffVersionCode) {
        this.staffVersionCode = staffVersionCode;
    }

    public String getStaffVersionCodeTxt() {
        return staffVersionCodeTxt;
    }

    public void setStaffVersionCodeTxt(String staffVersionCodeTxt) {
        this.staffVersionCodeTxt = staffVersionCodeTxt;
    }

    public String getStaffText() {
        return staffText;
    }

    public void setStaffText(String staffText) {
        this.staffText = staffText;
    }

    public String getStaffLink() {
        return staffLink;
    }

    public void setStaffLink(String staffLink) {
        this.staffLink = staffLink;
    }
}
