/*
 * Holds only a source-retained annotation that limits lesson-method int parameters to 0 through 3.
 */
package com.tortatia.android.commom;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 授课方式：  0,"上门授课"  1,"校区授课"  2,"在线陪练"  3,"在线教学"
 */
public class LessonMethod {

    @IntDef({0, 1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
    }
}
