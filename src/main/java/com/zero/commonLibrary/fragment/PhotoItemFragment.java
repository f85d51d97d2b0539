/*
 * Shows one picture as a full page. setData stores the address before the fragment is attached.
 * onCreateView inflates an image view, scales the picture to fit inside it and loads it through
 * ImageLoader. A tap passes that same address to the listener set by setListener.
 */
package com.zero.commonLibrary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.zero.commonLibrary.R;
import com.zero.commonLibrary.image.ImageLoader;
import com.zero.commonLibrary.view.CommonBaseImageView;

/**
 * One page of a picture pager: the whole picture, fitted to the page.
 */
public class PhotoItemFragment extends Fragment {

    private String picUrl;
    private OnPhotoClick listener;

    public PhotoItemFragment() {
    }

    // Set before the fragment is attached; shown in onCreateView.
    public void setData(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setListener(OnPhotoClick listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root is the image view itself, so it is returned directly as the page.
        CommonBaseImageView imageView = (CommonBaseImageView) inflater.inflate(R.layout.fragment_photo_item, container, false);
        // FIT_CENTER keeps the whole picture visible at its own aspect ratio, leaving empty bands
        // rather than cropping.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageLoader.displayImage(imageView, picUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing.
                if (listener != null) {
                    listener.onPhotoClick(picUrl);
                }
            }
        });
        return imageView;
    }

    /**
     * Receives the address of the tapped picture, exactly as given to setData.
     */
    public interface OnPhotoClick {
        void onPhotoClick(String url);
    }
}
