/*
 * Copies the coordinates and address parts of one Amap fix into a Serializable object, so the
 * result can be stored or passed on without the Amap type. Only code in this package can create
 * one, and the fields have getters only, so the values never change after construction.
 */
package com.zero.common.location;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;

/**
 * A location fix with its address, kept (serialized) between runs.
 */
public class Location implements Serializable {

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    // Full address, starting with province, city and district.
    private String address;
    // Nearest place
    private String poiName;

    /**
     * Package-private: LocationUtils builds one from each successful fix, and every field is
     * copied from it exactly once.
     */
    Location(AMapLocation location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        province = location.getProvince();
        city = location.getCity();
        district = location.getDistrict();
        address = location.getAddress();
        poiName = location.getPoiName();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}
