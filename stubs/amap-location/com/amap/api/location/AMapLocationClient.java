// Stand-in for the Amap location client: the device's GPS position from Android's LocationManager, with the address from the places lookup.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StubServer;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AMapLocationClient {

    // Error codes: no position (or no permission to read it), and no address for it.
    private static final int ERROR_NO_POSITION = 12;
    private static final int ERROR_NO_ADDRESS = 4;
    private static final long UPDATE_INTERVAL = 2000;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the last known position at once (or an error when there is none); without the
     * once option, every later position is reported too.
     */
    public void startLocation() {
        Location last;
        try {
            // Only the GPS provider's last known fix is read, however old it is, and the mode set
            // in the options changes nothing; the Amap client locates through its own service,
            // which in high-accuracy mode also uses the network.
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (!option.onceLocation) {
                // Updates are asked for every 2000 ms with no minimum distance, the same interval
                // as the Amap option's default.
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL, 0, updates,
                        Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            last = null;
        }
        report(last);
    }

    public void stopLocation() {
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
    }

    private void report(Location position) {
        if (position == null) {
            deliver(new AMapLocation(ERROR_NO_POSITION, "无法获取当前位置"));
            return;
        }
        final AMapLocation location = new AMapLocation(position);
        if (!option.needAddress) {
            deliver(location);
            return;
        }
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == StubServer.SUCCESS) {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    location.province = address.getProvince();
                    location.city = address.getCity();
                    location.district = address.getDistrict();
                    location.address = address.getFormatAddress();
                    location.poiName = address.getPois().get(0).getTitle();
                } else {
                    location.errorCode = ERROR_NO_ADDRESS;
                    location.errorInfo = "无法获取地址";
                }
                deliver(location);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(
                new LatLonPoint(position.getLatitude(), position.getLongitude()), 200, GeocodeSearch.AMAP));
    }

    private void deliver(final AMapLocation location) {
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }
}
