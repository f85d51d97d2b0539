/*
 * Connects TeachingFeedbackActivity's refresh field to the R.id.refresh view found inside the
 * given source view, and sets the field back to null on unbind.
 */
package com.tortatia.android.teacher.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

public class TeachingFeedbackActivity_ViewBinding<T extends TeachingFeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingFeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or if the view is not a
    // CommonRefreshLayout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target at the end of unbind marks the binding as spent, so a second unbind call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;

    this.target = null;
  }
}
