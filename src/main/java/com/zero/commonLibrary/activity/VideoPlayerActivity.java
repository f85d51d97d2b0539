/*
 * Plays one video from a URL given in the intent, with a title line and the standard media
 * controls, and stops playback when the screen is destroyed.
 */
package com.zero.commonLibrary.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.zero.commonLibrary.R;

/**
 * Plays the video at extra "video_url", titled with extra "video_name".
 */
public class VideoPlayerActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ((TextView) findViewById(R.id.video_title)).setText(getIntent().getStringExtra("video_name"));
        videoView = (VideoView) findViewById(R.id.video_player);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        // Called right after the URI is set; the VideoView starts playing once the stream is
        // ready.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the player so the stream does not keep running after the screen is gone.
        videoView.stopPlayback();
    }
}
