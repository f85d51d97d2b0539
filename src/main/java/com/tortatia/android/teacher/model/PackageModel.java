/*
 * Holds one package entry as plain fields, each with a getter and setter, and extends ApiResponse.
 * No method derives or checks a value, so each getter returns exactly what was last stored in its
 * field.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.commom.LessonMethod;
import com.tortatia.android.commom.UserPackageStatus;
import com.tortatia.android.teacher.model.base.ApiResponse;

public class PackageModel extends ApiResponse {

    private String title;
    private String day;
    private String month;
    private String lessonTimeStr;
    private String lessonDesc;
    private int procBalance;
    /**
     * The status field carries the UserPackageStatus.status annotation, but setStatus takes a
     * plain int with no annotation, so values passed through the setter are not limited by it.
     */
    @UserPackageStatus.status
    private int status;
    private int lessonType;
    private String colorTag;
    private int packageId;
    /**
     * Like status, lessonMethod is annotated with LessonMethod.Method while setLessonMethod
     * accepts any int.
     */
    @LessonMethod.Method
    private int lessonMethod;
    private PackagePicModel[] musicPics;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLessonType() {
        return lessonType;
    }

    public void setLessonType(int lessonType) {
        this.lessonType = lessonType;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLessonTimeStr() {
        return lessonTimeStr;
    }

    public void setLessonTimeStr(String lessonTimeStr) {
        this.lessonTimeStr = lessonTimeStr;
    }

    public String getLessonDesc() {
        return lessonDesc;
    }

    public void setLessonDesc(String lessonDesc) {
        this.lessonDesc = lessonDesc;
    }

    public int getProcBalance() {
        return procBalance;
    }

    public void setProcBalance(int procBalance) {
        this.procBalance = procBalance;
    }

    public String getColorTag() {
        return colorTag;
    }

    public void setColorTag(String colorTag) {
        this.colorTag = colorTag;
    }

    public int getLessonMethod() {
        return lessonMethod;
    }

    public void setLessonMethod(int lessonMethod) {
        this.lessonMethod = lessonMethod;
    }

    /**
     * Returns the stored array reference itself, so changing its elements changes this model; it
     * is null until something assigns it.
     */
    public PackagePicModel[] getMusicPics() {
        return musicPics;
    }

    public void setMusicPics(PackagePicModel[] musicPics) {
        this.musicPics = musicPics;
    }
}
