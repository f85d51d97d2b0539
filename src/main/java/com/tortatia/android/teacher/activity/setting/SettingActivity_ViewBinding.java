/*
 * Connects SettingActivity to its layout for ButterKnife. The constructor looks up six required
 * views and gives each a debouncing click listener that forwards the tapped view to
 * target.onClick, which then switches on its id. Each view is kept in a field so that unbind can
 * detach its listener. A second unbind throws, because the first one clears target.
 */
package com.tortatia.android.teacher.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * The target is null once unbind has run, and unbind checks this to detect a repeated call.
     */
    protected T target;

    /**
     * The kept view references let unbind detach each listener without looking the views up again.
     */
    private View view2131296664;

    private View view2131296694;

    private View view2131296523;

    private View view2131296256;

    private View view2131296461;

    private View view2131296665;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, and the text names the
        // missing binding in that error.
        view = Utils.findRequiredView(source, R.id.timeslot, "method 'onClick'");
        view2131296664 = view;
        // DebouncingOnClickListener drops taps that arrive before it has been re-enabled after the
        // previous tap, so a quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.video, "method 'onClick'");
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.password, "method 'onClick'");
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
        view2131296256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeslot_week, "method 'onClick'");
        view2131296665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of touching views that
        // were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference target; the fields are nulled after that.
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
        view2131296256.setOnClickListener(null);
        view2131296256 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296665.setOnClickListener(null);
        view2131296665 = null;

        // Clearing target last marks the bindings as released.
        this.target = null;
    }
}
