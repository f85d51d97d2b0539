/*
 * Its constructor installs a transformer that scales each page on both axes, linearly from full
 * size at the centre down to MIN_SCALE one page away.
 */
package com.zero.commonLibrary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose side pages shrink while they slide out, down to MIN_SCALE.
 */
public class ScaleViewPager extends ViewPager {

    private static final float MIN_SCALE = 0.85f;

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Position 0 gives 1, ±0.5 gives 0.925, and ±1 or beyond stays at 0.85.
                float scale = 1 - (1 - MIN_SCALE) * Math.min(1, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
