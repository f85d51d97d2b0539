/*
 * Binds EditProfileActivity's image and text fields and routes clicks on the head picture and
 * nickname rows to its onClick. The two clicked views are kept so unbind can remove their
 * listeners. unbind then nulls every field and throws if called again.
 */
package com.tortatia.android.teacher.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.SquareImageView;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the head picture row's listener; the next field does the same
   * for the nickname row.
   */
  private View view2131296413;

  private View view2131296502;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SquareImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view2131296413 = Utils.findRequiredView(source, R.id.head_pic, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow the first until the main thread
    // re-enables it, so a fast double tap opens only one picker.
    view2131296413.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131296502 = Utils.findRequiredView(source, R.id.nick_name, "method 'onClick'");
    view2131296502.setOnClickListener(new DebouncingOnClickListener() {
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

    target.image = null;
    target.text = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // cleared target.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;

    this.target = null;
  }
}
