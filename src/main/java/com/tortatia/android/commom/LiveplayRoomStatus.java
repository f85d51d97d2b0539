package com.tortatia.android.commom;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播间状态： 0 准备中  1 成功开始  2 暂停  3 关闭  4 还未开始  5 录播视频中
 */
public class LiveplayRoomStatus {

    @IntDef({0, 1, 2, 3, 4, 5})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
    }
}
