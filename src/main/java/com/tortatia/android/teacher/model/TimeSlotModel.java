/*
 * Holds one time slot: its date text, week number, id, lists of available provinces, cities and
 * districts, and an event map. It also builds a display label on demand. getLocal_show_time fills
 * local_show_time from dateRecord and weekName the first time it finds the label empty, and after
 * that returns the cached value.
 */
package com.tortatia.android.teacher.model;

import android.text.TextUtils;

import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DateTimeUtils;

import java.util.Map;

public class TimeSlotModel extends ApiResponse {

    private String dateRecord;
    private int weekDateNum;
    private int timeslotId;

    private RegionModel[] availProvinceList;
    private RegionModel[] availCityList;
    private RegionModel[] availDistrictList;

    private String weekName;
    private String local_show_time;

    private Map<String, Integer> eventMap;

    public int getWeekDateNum() {
        return weekDateNum;
    }

    public void setWeekDateNum(int weekDateNum) {
        this.weekDateNum = weekDateNum;
    }

    public int getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(int timeslotId) {
        this.timeslotId = timeslotId;
    }

    public String getDateRecord() {
        return dateRecord;
    }

    public void setDateRecord(String dateRecord) {
        this.dateRecord = dateRecord;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    /**
     * Returns the map object itself, so changes made through it are seen by every holder of this
     * model.
     */
    public Map<String, Integer> getEventMap() {
        return eventMap;
    }

    public void setEventMap(Map<String, Integer> eventMap) {
        this.eventMap = eventMap;
    }

    public RegionModel[] getAvailProvinceList() {
        return availProvinceList;
    }

    public void setAvailProvinceList(RegionModel[] availProvinceList) {
        this.availProvinceList = availProvinceList;
    }

    public RegionModel[] getAvailCityList() {
        return availCityList;
    }

    public void setAvailCityList(RegionModel[] availCityList) {
        this.availCityList = availCityList;
    }

    public RegionModel[] getAvailDistrictList() {
        return availDistrictList;
    }

    public void setAvailDistrictList(RegionModel[] availDistrictList) {
        this.availDistrictList = availDistrictList;
    }

    public String getLocal_show_time() {
        // The label is rebuilt only while it is null or empty; once set, later changes to
        // dateRecord or weekName do not change it.
        if (TextUtils.isEmpty(local_show_time)) {
            // Parses dateRecord with the pattern yyyy-MM-dd, reformats it as MM/dd and appends
            // weekName with no separator; a null weekName appends the text null through string
            // concatenation.
            local_show_time = DateTimeUtils.formatDate(DateTimeUtils.parseTime(getDateRecord(), "yyyy-MM-dd"), "MM/dd") + getWeekName();
        }
        return local_show_time;
    }
}
