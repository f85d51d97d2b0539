/*
 * Shows today's date and time, a map pinned at a check-in place and the user's check-ins for the
 * day, and submits a new check-in. The place comes first from a location cached in shared
 * preferences and can be replaced by one picked in SearchLocationAmapActivity. Both paths end in
 * the address field, which onClick reads when the check-in button is pressed. The day's list is
 * fetched through CheckInManager on each resume, after a check-in and after the adapter reports a
 * deletion, and onSuccess redraws it. The MapView is handed each lifecycle event so the map SDK
 * can manage its own state.
 */
package com.tortatia.android.teacher.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.SearchLocationAmapActivity;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.SingleCheckInAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.manager.CheckInManager;
import com.tortatia.android.teacher.model.TeacherCheckInModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.common.location.Address;
import com.zero.common.location.Location;
import com.zero.commonLibrary.manager.SharedPreferencesManager;
import com.zero.commonLibrary.util.DateTimeUtils;
import com.zero.commonLibrary.util.StringSerializableUtil;
import com.zero.commonLibrary.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;

/**
 * Serves as the callback for the day's list, the click listener for the button, the address row
 * and the map, and the adapter's delete callback.
 */
public class CheckInActivity extends QinTongBaseActivity<CheckInManager>
        implements SimpleCallback<ApiResponse<TeacherCheckInModel>>, View.OnClickListener, SingleCheckInAdapter.DelCallBack {

    @BindView(R.id.check_in)
    Button checkInBtn;
    @BindView(R.id.no_check_in)
    TextView noCheckInTV;
    @BindView(R.id.sign_list)
    RecyclerView signListView;
    @BindView(R.id.sign_week)
    TextView signWeekTV;
    @BindView(R.id.sign_date)
    TextView signDateTV;
    @BindView(R.id.sign_time)
    TextView signTimeTV;
    @BindView(R.id.sign_list_count)
    TextView signListCountTV;
    @BindView(R.id.address)
    TextView addressTV;
    @BindView(R.id.pos_place)
    TextView posPlaceTV;
    @BindView(R.id.sign_map)
    MapView mapView;
    @BindView(R.id.check_in_data)
    AutoLinearLayout dataALL;
    @BindView(R.id.select_address)
    AutoLinearLayout selectAddressALL;

    /**
     * Set once in onCreate. Each getManager call builds a fresh CheckInManager, so all later
     * requests go through this one instance.
     */
    private CheckInManager manager;
    private AMap aMap;
    /**
     * The one marker on the map, kept so resetMap can remove it before placing the next.
     */
    private Marker lastMarker;
    /**
     * The place a check-in is sent for. It is null until a cached location or a picked place
     * supplies one.
     */
    private Address address;
    private SingleCheckInAdapter adapter;

    @Override
    public CheckInManager getManager() {
        return new CheckInManager(CheckInActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        ButterKnife.bind(this);
        manager = getManager();
        // The MapView needs the saved state passed in before initView calls getMap.
        mapView.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle("签到");
        Calendar calendar = Calendar.getInstance();
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        String[] weeks = getResources().getStringArray(R.array.weeks);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the array must hold seven names
        // starting with Sunday. A Wednesday gives 4 and reads weeks[3].
        String week = weeks[weekDay - 1];
        signWeekTV.setText(week + ": ");
        signDateTV.setText(DateTimeUtils.formatDate(calendar.getTime(), "yyyy.MM.dd"));
        signTimeTV.setText(DateTimeUtils.formatDate(calendar.getTime(), "HH:mm"));
        // The camera, marker and address are set only when a cached location can be read back.
        // Otherwise address stays null until one is picked, and the check-in button does nothing.
        Location location = StringSerializableUtil.toObject(
                SharedPreferencesManager.getInstance(this).getValue("location_object", ""), Location.class);
        // The map is also needed without a cached location, when a picked place comes back.
        aMap = mapView.getMap();
        if (null != location) {
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Map taps reuse onClick with the map view, which opens the place picker just
                    // as the address row does. This listener is installed only when a cached
                    // location was found.
                    onClick(mapView);
                }
            });
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom level 16 centres closely on the point; resetMap uses the same level.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
            lastMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())));
            addressTV.setText(location.getPoiName());
            posPlaceTV.setText(location.getAddress());
            // Keeps the stored address from its tenth character onward; a shorter one is kept whole.
            String posAddress = location.getAddress();
            address = new Address(location.getLatitude(), location.getLongitude(), posAddress.length() >= 9 ? posAddress.substring(9) : posAddress, "", location.getPoiName());
        }
        adapter = new SingleCheckInAdapter(this, this);
        signListView.setLayoutManager(new LinearLayoutManager(CheckInActivity.this));
        signListView.setAdapter(adapter);
        checkInBtn.setOnClickListener(this);
        selectAddressALL.setOnClickListener(this);
    }

    /**
     * Moves the map to a picked place and redraws its labels. The title goes to the address label,
     * and the full line is built by putting the province, city and district from ServerUrls in
     * front of the place's own address.
     */
    private void resetMap(Address address) {
        LatLng latlng = new LatLng(address.getLat(), address.getLng());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
        // This is null when no cached location placed a first marker.
        if (null != lastMarker)
            lastMarker.remove();
        lastMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(address.getLat(), address.getLng())));
        addressTV.setText(address.getTitle());
        posPlaceTV.setText(ServerUrls.province + ServerUrls.city + ServerUrls.district + address.getAddress());
    }

    /**
     * Receives the day's check-ins. The count label shows the list length, and an empty list hides
     * the list block and shows the message that no check-in has been made today.
     */
    @Override
    public void onSuccess(ApiResponse<TeacherCheckInModel> response) {
        adapter.setData(response.getList());
        adapter.notifyDataSetChanged();
        signListCountTV.setText(response.getList().length + "");
        if (response.getList().length <= 0) {
            noCheckInTV.setText("今日你还没有签到");
            dataALL.setVisibility(View.GONE);
        } else {
            noCheckInTV.setText("");
            dataALL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloads the day's list on every return to the screen, including when the place picker
        // closes.
        manager.getCurDayCheckInList(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, since the picker is the only screen this activity
        // starts for a result. A cancelled pick leaves the current address and map unchanged.
        if (resultCode == RESULT_OK) {
            address = (Address) data.getSerializableExtra("ADDRESS");
            resetMap(address);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == checkInBtn) {
            if (null != address) {
                TeacherCheckInModel model = new TeacherCheckInModel();
                model.setAddress(address.getAddress());
                model.setPosPlace(address.getTitle());
                // Latitude goes into posX and longitude into posY.
                model.setPosX(address.getLat());
                model.setPosY(address.getLng());
                model.setPosPicKey(address.getPicUrl());
                // The picture size is fixed at 220 by 200 whatever the place.
                model.setPosPicHeight(200);
                model.setPosPicWidth(220);
                model.setProvinceStr(ServerUrls.province);
                model.setCityStr(ServerUrls.city);
                model.setDistrictStr(ServerUrls.district);
                // Once the server accepts, its message is shown and the day's list is fetched
                // again so the new entry appears.
                manager.checkIn(model, new SimpleCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        ToastUtils.show(CheckInActivity.this, response.getMsg());
                        manager.getCurDayCheckInList(CheckInActivity.this);
                    }
                });
            }
        } else if (v == selectAddressALL || v == mapView) {
            Intent selectIntent = new Intent(this, SearchLocationAmapActivity.class);
            // The current place, when there is one, is passed so the picker can open on it; the
            // result comes back in onActivityResult.
            if (null != address) {
                selectIntent.putExtra("ADDRESS", address);
            }
            startActivityForResult(selectIntent, 0);
        }
    }

    @Override
    public void onDelSuccess() {
        manager.getCurDayCheckInList(this);
    }
}
