/*
 * Connects a StudentFragment to its layout: tab_1, tab_2, the ViewPager, the search EditText and
 * the close ImageView go into the target's fields. tab_1, tab_2, close and time_filter each get a
 * DebouncingOnClickListener that passes the clicked view to target.onClick, where the view's id
 * picks the action. unbind undoes every step and nulls the target, and it throws if run twice.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class StudentFragment_ViewBinding<T extends StudentFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the tab_1, tab_2, close and time_filter views, in declaration order, so
   * that unbind can detach their listeners.
   */
  private View view2131296640;

  private View view2131296641;

  private View view2131296336;

  private View view2131296660;

  @UiThread
  public StudentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // The search box is bound only as a field; its editor and text listeners are attached by
    // StudentFragment.initKeywordET.
    target.keywordET = Utils.findRequiredViewAsType(source, R.id.search, "field 'keywordET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // time_filter has no field on the target; the view is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.time_filter, "method 'onClick'");
    view2131296660 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab1 = null;
    target.tab2 = null;
    target.viewPager = null;
    target.keywordET = null;
    target.close = null;

    // Each of the four clickable views loses its listener, so a click arriving after unbind no
    // longer reaches the released target.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;

    this.target = null;
  }
}
