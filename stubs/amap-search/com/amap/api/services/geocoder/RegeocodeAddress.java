// Stand-in for Amap search's reverse-geocoded address, read from the places lookup's answer.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class RegeocodeAddress {

    private final String province;
    private final String city;
    private final String district;
    private final String building;
    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(JSONObject json) throws JSONException {
        province = json.getString("province");
        city = json.getString("city");
        district = json.getString("district");
        building = json.optString("building");
        formatAddress = json.getString("formattedAddress");
        // The nearest place is the only one answered.
        pois = Collections.singletonList(new PoiItem(null,
                new LatLonPoint(json.getDouble("lat"), json.getDouble("lng")), json.getString("name"), formatAddress));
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

    public String getBuilding() {
        return building;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /**
     * Amap lists the points of interest near the point and may list none, but this list always
     * holds exactly one item.
     */
    public List<PoiItem> getPois() {
        return pois;
    }
}
