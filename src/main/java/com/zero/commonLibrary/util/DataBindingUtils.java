/*
 * Forwards a bound image address to ImageLoader, which takes a URL or an absolute file path.
 */
package com.zero.commonLibrary.util;

import com.zero.commonLibrary.image.ImageLoader;
import com.zero.commonLibrary.view.CommonBaseImageView;

/**
 * Adapters called by the generated bindings.
 */
public class DataBindingUtils {

    public static void setImageUri(CommonBaseImageView view, String url) {
        ImageLoader.displayImage(view, url);
    }
}
