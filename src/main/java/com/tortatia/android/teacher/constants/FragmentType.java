package com.tortatia.android.teacher.constants;

import android.support.annotation.IntDef;

import com.tortatia.android.teacher.fragment.lesson.LessonFragment;
import com.tortatia.android.teacher.fragment.lesson.PackageFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Fragments that FragmentActivity can host, keyed by the "jump_fragment" extra.
 */
public class FragmentType {

    /**
     * 1 学员的课程包, 2 课程包的课程
     */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Returns null for an unknown type.
     */
    public static Class<?> getClass(@Type int type) {
        switch (type) {
            case 1:
                return PackageFragment.class;
            case 2:
                return LessonFragment.class;
            default:
                return null;
        }
    }
}
