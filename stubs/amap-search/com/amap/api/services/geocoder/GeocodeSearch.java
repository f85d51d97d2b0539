// Stand-in for Amap search's geocoder: finds the place nearest to a point through the server stand-in's places lookup.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubServer;

import org.json.JSONException;
import org.json.JSONObject;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The answer reaches onRegeocodeSearched on the main looper, with code 1000 on success.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        // The query's radius and coordinate type are dropped, and only its point goes to the app's
        // stub server; Amap's geocoder asks its own service and honours the radius.
        StubServer.get(context, "stub/places/regeo", new StubServer.Answer<RegeocodeResult>() {
            @Override
            public RegeocodeResult parse(String body) throws JSONException {
                return new RegeocodeResult(new RegeocodeAddress(new JSONObject(body)));
            }

            @Override
            public void deliver(RegeocodeResult result, int code) {
                listener.onRegeocodeSearched(result, code);
            }
        }, "lat", String.valueOf(point.getLatitude()), "lng", String.valueOf(point.getLongitude()));
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
