package com.tortatia.android.commom;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 课程包状态： 0 进行中 (can be rescheduled), 10 no action offered, 50 课程尚未开启 (can be
 * restarted).
 */
public class UserPackageStatus {

    @IntDef({0, 10, 50})
    @Retention(RetentionPolicy.SOURCE)
    public @interface status {
    }
}
