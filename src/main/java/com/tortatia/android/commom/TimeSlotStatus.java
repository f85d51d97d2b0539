package com.tortatia.android.commom;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Status sent with a time slot update: 0 可以上课, -100 不可上课, -1000 only the service regions
 * change and the time list is not sent.
 */
public class TimeSlotStatus {

    @IntDef({0, -100, -1000})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }
}
