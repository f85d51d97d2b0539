package com.tortatia.android.teacher.host;

import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * For a screenshot the Amap map draws itself into its drawing cache while that cache is being
 * built; without tiles here it finds the cache stale each time and goes on until the stack
 * overflows, which leaves the host's canvases broken. As on a device, a build already under way
 * for the same cache (scaled or not) draws nothing more.
 */
@Implements(View.class)
public class ShadowDrawingCache extends ShadowView {
    @RealObject
    private View view;
    private int building;

    @Implementation
    protected void buildDrawingCache(boolean autoScale) {
        int cache = autoScale ? 1 : 2;
        if ((building & cache) != 0) {
            return;
        }
        building |= cache;
        try {
            reflector(ViewReflector.class, view).buildDrawingCache(autoScale);
        } finally {
            building &= ~cache;
        }
    }

    @ForType(View.class)
    interface ViewReflector {
        @Direct
        void buildDrawingCache(boolean autoScale);
    }
}
