/*
 * Logs push-stream events under the same tag the playback listener uses. onPushEvent runs two
 * independent checks: positive IDs report connection and start-up stages, and negative IDs log the
 * name of a push error. onNetStatus does nothing.
 */
package com.zero.commonLibrary.listenerimpl;

import android.os.Bundle;
import android.util.Log;

import com.tencent.rtmp.ITXLivePushListener;

/**
 * Module:   TCLivePushListenerImpl
 * <p>
 * Function: 直播推流监听器
 * <p>
 *
 */

public class TCLivePushListenerImpl implements ITXLivePushListener
{

    private String TAG = "LiveplayActivity";

    /**
     * The two if-chains run one after the other, so an event can match at most one branch in each
     * chain. IDs outside both lists produce no log, and the bundle is never read.
     */
    @Override
    public void onPushEvent(int event, Bundle bundle)
    {
        if (1001 == event)
        {
            Log.i(TAG, "推流连接服务器成功..");
        } else if (1002 == event)
        {
            Log.i(TAG, "开始推流准备..");
        } else if (1003 == event)
        {
            Log.i(TAG, "启动摄像头开始推流..");
        }

        if (event == -1312)
        {
            Log.i(TAG, "PUSH_ERR_SCREEN_CAPTURE_SWITCH_DISPLAY_FAILED");
        } else if (event == -1310)
        {
            Log.i(TAG, "PUSH_ERR_SCREEN_CAPTURE_DISTURBED");
        } else if (event == -1308)
        {
            Log.i(TAG, "PUSH_ERR_SCREEN_CAPTURE_START_FAILED");
        } else if (event == -1309)
        {
            Log.i(TAG, "PUSH_ERR_SCREEN_CAPTURE_UNSURPORT");
        } else if (event == -1307)
        {
            Log.i(TAG, "PUSH_ERR_NET_DISCONNECT");
        } else if (event == -1305)
            Log.i(TAG, "PUSH_ERR_UNSUPPORTED_RESOLUTION");
        else if (event == -1306)
            Log.i(TAG, "PUSH_ERR_UNSUPPORTED_SAMPLERATE");


    }

    /**
     * Network status updates are ignored.
     */
    @Override
    public void onNetStatus(Bundle bundle)
    {

    }
}
