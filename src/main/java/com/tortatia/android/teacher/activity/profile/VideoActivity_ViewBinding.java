/*
 * Binds VideoActivity's refresh field to the R.id.refresh view on construction, and sets it back
 * to null on unbind, after which the binding cannot be used again.
 */
package com.tortatia.android.teacher.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the id is absent or if the view is not a CommonRefreshLayout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target also works as the "still bound" flag; clearing it at the end makes any repeat call
    // throw.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;

    this.target = null;
  }
}
