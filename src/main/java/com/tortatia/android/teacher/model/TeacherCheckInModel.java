/*
 * Holds one check-in record: a check-in id and teacher id, a signDate, a region id, province, city
 * and district each as an id plus a text pair, a free address, a posX/posY pair, a place text, a
 * link, and a picture key with width and height. It also holds a remark and a daily-record header
 * flag. Three constructors build it empty, with every field except the remark, or with the remark
 * as well. None of them sets the header flag, which changes only through its setter. toString
 * lists the constructor fields but leaves out the remark and the header flag.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

import java.util.Date;

public class TeacherCheckInModel extends ApiResponse {

    private int teacherCheckInId;
    private int teacherId;
    private Date signDate;
    private int regionId;
    private int provinceId;
    private String provinceStr;
    private int cityId;
    private String cityStr;
    private int districtId;
    private String districtStr;
    private String address;
    private double posX;
    private double posY;
    private String posPlace;
    private String posLink;
    private String posPicKey;
    private int posPicWidth;
    private int posPicHeight;
    private String remark;

    /**
     * Not set by any constructor and not shown by toString; it starts false and changes only
     * through setHeaderOfDailyRecord. Whatever needs it must set it after construction, and
     * rebuilding a record through the long constructors drops it.
     */
    private boolean isHeaderOfDailyRecord;

    /**
     * Leaves every int and double at zero, every String and signDate at null and the header flag
     * false; values then come only from the setters.
     */
    public TeacherCheckInModel() {
    }

    /**
     * Assigns every field except remark and the header flag, which stay null and false. signDate
     * keeps the same Date object that was passed in, so later changes to that object show through
     * getSignDate.
     */
    public TeacherCheckInModel(int teacherCheckInId, int teacherId, Date signDate, int regionId,
                               int provinceId, String provinceStr, int cityId, String cityStr,
                               int districtId, String districtStr, String address, double posX,
                               double posY, String posPlace, String posLink, String posPicKey,
                               int posPicWidth, int posPicHeight) {
        this.teacherCheckInId = teacherCheckInId;
        this.teacherId = teacherId;
        this.signDate = signDate;
        this.regionId = regionId;
        this.provinceId = provinceId;
        this.provinceStr = provinceStr;
        this.cityId = cityId;
        this.cityStr = cityStr;
        this.districtId = districtId;
        this.districtStr = districtStr;
        this.address = address;
        this.posX = posX;
        this.posY = posY;
        this.posPlace = posPlace;
        this.posLink = posLink;
        this.posPicKey = posPicKey;
        this.posPicWidth = posPicWidth;
        this.posPicHeight = posPicHeight;
    }

    /**
     * Makes the same assignments as the shorter constructor, plus remark as the last parameter.
     * Argument order must match exactly, because many neighbouring parameters share a type:
     * swapping posX and posY, or posPicWidth and posPicHeight, still compiles.
     */
    public TeacherCheckInModel(int teacherCheckInId, int teacherId, Date signDate, int regionId,
                               int provinceId, String provinceStr, int cityId, String cityStr,
                               int districtId, String districtStr, String address, double posX,
                               double posY, String posPlace, String posLink, String posPicKey,
                               int posPicWidth, int posPicHeight, String remark) {
        this.teacherCheckInId = teacherCheckInId;
        this.teacherId = teacherId;
        this.signDate = signDate;
        this.regionId = regionId;
        this.provinceId = provinceId;
        this.provinceStr = provinceStr;
        this.cityId = cityId;
        this.cityStr = cityStr;
        this.districtId = districtId;
        this.districtStr = districtStr;
        this.address = address;
        this.posX = posX;
        this.posY = posY;
        this.posPlace = posPlace;
        this.posLink = posLink;
        this.posPicKey = posPicKey;
        this.posPicWidth = posPicWidth;
        this.posPicHeight = posPicHeight;
        this.remark = remark;
    }

    public boolean isHeaderOfDailyRecord() {
        return isHeaderOfDailyRecord;
    }

    /**
     * Assigns the flag; apart from the getter, nothing else in this class reads or writes it.
     */
    public void setHeaderOfDailyRecord(boolean headerOfDailyRecord) {
        isHeaderOfDailyRecord = headerOfDailyRecord;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTeacherCheckInId() {
        return teacherCheckInId;
    }

    public void setTeacherCheckInId(int teacherCheckInId) {
        this.teacherCheckInId = teacherCheckInId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Returns the stored Date object, not a copy, so a caller that modifies it changes this
     * record.
     */
    public Date getSignDate() {
        return signDate;
    }

    public void setSignDate(Date signDate) {
        this.signDate = signDate;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public void setProvinceStr(String provinceStr) {
        this.provinceStr = provinceStr;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public String getDistrictStr() {
        return districtStr;
    }

    public void setDistrictStr(String districtStr) {
        this.districtStr = districtStr;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * posX and posY are plain doubles with no range checks in this class; a record built by the
     * no-argument constructor reports 0.0 for both until they are set.
     */
    public double getPosX() {
        return posX;
    }

    public void setPosX(double posX) {
        this.posX = posX;
    }

    public double getPosY() {
        return posY;
    }

    public void setPosY(double posY) {
        this.posY = posY;
    }

    public String getPosPlace() {
        return posPlace;
    }

    public void setPosPlace(String posPlace) {
        this.posPlace = posPlace;
    }

    public String getPosLink() {
        return posLink;
    }

    public void setPosLink(String posLink) {
        this.posLink = posLink;
    }

    public String getPosPicKey() {
        return posPicKey;
    }

    public void setPosPicKey(String posPicKey) {
        this.posPicKey = posPicKey;
    }

    public int getPosPicWidth() {
        return posPicWidth;
    }

    public void setPosPicWidth(int posPicWidth) {
        this.posPicWidth = posPicWidth;
    }

    public int getPosPicHeight() {
        return posPicHeight;
    }

    public void setPosPicHeight(int posPicHeight) {
        this.posPicHeight = posPicHeight;
    }

    /**
     * Builds the text by concatenation. String fields are wrapped in single quotes and a null one
     * prints as 'null', numbers print unquoted, and signDate uses Date.toString, or null. For
     * example, cityId 5 with a null cityStr gives ", cityId=5, cityStr='null'".
     */
    @Override
    public String toString() {
        return "TeacherCheckInModel{" +
            "teacherCheckInId=" + teacherCheckInId +
            ", teacherId=" + teacherId +
            ", signDate=" + signDate +
            ", regionId=" + regionId +
            ", provinceId=" + provinceId +
            ", provinceStr='" + provinceStr + '\'' +
            ", cityId=" + cityId +
            ", cityStr='" + cityStr + '\'' +
            ", districtId=" + districtId +
            ", districtStr='" + districtStr + '\'' +
            ", address='" + address + '\'' +
            ", posX=" + posX +
            ", posY=" + posY +
            ", posPlace='" + posPlace + '\'' +
            ", posLink='" + posLink + '\'' +
            ", posPicKey='" + posPicKey + '\'' +
            ", posPicWidth=" + posPicWidth +
            ", posPicHeight=" + posPicHeight +
            '}';
    }
}
