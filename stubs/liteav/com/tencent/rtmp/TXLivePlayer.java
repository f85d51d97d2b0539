// Stand-in for the Tencent LiteAV SDK's live player: there is no stream here, so starting succeeds and reports the events a real start would.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    // Play events: connected to the server, pulling begun, first frame received, playing begun.
    private static final int PLAY_EVT_CONNECT_SUCC = 2001;
    private static final int PLAY_EVT_RTMP_STREAM_BEGIN = 2002;
    private static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 (started); the start events follow on the main looper.
     */
    public int startPlay(String url, int playType) {
        playing = true;
        report(PLAY_EVT_CONNECT_SUCC);
        report(PLAY_EVT_RTMP_STREAM_BEGIN);
        report(PLAY_EVT_RCV_FIRST_I_FRAME);
        report(PLAY_EVT_PLAY_BEGIN);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public boolean isPlaying() {
        return playing;
    }

    private void report(final int event) {
        handler.post(() -> {
            if (listener != null) listener.onPlayEvent(event, new Bundle());
        });
    }
}
