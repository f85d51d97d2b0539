/*
 * A place picked on the map: coordinates, address text, a local map picture path and an optional
 * title. It is Serializable so it can be put into an Intent or Bundle.
 */
package com.zero.common.location;

import java.io.Serializable;

/**
 * A place picked on the map, passed between screens.
 */
public class Address implements Serializable {

    private double lat;
    private double lng;
    private String address;
    // Local path of the map picture of the place
    private String picUrl;
    /**
     * Filled only by the five-argument constructor or setTitle; the four-argument constructor
     * leaves it null.
     */
    private String title;

    public Address(double lat, double lng, String address, String picUrl) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.picUrl = picUrl;
    }

    public Address(double lat, double lng, String address, String picUrl, String title) {
        // Delegates so that both constructors set the four shared fields the same way.
        this(lat, lng, address, picUrl);
        this.title = title;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
