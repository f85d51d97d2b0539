/*
 * Binds R.id.refresh from the source view into a PackageListFragment's refresh field; unbind nulls
 * that field and the target, and throws if called a second time.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

public class PackageListFragment_ViewBinding<T extends PackageListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PackageListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with an exception naming field 'refresh' if the layout lacks that id.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refresh = null;

    this.target = null;
  }
}
