/*
 * Connects LessonFragment to its layout. tab_1, tab_2 and view_pager fill the fragment's fields,
 * and clicks on both tabs go to its onClick through debouncing listeners that ignore rapid repeat
 * clicks. unbind nulls those fields, removes the listeners and forgets the target; calling it
 * twice throws IllegalStateException.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class LessonFragment_ViewBinding<T extends LessonFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listeners from these two views.
   */
  private View view2131296640;

  private View view2131296641;

  @UiThread
  public LessonFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onClick'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", TextView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'onClick'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", TextView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab1 = null;
    target.tab2 = null;
    target.viewPager = null;

    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;

    // Clearing target makes any later unbind call fail at once.
    this.target = null;
  }
}
