/*
 * Shows a 2D Amap map centred on one place with a titled marker, and can hand that place to an
 * outside map app. onCreateView reads the place from the arguments into fields that jump2Guide
 * uses later, so calling jump2Guide before the view exists gives 0,0 and a null title. The MapView
 * is built in code, and the fragment's lifecycle calls are forwarded to it so the map can resume,
 * pause, save its state and be destroyed.
 */
package com.zero.common.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zero.commonLibrary.util.ToastUtils;

/**
 * Map of one place with a marker. Arguments: "lat", "lng" and "title" (the address).
 */
public class GuideMapFragment extends Fragment {

    private MapView mapView;
    private double lat;
    private double lng;
    private String title;

    public GuideMapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDouble returns 0.0 for a missing key, so a missing lat or lng puts the map at 0,0
        // rather than failing.
        lat = getArguments().getDouble("lat");
        lng = getArguments().getDouble("lng");
        title = getArguments().getString("title");
        mapView = new MapView(getActivity());
        // The saved state goes to the map as soon as it is made, before getMap is called.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        LatLng latLng = new LatLng(lat, lng);
        // Moves at once, without animation, to the place at zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        aMap.addMarker(new MarkerOptions().position(latLng).title(title));
        return mapView;
    }

    /**
     * Hands the place to a map app for navigation.
     */
    public void jump2Guide() {
        // Example: lat 31.2, lng 121.5 and title "A B" give geo:31.2,121.5?q=31.2,121.5(A%20B).
        // The title is encoded so that spaces and non-ASCII text don't break the query.
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(title) + ")");
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // With no app for geo: URIs, startActivity throws; the user gets a toast instead of a
            // crash.
            ToastUtils.show(getActivity(), "没有可用的地图应用");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed together with the view and not the fragment, because onCreateView builds a new
        // MapView each time it runs.
        mapView.onDestroy();
    }
}
