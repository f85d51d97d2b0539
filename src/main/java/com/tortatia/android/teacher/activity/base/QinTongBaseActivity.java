/*
 * Sets up each screen that extends it: on creation it registers the activity with the application
 * object, puts a custom toolbar above the window content and, except on SplashActivity, starts a
 * location request. Subclasses fill the toolbar through setTitle and setRightView once
 * super.onCreate has returned, and handle taps on the right view by overriding
 * onHeadRightViewClick, while the back view finishes the activity. Location results arrive through
 * the LocationCallback methods and are written to shared preferences and to static ServerUrls
 * fields that all screens read. onDestroy undoes the registration and stops location.
 */
package com.tortatia.android.teacher.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatia.android.teacher.QinTongApplication;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.SplashActivity;
import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.manager.UserManager;
import com.umeng.analytics.MobclickAgent;
import com.zero.common.location.Location;
import com.zero.common.location.LocationCallback;
import com.zero.common.location.LocationUtils;
import com.zero.commonLibrary.activity.CommonBaseActivity;
import com.zero.commonLibrary.manager.CommonBaseManager;
import com.zero.commonLibrary.manager.SharedPreferencesManager;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.StringSerializableUtil;

public abstract  class QinTongBaseActivity <Manager extends CommonBaseManager> extends CommonBaseActivity<Manager> implements LocationCallback {
    static {
        // Runs once per process when the class loads, so AppCompat can load vector drawables from
        // resources in every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    protected UserManager userManager;
    private TextView title;
    private RelativeLayout rightView;
    private View back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((QinTongApplication) QinTongApplication.getInstance()).addActivity(this);
        DeviceUtils.loadScreenInfo(this);
        userManager = new UserManager(this);
        // The toolbar goes in at index 0 of the decor view's first child, so it sits above
        // whatever a subclass later passes to setContentView.
        Toolbar toolBar = (Toolbar) View.inflate(this, R.layout.tool_bar, null);
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView();
        ViewGroup mainView = (ViewGroup) contentView.getChildAt(0);
        mainView.addView(toolBar, 0);
        setSupportActionBar(toolBar);
        // Only custom content is shown, so the toolbar's own back, title and right views take the
        // place of the default title and home button.
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        toolBar.setBackgroundColor(getResources().getColor(R.color.nav_bar_color));
        back = toolBar.findViewById(R.id.back);
        title = (TextView) toolBar.findViewById(R.id.title);
        rightView = (RelativeLayout) toolBar.findViewById(R.id.right_view);
        // One listener serves both views; ClickEvent tells them apart by identity.
        ClickEvent event = new ClickEvent();
        back.setOnClickListener(event);
        rightView.setOnClickListener(event);

        if(!(this instanceof SplashActivity)){
            beginLocation();
        }
    }

    /**
     * Writes the toolbar's title view, not the window title, so it works only after onCreate has
     * assigned the field.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void onBackClick(View v) {
        this.finish();
    }

    @Override
    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }


    /**
     * Views are added to the right container, so repeated calls stack them; a tap on an added view
     * that does not handle clicks itself reaches onHeadRightViewClick through the container's
     * listener.
     */
    public void setRightView(View view) {
        this.rightView.addView(view);
    }

    @Override
    public void showActionBar() {
        getSupportActionBar().show();
    }

    public void showToolbar4Home() {
        back.setVisibility(View.GONE);
    }

    class ClickEvent implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (v == back) {
                onBackClick(back);
            } else if (v == rightView) {

                onHeadRightViewClick();

            }
        }
    }

    /**
     * Empty hook that subclasses override to act on taps of the right view.
     */
    public void onHeadRightViewClick() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((QinTongApplication) QinTongApplication.getInstance()).destroyActivity(this);
        // locationUtils stays null when no request was started, as on SplashActivity or when
        // ServerUrls.provinceId is already positive.
        if(locationUtils != null){
            locationUtils.destoryLocation();
        }
    }

    private LocationUtils locationUtils;
    /**开始定位
     * */
    protected void beginLocation(){
        // A positive provinceId skips the request; forceStartLocation below starts one without
        // this check.
        if(ServerUrls.provinceId > 0){
            return ;
        }
        locationUtils = new LocationUtils(this);
        locationUtils
                .setCallback(this)
                .startLocation();
    }

    protected void forceStartLocation(){
        locationUtils = new LocationUtils(this);
        locationUtils
                .setCallback(this)
                .startLocation();
    }

    @Override
    public void fail(int locationId, String errorCode, String errorMsg) {

    }

    @Override
    public void success(Location location) {
        if (location != null) {
            // The location is stored serialized under "location_object", and its parts are copied
            // into static ServerUrls fields shared by all screens.
            SharedPreferencesManager.getInstance(this).saveData("location_object", StringSerializableUtil.toSerializable(location));
            ServerUrls.province = location.getProvince();
            ServerUrls.city = location.getCity();
            ServerUrls.district = location.getDistrict();
            ServerUrls.pos_address = location.getAddress();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the call in onPause so Umeng sees where each screen's session
        // starts and ends.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
