/*
 * Keeps screen metrics and device details in static fields that callers fill in. Metrics start as
 * the system resources' values and are replaced by an activity's display values on loadScreenInfo;
 * the dp and sp conversions read whichever metrics are current. Network queries ask the
 * connectivity service for the active network on each call.
 */
package com.zero.commonLibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Screen and device facts. Sizes come from the last activity passed to loadScreenInfo.
 */
public class DeviceUtils {
    /**
     * System resources give the default display's values, so conversions work before any activity
     * has loaded.
     */
    private static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    public static String deviceId;
    public static String deviceModel;

    public static void loadScreenInfo(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        metrics = dm;
    }

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, so 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics.scaledDensity + 0.5f);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * "wifi", "mobile" and so on, or "none" without a network.
     */
    public static String fillNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // No active network info means no network; otherwise the type name is lower-cased, e.g.
        // "WIFI" becomes "wifi".
        return info == null ? "none" : info.getTypeName().toLowerCase();
    }

    public static void fillDeviceInfo(Context context) {
        // Both fields stay null until this runs.
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceModel = Build.MODEL;
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
