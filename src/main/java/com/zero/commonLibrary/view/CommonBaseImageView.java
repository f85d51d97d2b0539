package com.zero.commonLibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base picture view of the app: a Fresco drawee, so every loader call takes it.
 */
public class CommonBaseImageView extends SimpleDraweeView {

    public CommonBaseImageView(Context context) {
        super(context);
    }

    public CommonBaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
