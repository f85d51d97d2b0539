/*
 * Binds ProfileLessonActivity's refresh layout by id when constructed and clears it on unbind.
 * Calling unbind a second time throws.
 */
package com.tortatia.android.teacher.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

public class ProfileLessonActivity_ViewBinding<T extends ProfileLessonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfileLessonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This is a required lookup, so a layout missing this id fails at bind time.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use; target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;

    this.target = null;
  }
}
