/*
 * Connects a SelectDynamicTimeDialog to its inflated layout. The constructor fills the dialog's
 * three RecyclerView fields by id and routes clicks on the close view to onClick, and unbind
 * undoes both.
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

public class SelectDynamicTimeDialog_ViewBinding<T extends SelectDynamicTimeDialog> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public SelectDynamicTimeDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups fail when an id is absent or has another view type, so the layout must
    // contain all four ids.
    target.dayLayout = Utils.findRequiredViewAsType(source, R.id.day_layout, "field 'dayLayout'", RecyclerView.class);
    target.hourLayout = Utils.findRequiredViewAsType(source, R.id.hour_layout, "field 'hourLayout'", RecyclerView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RecyclerView.class);
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    // The debouncing listener drops repeat clicks that come in too fast, so one tap runs onClick
    // once.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dayLayout = null;
    target.hourLayout = null;
    target.timeLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
