package com.tortatia.android.teacher.model;

import com.tortatia.android.teacher.model.base.ApiResponse;

/**
 * An uploaded picture: its storage key and full URL.
 */
public class PicModel extends ApiResponse {

    private String picUrl;
    private String picKey;
    /**
     * Local only: the "add picture" tile.
     */
    private boolean defaultImage;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicKey() {
        return picKey;
    }

    public void setPicKey(String picKey) {
        this.picKey = picKey;
    }

    public boolean isDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(boolean defaultImage) {
        this.defaultImage = defaultImage;
    }
}
