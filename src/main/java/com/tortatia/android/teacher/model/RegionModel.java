/*
 * A service region with its id, name and a selection flag; only the flag has a setter, so it can
 * be changed locally.
 */
package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * 服务区域.
 */
public class RegionModel extends ApiResponse {

    private int regionId;
    private String name;
    /**
     * 1 已选, 0 未选
     */
    private int isSelected;

    public int getRegionId() {
        return regionId;
    }

    public String getName() {
        return name;
    }

    public int getIsSelected() {
        return isSelected;
    }

    /**
     * Keep to 1 or 0, the two values the field comment gives.
     */
    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
