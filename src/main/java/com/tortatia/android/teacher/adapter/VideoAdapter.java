/*
 * Shows teacher videos in a list through the item_video data binding and opens the one whose play
 * button is tapped. Each row binds its VideoModel to the layout. A model whose source flag is 1
 * opens in the in-app browser by URL. Any other value opens the video player with the URL and the
 * name.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.browser.WebViewActivity;
import com.tortatia.android.teacher.databinding.ItemVideoBinding;
import com.tortatia.android.teacher.model.VideoModel;
import com.zero.commonLibrary.activity.VideoPlayerActivity;
import com.zero.commonLibrary.util.DeviceUtils;

/**
 * 老师 视频适配器
 */

public class VideoAdapter extends QinTongBaseAdapter<ItemVideoBinding, VideoModel> {

    /**
     * Starts as true and is then replaced in the constructor by the device's connection state at
     * creation time; nothing shown here updates it afterwards.
     */
    private boolean connected = true;
    private String network = DeviceUtils.fillNetworkType(context);

    public VideoAdapter(Context context) {
        super(context);
        connected = DeviceUtils.isNetworkConnected(context);
    }

    @Override
    public void setViewData(ItemVideoBinding binding, final int position) {
        binding.setVideo(getItem(position));
        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read again at tap time, so the button opens whatever item sits at
                // this position when it is tapped.
                VideoModel videoModel = getItem(position);
                if (videoModel.getFromSrc() == 1) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", getItem(position).getVideoUrl());
                    context.startActivity(intent);
                } else {

                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    intent.putExtra("video_url", videoModel.getVideoUrl());
                    intent.putExtra("video_name", videoModel.getName());
                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video;
    }
}
