/*
 * Wraps an Amap location client set up for one high-accuracy fix with its address. Call order is
 * construct, setCallback, then startLocation. The client answers through onLocationChanged, which
 * turns the fix into a Location or a failure for the callback. destoryLocation stops the client
 * and releases it.
 */
package com.zero.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One location fix with its address through the Amap client; the result goes to the callback.
 */
public class LocationUtils implements AMapLocationListener {

    /**
     * Shared by every instance: each startLocation takes the next number, so the first request is
     * 1, the next 2, and so on.
     */
    private static int lastId;

    private AMapLocationClient client;
    private LocationCallback callback;
    private int locationId;

    public LocationUtils(Context context) {
        // The application context keeps the client from holding a reference to an activity.
        client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true)
                .setNeedAddress(true));
        client.setLocationListener(this);
    }

    public LocationUtils setCallback(LocationCallback callback) {
        this.callback = callback;
        return this;
    }

    public void startLocation() {
        // Only the failure path reports this id; a successful Location does not carry it.
        locationId = ++lastId;
        client.startLocation();
    }

    public void destoryLocation() {
        client.stopLocation();
        client.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // With no callback set, the result is dropped.
        if (callback == null) {
            return;
        }
        // 0 is the client's success code; any other code is passed on as text together with its
        // message.
        if (location.getErrorCode() == 0) {
            callback.success(new Location(location));
        } else {
            callback.fail(locationId, String.valueOf(location.getErrorCode()), location.getErrorInfo());
        }
    }
}
