/*
 * Holds the cache and image folders under a root given once to init; the getters throw if called
 * before init.
 */
package com.zero.commonLibrary.util;

import java.io.File;

/**
 * The app's folders, created once at start-up by the application.
 */
public class FilePathUtils {
    private static File cacheFolder;
    private static File imageFolder;

    public static void init(File root) {
        cacheFolder = new File(root, "cache");
        imageFolder = new File(root, "image");
        // mkdirs also creates a missing root; an existing folder is left as it is.
        cacheFolder.mkdirs();
        imageFolder.mkdirs();
    }

    public static String getCacheFolder() {
        return cacheFolder.getPath();
    }

    public static String getImageFolder() {
        return imageFolder.getPath();
    }
}
