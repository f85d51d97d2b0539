/*
 * Logs live-playback events from the player SDK under one tag. onPlayEvent matches the event ID
 * against a fixed list and writes one message for each known ID, while onNetStatus discards
 * network statistics.
 */
package com.zero.commonLibrary.listenerimpl;

import android.os.Bundle;
import android.util.Log;

import com.tencent.rtmp.ITXLivePlayListener;
import com.zero.commonLibrary.util.TimeUtil;

/**
 * Module:   TCLivePlayListenerImpl
 * <p>
 * Function: 直播播放监听器
 * <p>
 *
 */

public class TCLivePlayListenerImpl implements ITXLivePlayListener
{

    private String TAG = "LiveplayActivity";

    /**
     * Event IDs that match no branch are ignored without logging, and the bundle is read only for
     * the progress event. For that event the bundle must carry EVT_PLAY_PROGRESS as a long, and a
     * missing key reads as 0 under Bundle.getLong.
     */
    @Override
    public void onPlayEvent(int evtID, Bundle param)
    {
        if (2004 == evtID)
        {
            Log.i(TAG, "开始播放直播!");
        } else if (2007 == evtID)
        {
            Log.i(TAG, "正在加载直播..");
        } else if (2005 == evtID)
        {
            Log.i(TAG, "已上课时间： " + TimeUtil.fromPeriodToFilmTime(param.getLong("EVT_PLAY_PROGRESS")));

        } else if (2001 == evtID)
        {
            Log.i(TAG, "已经连接服务器");
        } else if (2002 == evtID)
        {
            Log.i(TAG, "已经连接服务器，开始拉流（仅播放RTMP地址时会抛送）");
        } else if (2003 == evtID)
        {
            Log.i(TAG, "网络接收到首个可渲染的视频数据包(IDR)");
        } else if (2103 == evtID)
        {
            Log.i(TAG, "网络断连, 已启动自动重连 ");
        } else if (3001 == evtID)
        {
            Log.i(TAG, "RTMP-DNS解析失败");
        } else if (3002 == evtID)
        {
            Log.i(TAG, "RTMP服务器连接失败");
        } else if (3003 == evtID)
        {
            Log.i(TAG, "RTMP服务器握手失败");
        }
    }

    /**
     * Network status updates are accepted and dropped, so nothing here logs bitrate or buffering
     * data.
     */
    @Override
    public void onNetStatus(Bundle bundle) {

    }

}
