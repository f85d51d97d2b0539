package com.tortatia.android.teacher.host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.InputStream;

/**
 * The phone's picture decoder: as a device's does, it decodes into the bitmap that the caller
 * hands it in {@code Options.inBitmap} (Fresco's pooled bitmaps) and returns that bitmap; the
 * host's own decoder ignores it and returns a new one, which Fresco refuses.
 */
@Implements(BitmapFactory.class)
public class DeviceBitmapFactory extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeStream(InputStream stream, Rect padding, BitmapFactory.Options options) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(stream, padding, options);
        Bitmap into = options == null ? null : options.inBitmap;
        if (decoded == null || into == null || options.inJustDecodeBounds) {
            return decoded;
        }
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        into.reconfigure(width, height, decoded.getConfig());
        int[] pixels = new int[width * height];
        decoded.getPixels(pixels, 0, width, 0, 0, width, height);
        into.setPixels(pixels, 0, width, 0, 0, width, height);
        decoded.recycle();
        return into;
    }
}
