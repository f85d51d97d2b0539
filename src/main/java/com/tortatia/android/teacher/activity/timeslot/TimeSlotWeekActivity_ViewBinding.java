/*
 * Connects TimeSlotWeekActivity's four RecyclerView fields to the layout views with ids head,
 * left, middle and foot. Each lookup fails if the view is missing or has the wrong type. unbind
 * nulls those fields and then the target.
 */
package com.tortatia.android.teacher.activity.timeslot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class TimeSlotWeekActivity_ViewBinding<T extends TimeSlotWeekActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TimeSlotWeekActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.head, "field 'header'", RecyclerView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RecyclerView.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.foot, "field 'footer'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.left = null;
    target.middle = null;
    target.footer = null;

    this.target = null;
  }
}
