// Stand-in for AutoLayout's size helper: scales a size in design pixels (design_width/design_height meta-data) to the screen.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoUtils {

    private static int designWidth;
    private static int designHeight;
    private static DisplayMetrics metrics;

    public static int getPercentWidthSize(int val) {
        init();
        return val * metrics.widthPixels / designWidth;
    }

    public static int getPercentHeightSize(int val) {
        init();
        return val * metrics.heightPixels / designHeight;
    }

    /**
     * Reads the design size once from the application's meta-data; no context is passed in, so
     * the application is taken from the running process.
     */
    private static void init() {
        if (metrics != null) return;
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            designWidth = meta.getInt("design_width");
            designHeight = meta.getInt("design_height");
            metrics = app.getResources().getDisplayMetrics();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
