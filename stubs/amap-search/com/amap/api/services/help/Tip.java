// Stand-in for Amap search's input tip: a matching place, read from the places lookup's answer.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

import org.json.JSONException;
import org.json.JSONObject;

public class Tip {

    private final String name;
    private final String address;
    private final LatLonPoint point;

    Tip(JSONObject json) throws JSONException {
        name = json.getString("name");
        address = json.optString("address");
        // A tip without coordinates (e.g. a whole district) has no point.
        point = json.isNull("lat") ? null : new LatLonPoint(json.getDouble("lat"), json.getDouble("lng"));
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
