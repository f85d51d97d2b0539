/*
 * Connects the four grid lists of TimeSlotDayActivity to their layout for ButterKnife. The
 * constructor fills the header, left, middle and footer fields with required, type-checked
 * lookups, which initRecycleView then uses. unbind nulls them and the target, and a second call
 * throws.
 */
package com.tortatia.android.teacher.activity.timeslot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class TimeSlotDayActivity_ViewBinding<T extends TimeSlotDayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TimeSlotDayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a RecyclerView.
    target.header = Utils.findRequiredViewAsType(source, R.id.head, "field 'header'", RecyclerView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RecyclerView.class);
    target.middle = Utils.findRequiredViewAsType(source, R.id.middle, "field 'middle'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.foot, "field 'footer'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.left = null;
    target.middle = null;
    target.footer = null;

    this.target = null;
  }
}
