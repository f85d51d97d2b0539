/*
 * Connects SelectWeekTimeDialog's four RecyclerView fields and its close button to views in the
 * given root view, sending close clicks to the dialog's onClick. The constructor does every
 * lookup, and unbind releases them and may run only once.
 */
package com.tortatia.android.teacher.dialog.SelectTime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class SelectWeekTimeDialog_ViewBinding<T extends SelectWeekTimeDialog> implements Unbinder{
    protected T target;
    private View closeView;

    @UiThread
    public SelectWeekTimeDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.weekLayout = Utils.findRequiredViewAsType(source,R.id.week_layout,"field 'weekLayout'", RecyclerView.class);
        target.dayLayout = Utils.findRequiredViewAsType(source,R.id.day_layout,"field 'dayLayout'", RecyclerView.class);
        target.hourLayout = Utils.findRequiredViewAsType(source,R.id.hour_layout,"field 'hourLayout'", RecyclerView.class);
        target.timeLayout = Utils.findRequiredViewAsType(source,R.id.time_layout,"field 'timeLayout'", RecyclerView.class);
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
        // The debouncing listener ignores a click that comes right after another one, so onClick
        // is not run twice from a double tap.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.weekLayout = null;
        target.dayLayout = null;
        target.hourLayout = null;
        target.timeLayout = null;
        closeView.setOnClickListener(null);
        closeView = null;
        this.target = null;
    }
}
