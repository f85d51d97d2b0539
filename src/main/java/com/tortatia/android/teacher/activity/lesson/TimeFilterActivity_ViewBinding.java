/*
 * Binds TimeFilterActivity's views and click handling for the ButterKnife.bind call in its
 * onCreate. The constructor looks up each required view by id, casts the four buttons and two date
 * rows into the activity's fields, and gives all eight clickable views a listener that forwards to
 * the activity's onClick(View). It keeps its own reference to each clicked view so unbind can
 * detach the listeners later. unbind reverses all of this and may run only once.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TimeFilterActivity_ViewBinding<T extends TimeFilterActivity> implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener without looking the view up again.
     */
    private View dayTodayClickView;

    private View dayTomorrowClickView;

    private View day7ClickView;

    private View day30ClickView;

    private View dateFromClickView;

    private View dateToClickView;

    private View resetClickView;

    private View sureClickView;

    @UiThread
    public TimeFilterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that quotes the description string if the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.day_today, "field 'dayToday' and method 'onClick'");
        target.dayToday = Utils.castView(view, R.id.day_today, "field 'dayToday'", AppCompatButton.class);
        dayTodayClickView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_tomorrow, "field 'dayTomorrow' and method 'onClick'");
        target.dayTomorrow = Utils.castView(view, R.id.day_tomorrow, "field 'dayTomorrow'", AppCompatButton.class);
        dayTomorrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_7, "field 'day7' and method 'onClick'");
        target.day7 = Utils.castView(view, R.id.day_7, "field 'day7'", AppCompatButton.class);
        day7ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.day_30, "field 'day30' and method 'onClick'");
        target.day30 = Utils.castView(view, R.id.day_30, "field 'day30'", AppCompatButton.class);
        day30ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_from, "field 'dateFrom' and method 'onClick'");
        target.dateFrom = Utils.castView(view, R.id.date_from, "field 'dateFrom'", AutoLinearLayout.class);
        dateFromClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_to, "field 'dateTo' and method 'onClick'");
        target.dateTo = Utils.castView(view, R.id.date_to, "field 'dateTo'", AutoLinearLayout.class);
        dateToClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // reset and sure have no fields in the activity; they are bound only for clicks, and
        // onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
        resetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
        sureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding views after unbinding.
        target.dayToday = null;
        target.dayTomorrow = null;
        target.day7 = null;
        target.day30 = null;
        target.dateFrom = null;
        target.dateTo = null;

        // Each listener is removed before its reference is dropped; the anonymous listeners
        // capture target, so this releases the activity.
        dayTodayClickView.setOnClickListener(null);
        dayTodayClickView = null;

        dayTomorrowClickView.setOnClickListener(null);
        dayTomorrowClickView = null;

        day7ClickView.setOnClickListener(null);
        day7ClickView = null;

        day30ClickView.setOnClickListener(null);
        day30ClickView = null;

        dateFromClickView.setOnClickListener(null);
        dateFromClickView = null;

        dateToClickView.setOnClickListener(null);
        dateToClickView = null;

        resetClickView.setOnClickListener(null);
        resetClickView = null;

        sureClickView.setOnClickListener(null);
        sureClickView = null;

        this.target = null;
    }
}
