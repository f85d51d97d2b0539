/*
 * Application class that sets up the push SDK and an IM message manager at startup. It keeps a
 * list of live activities that the app adds to and removes from. It also copies a saved location
 * into ServerUrls' static fields and enables multidex before onCreate runs.
 */
package com.tortatia.android.teacher;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.txim.IMMessageManager;
import com.zero.common.location.Location;
import com.zero.commonLibrary.CommonBaseApplication;
import com.zero.commonLibrary.core.Server;
import com.zero.commonLibrary.manager.SharedPreferencesManager;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.StringSerializableUtil;

import java.util.ArrayList;
import java.util.List;

public class QinTongApplication extends CommonBaseApplication {
	private IMMessageManager imMessageManager;
	/**
	 * The list is created in onCreate, so addActivity and the other list methods rely on onCreate
	 * having run first.
	 */
	private List<Activity> activityList;
	@Override
	public void onCreate() {
		// The base class setup runs first, before the push SDK and the fields are initialised.
		super.onCreate();
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		imMessageManager=new IMMessageManager();
		activityList=new ArrayList<Activity>();
	}
	public void fillDeviceId(){
		DeviceUtils.fillDeviceInfo(this);

		// Reads the "location_object" preference, with an empty string as the default, and
		// deserialises it into a Location. It copies the location into ServerUrls only when the
		// result is not null.
		Location location= StringSerializableUtil.toObject(SharedPreferencesManager.getInstance(this).getValue("location_object",""),Location.class);
		if(location!=null) {
			ServerUrls.province = location.getProvince();
			ServerUrls.city = location.getCity();
			ServerUrls.district = location.getDistrict();
			ServerUrls.pos_address = location.getAddress();
		}
	}

	@Override
	public Server getServer() {
		return new ServerUrls();
	}

	public IMMessageManager getImMessageManager() {
		return imMessageManager;
	}
	public void addActivity(Activity activity){
		activityList.add(activity);
	}
	public void exitAllButLastOne(){
		try {
			// The upper bound of size()-1 skips the most recently added activity. For example,
			// with three entries it finishes indices 0 and 1 and leaves index 2 open.
			for (int i = 0; i < activityList.size()-1; i++) {
				if (null != activityList.get(i)) {
					activityList.get(i).finish();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public void destroyActivity(Activity activity){
		// The contains check makes a call for an activity that is not in the list a no-op.
		if(activityList.contains(activity)){
			activityList.remove(activity);
		}
	}

	@Override
	public String getAppUniqueName() {
		return "QinTongStaff";
	}

	@Override
	public boolean catchCrash() {
		return true;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed in attachBaseContext, which runs before onCreate.
		MultiDex.install(this);
	}
}
