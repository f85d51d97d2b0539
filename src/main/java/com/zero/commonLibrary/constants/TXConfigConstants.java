package com.zero.commonLibrary.constants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zero.commonLibrary.listenerimpl.TCLivePushListenerImpl;

/**
 * Shared LiteAV setup of the live screens.
 */
public class TXConfigConstants {
    private static final TCLivePushListenerImpl PUSH_EVENTS = new TCLivePushListenerImpl();

    /**
     * The screen stays on while a video view shows a class.
     */
    public static void initTXCloudView(TXCloudVideoView view) {
        view.setKeepScreenOn(true);
    }

    public static TXLivePushConfig getLivePushConfig(Context context) {
        return new TXLivePushConfig();
    }

    public static TXLivePlayConfig getLivePlayConfig() {
        return new TXLivePlayConfig();
    }

    /**
     * Logs the event through TCLivePushListenerImpl's table; errors are also logged under the
     * screen's tag.
     */
    public static void handlePushEvent(int event, Bundle param, Activity activity, String tag) {
        PUSH_EVENTS.onPushEvent(event, param);
        if (event < 0) {
            Log.e(tag, "推流错误: " + event);
        }
    }
}
