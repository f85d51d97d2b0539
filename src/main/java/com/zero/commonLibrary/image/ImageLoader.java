package com.zero.commonLibrary.image;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Shows a picture in a Fresco view.
 */
public class ImageLoader {

    /**
     * Takes a URL or a local file path (as the image picker gives); null clears the view.
     */
    public static void displayImage(SimpleDraweeView view, String url) {
        if (url != null && url.startsWith("/")) {
            view.setImageURI(Uri.fromFile(new File(url)));
        } else {
            view.setImageURI(url);
        }
    }
}
