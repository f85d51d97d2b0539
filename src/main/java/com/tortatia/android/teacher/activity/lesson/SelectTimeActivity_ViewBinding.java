/*
 * Links SelectTimeActivity's week row container and start-date text to the layout and sends clicks
 * on the add-time, confirm and add-start-date buttons to its onClick. unbind() clears the fields
 * and listeners, and throws if called twice.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectTimeActivity_ViewBinding<T extends SelectTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add-start-date button.
   */
  private View view2131296280;

  /**
   * Holds the add-time button.
   */
  private View view2131296281;

  /**
   * Holds the confirm button.
   */
  private View view2131296636;

  @UiThread
  public SelectTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the layout, binding fails instead of leaving
    // the field null.
    target.weekLayout = Utils.findRequiredViewAsType(source, R.id.week_layout, "field 'weekLayout'", AutoLinearLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_time, "method 'onClick'");
    view2131296281 = view;
    // The debouncing listener suppresses quick repeat taps, so one fast double tap does not open
    // two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_start_time, "method 'onClick'");
    view2131296280 = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekLayout = null;
    target.startTime = null;

    // Each stored button has its listener detached and its reference dropped, so no click can
    // reach the activity after unbinding.
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;

    this.target = null;
  }
}
