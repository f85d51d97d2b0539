/*
 * Holds only a source-retained annotation that limits lesson-type int parameters to 0 or 1.
 */
package com.tortatia.android.commom;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 课程类型： 0, "正式课程"  1, "试课课程"
 */
public class LessonType {

    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }
}
