/*
 * Links PhotoBrowserActivity's pager and dot group to the layout and sends clicks on the add and
 * delete buttons to its onClick through debouncing listeners. unbind() reverses this, and a second
 * call throws.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.ScaleViewPager;

public class PhotoBrowserActivity_ViewBinding<T extends PhotoBrowserActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add button so unbind can detach its listener.
   */
  private View view2131296279;

  /**
   * Holds the delete button, for the same reason.
   */
  private View view2131296365;

  @UiThread
  public PhotoBrowserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the layout, binding fails instead of leaving
    // the field null.
    target.photoVP = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photoVP'", ScaleViewPager.class);
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.indicate, "field 'tabGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view2131296279 = view;
    // The debouncing listener suppresses quick repeat clicks before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "method 'onClick'");
    view2131296365 = view;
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

    target.photoVP = null;
    target.tabGroup = null;

    view2131296279.setOnClickListener(null);
    view2131296279 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;

    this.target = null;
  }
}
