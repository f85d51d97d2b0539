/*
 * Binds CheckInRecordActivity's refresh layout field to its view and clears it in unbind, which
 * throws if called a second time.
 */
package com.tortatia.android.teacher.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

public class CheckInRecordActivity_ViewBinding<T extends CheckInRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CheckInRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time with IllegalStateException if the layout lacks this id or the view is not
    // a CommonRefreshLayout.
    target.recordsLV = Utils.findRequiredViewAsType(source, R.id.check_in_records, "field 'recordsLV'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recordsLV = null;

    this.target = null;
  }
}
