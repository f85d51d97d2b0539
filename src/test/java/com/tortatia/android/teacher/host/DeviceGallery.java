/*
 * Keeps a static list of picture rows and answers media store queries from it. install clears the
 * list and registers this provider for the media store authority. add copies a file into the DCIM
 * folder, reads only its size, and puts a row at the front of the list, so queries list the newest
 * first. Insert, delete and update leave the list as it is.
 */
package com.tortatia.android.teacher.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's stand-in for the device's media store: the pictures that the phone's gallery holds,
 * answered to MediaStore.Images queries as the system's media provider would.
 */
public class DeviceGallery extends ContentProvider {
    /**
     * This list is shared by every instance and kept from one test to the next until install
     * clears it.
     */
    private static final List<Map<String, Object>> pictures = new ArrayList<>();

    static void install() {
        pictures.clear();
        Robolectric.setupContentProvider(DeviceGallery.class, MediaStore.AUTHORITY);
    }

    /** Copies FILE into the phone's pictures folder and lists it in the gallery; returns its path. */
    public static String add(File file) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        // A file with a name already added overwrites the earlier copy, yet it still gets a second
        // row.
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded, which fills outWidth and outHeight without reading any
        // pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getPath(), bounds);
        Map<String, Object> row = new HashMap<>();
        // Ids count up from 1 by list size, so the third picture added gets 3, and they start
        // again at 1 after install.
        row.put(MediaStore.Images.Media._ID, (long) pictures.size() + 1);
        row.put(MediaStore.Images.Media.DATA, copy.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, copy.getName());
        row.put(MediaStore.Images.Media.SIZE, copy.length());
        row.put(MediaStore.Images.Media.WIDTH, bounds.outWidth);
        row.put(MediaStore.Images.Media.HEIGHT, bounds.outHeight);
        // Any name not ending in .png, in any case, is typed as JPEG.
        row.put(MediaStore.Images.Media.MIME_TYPE, copy.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        // Adding the list size keeps the dates rising within one second: at 1000 s the first
        // picture gets 1000 and the second 1001.
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + pictures.size());
        pictures.add(0, row);
        return copy.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection, the columns are the newest row's keys; an empty gallery gets only
        // the _ID column.
        String[] columns = projection != null ? projection : pictures.isEmpty()
                ? new String[]{MediaStore.Images.Media._ID} : pictures.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        // Newest first, as the gallery shows them.
        for (Map<String, Object> row : pictures) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A requested column that the row lacks comes back as null.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
