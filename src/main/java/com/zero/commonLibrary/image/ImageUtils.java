package com.zero.commonLibrary.image;

import com.zero.commonLibrary.CommonBaseApplication;

public class ImageUtils {

    /**
     * Uploaded pictures are served by the app's server at files/KEY.
     */
    public static String getFullUrl(String picKey) {
        return CommonBaseApplication.getInstance().getServer().getServerHost() + "files/" + picKey;
    }
}
