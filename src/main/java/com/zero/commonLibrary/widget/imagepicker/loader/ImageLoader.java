package com.zero.commonLibrary.widget.imagepicker.loader;

import android.app.Activity;

import com.zero.commonLibrary.view.CommonBaseImageView;

import java.io.Serializable;

/**
 * How the picker shows a local picture; set by the caller through ImagePicker.setImageLoader.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String path, CommonBaseImageView imageView, int width, int height);

    void clearMemoryCache();
}
