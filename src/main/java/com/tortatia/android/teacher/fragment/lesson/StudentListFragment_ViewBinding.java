/*
 * Connects StudentListFragment's refresh field to its layout view as a ButterKnife Unbinder: the
 * constructor looks the view up, and unbind nulls the field and drops the target, so a second
 * unbind throws.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

public class StudentListFragment_ViewBinding<T extends StudentListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StudentListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws IllegalStateException when source has no R.id.refresh view or that view is not a
        // CommonRefreshLayout.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CommonRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refresh = null;

        this.target = null;
    }
}
