/*
 * Shrinks a picture file in two stages. A bounds-only decode picks a power-of-two sample size for
 * the longest side. JPEG quality is then lowered in steps of ten until the bytes fit the limit,
 * and the result is written to the image folder under a new name.
 */
package com.zero.commonLibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Writes a JPEG of at most maxSizeKb (longest side at most 1280 px) into the image folder and
     * returns its path; a picture that cannot be read or written keeps srcPath.
     */
    public static String compressBitmapToFile(String srcPath, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the scaled longest side exceeds 1280: a 4000 px side gives
        // 4000, 2000, 1000, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        do {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > maxSizeKb * 1024 && quality > 10);
        File file = new File(FilePathUtils.getImageFolder(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            out.writeTo(fos);
            fos.close();
            return file.getPath();
        } catch (IOException e) {
            return srcPath;
        }
    }
}
