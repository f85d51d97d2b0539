/*
 * Makes the view square by passing the width measure spec as the height spec too, so the height
 * always equals the width.
 */
package com.zero.commonLibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Picture view whose height follows its width.
 */
public class SquareImageView extends CommonBaseImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
