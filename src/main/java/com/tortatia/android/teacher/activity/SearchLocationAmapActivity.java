/*
 * Lets the user pick a location on an AMap 2D map and returns it to the caller. At start, one
 * high-accuracy location fix centres the camera on the passed ADDRESS if there is one, otherwise
 * on the fix. That fix also places the single marker and is reverse-geocoded. Tapping the map or
 * choosing an input tip moves the marker, and reverse-geocode results set the marker's snippet and
 * title and the search text. Typing requests input tips limited to the city of the fix and shows
 * them in a list. The header "确定" saves a map screenshot as JPEG and returns an Address holding
 * the marker's position, snippet, title and image path.
 */
package com.tortatia.android.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.zero.common.location.Address;
import com.zero.common.location.LocationAddrsAdapter;
import com.zero.commonLibrary.manager.CommonBaseManager;
import com.zero.commonLibrary.util.FilePathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 高德地图实现搜索位置
 */

public class SearchLocationAmapActivity extends QinTongBaseActivity implements
        AMap.OnMapClickListener,View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener, TextWatcher,Inputtips.InputtipsListener {

    private MapView mapView;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Taken from the ADDRESS extra; it only sets the first camera position, while the first marker
     * is still placed at the fix.
     */
    private Address oldAddress;
    /**
     * The one marker on the map. Every path removes the old marker before adding a new one, and
     * the confirm step reads its position, snippet and title.
     */
    private Marker lastMarker;
    private ImageView closeIV;
    private AppCompatEditText searchTV;
    private ListView listView;
    /**
     * Created with the first tips result and reused after that through resetData.
     */
    private LocationAddrsAdapter adapter;
    private PoiItem clickItem;
    /**
     * Released in onDestroy.
     */
    private AMapLocationClient mlocationClient;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location_amap);
        setTitle("选择具体位置");
        TextView textView = new TextView(this);
        textView.setText("确定");
        textView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setRightView(textView);
        Serializable serializable = getIntent().getSerializableExtra("ADDRESS");
        if (serializable != null) {
            oldAddress = (Address) serializable;
        }
        closeIV =(ImageView)findViewById(R.id.close);
        closeIV.setOnClickListener(this);
        searchTV =(AppCompatEditText) findViewById(R.id.search);
        searchTV.addTextChangedListener(this);
        listView =(ListView)findViewById(R.id.positions);
        mapView = (MapView) findViewById(R.id.map);
       // The MapView must get onCreate before getMap; the lifecycle overrides below pass the other
       // calls on to it.
       mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        geocodeSearch = new GeocodeSearch(this);//搜索位置
        // Reverse-geocode results arrive in onRegeocodeSearched on this activity.
        geocodeSearch.setOnGeocodeSearchListener(this);//搜索位置
        setupMap();
    }

    /**
     * This is set by the first location fix. onTextChanged reads its city; before the fix, input
     * tips are not limited to a city.
     */
    private AMapLocation aMapLocation;//定位全局变量

    /**
     * 初始化地图
     */
    private void setupMap() {
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Stored so that onTextChanged can limit input tips to this city.
                aMapLocation=amapLocation;
                if (oldAddress != null) {//传进来的位置
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(oldAddress.getLat(), oldAddress.getLng()), 17));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 17));//不传位置
                }

                if (lastMarker != null) {
                    lastMarker.remove();
                }

                // The marker and the reverse geocode use the fix, even when the camera was moved
                // to oldAddress.
                lastMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));

                LatLonPoint latLonPoint = new LatLonPoint( amapLocation.getLatitude(), amapLocation.getLongitude());
                // Searches within 1000 metres of the fix.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
            }
        });

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Mode and one-shot are both set on the option before it is applied, and it is applied
        // before startLocation.
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

        //设置地图的监听
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void onHeadRightViewClick() {
        super.onHeadRightViewClick();
        // Read before the asynchronous screenshot callback and held in a final local so the
        // callback can use it.
        final String localPicFolder = FilePathUtils.getImageFolder();
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                aMap.postInvalidate();//刷新地图
                try {
                    // A random UUID name gives each confirm its own file, in the form
                    // folder/uuid.jpg.
                    String path = localPicFolder + File.separator + UUID.randomUUID().toString() + ".jpg";

                    FileOutputStream fos = new FileOutputStream(path);

                    // JPEG quality 80. A result is only returned when compress succeeds; otherwise
                    // the activity stays open, and it also stays open when an exception is
                    // printed.
                    boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.close();
                    if (compressed) {
                        Intent intent = new Intent();

                        // Position and snippet come from the marker, as last set by reverse
                        // geocoding or by a chosen tip.
                        Address address = new Address(lastMarker.getPosition().latitude, lastMarker.getPosition().longitude, lastMarker.getSnippet(), path);

                        // When reverse geocoding gave no title, the current search text becomes
                        // the title.
                        if (TextUtils.isEmpty(lastMarker.getTitle())) {

                            lastMarker.setTitle(searchTV.getText().toString());

                        }
                        address.setTitle(lastMarker.getTitle());
                        intent.putExtra("ADDRESS", address);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /*
    * 地图的方法
    * */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the location client along with the map.
        mlocationClient.onDestroy();
    }

         /*
            *
            * 地图监听
            *
            */

    @Override
    public void onMapClick(LatLng latLng) {
        // Centres on the tapped point, then replaces the marker; the marker's address is filled in
        // later, when the geocode result arrives.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        if(lastMarker!=null){
            lastMarker.remove();
        }
        lastMarker=aMap.addMarker(new MarkerOptions().position(latLng));
        lastMarker.setPosition(latLng);
                /*
                通过经纬度获取地址的相关信息
                 */
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,
                1000, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个 参数表示是火系坐标系还是GPS原生坐标系
        // Until onRegeocodeSearched runs, the new marker has no title or snippet.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }


    @Override
    public void onClick(View view) {
        if(view==closeIV){
            // Clearing the text runs the empty branch of onTextChanged, which hides the list and
            // this button.
            searchTV.setText("");
        }
    }

    /*
        地图搜索后的监听
        */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // A failed search leaves the marker without an address.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        String formatAddress=regeocodeAddress.getFormatAddress();
        // The first nine characters are the region; a shorter address is kept whole.
        if (formatAddress.length() >= 9) {
            formatAddress = formatAddress.substring(9);
        }
        // The shortened address becomes the snippet. The title is the building name, or the
        // district when the building is null or empty.
        lastMarker.setSnippet(formatAddress);
        String title=(regeocodeAddress.getBuilding()!=null&&!regeocodeAddress.getBuilding().equals(""))? regeocodeAddress.getBuilding():regeocodeAddress.getDistrict();
        lastMarker.setTitle(title);
        // This programmatic setText also fires the TextWatcher, so the list becomes visible and
        // input tips are requested for this address.
        searchTV.setText(formatAddress);
    }

      /*
      *
      * 监听搜索相关的
      *
      * */

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit, including text set by code.
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Trimmed, so text of only spaces counts as empty and hides the list.
        String newText = charSequence.toString().trim();
        if (newText != null && !newText.equals("")) {
            // show close button
            closeIV.setVisibility(View.VISIBLE);
            // show search list
            InputtipsQuery inputquery = new InputtipsQuery(newText, aMapLocation != null ? aMapLocation.getCity() : "");
            // Tips are limited to the city of the last location fix, once there is one.
            inputquery.setCityLimit(true);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            // The results arrive in onGetInputtips.
            inputTips.requestInputtipsAsyn();
        } else {
            listView.setVisibility(View.GONE);
            closeIV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any code other than 1000 leaves the list as it was.
        if (rCode == 1000) {
            final List<PoiItem> poiItems=new ArrayList<>();
            for (int i = 0; i < tipList.size(); i++) {
                Tip tip=tipList.get(i);
                // Tips without coordinates are dropped, so row positions match poiItems; for
                // example, 5 tips of which 2 have no point give 3 rows.
                if(tip.getPoint()!=null){
                    PoiItem poiItem=new PoiItem(tip.getName(),tip.getPoint(),tip.getName(),tip.getAddress());
                    poiItems.add(poiItem);
                }
            }
            if(adapter==null){
               adapter = new LocationAddrsAdapter(this, poiItems);
            }
            listView.setAdapter(adapter);
            // The listener is replaced on each result so that it reads the current poiItems list.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    adapter.setSelectIndex(position);
                    clickItem=poiItems.get(position);
                    showPoi(clickItem);
                    listView.setVisibility(View.GONE);
                }
            });
            // Each new list starts with its first row selected and scrolled to the top.
            adapter.setSelectIndex(0);
            adapter.resetData(poiItems);
            listView.setSelection(0);
        }
    }

    private void showPoi(PoiItem poi){
        if(poi ==null||aMap==null){
            return;
        }
        Log.e("20170519","poi:"+poi.toString());
        Log.e("20170519","poi latitude:"+poi.getLatLonPoint().getLatitude());
        Log.e("20170519","poi longitude:"+poi.getLatLonPoint().getLongitude());

        // This setText also fires the TextWatcher and asks for tips again; the click handler hides
        // the list after this method returns.
        searchTV.setText(poi.getTitle());
        // 隐藏软键盘
        ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // 把地图的当前点移到选择的地点
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(poi.getLatLonPoint().getLatitude(),poi.getLatLonPoint().getLongitude())));
        // 点击搜索地点后，在选中的地点显示标注
        if (lastMarker!=null) {
            lastMarker.remove();
        }
        LatLng latLng=new LatLng(poi.getLatLonPoint().getLatitude(),poi.getLatLonPoint().getLongitude());
        lastMarker= aMap.addMarker(new MarkerOptions().position(latLng));
        // The title and snippet are the tip's name and address, as set when the PoiItem was built
        // in onGetInputtips.
        lastMarker.setTitle(poi.getTitle());
        lastMarker.setSnippet(poi.getSnippet());
        lastMarker.setPosition(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public CommonBaseManager getManager() {
        return null;
    }
}
