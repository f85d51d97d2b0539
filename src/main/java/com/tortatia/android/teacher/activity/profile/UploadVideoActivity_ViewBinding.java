/*
 * Wires UploadVideoActivity's cover, name and link fields to views inside the source view, and
 * routes clicks on the cover and upload views to the activity's onClick. It keeps references to
 * both clicked views so that unbind can detach their listeners and then null every field.
 */
package com.tortatia.android.teacher.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.CommonBaseImageView;

public class UploadVideoActivity_ViewBinding<T extends UploadVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the cover's click listener.
   */
  private View coverClickView;

  private View uploadClickView;

  @UiThread
  public UploadVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The cover is both a bound field and a click target, so it is looked up once and then cast to
    // CommonBaseImageView.
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", CommonBaseImageView.class);
    coverClickView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", EditText.class);
    // The upload view has no field, only a click handler, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.upload, "method 'onClick'");
    uploadClickView = view;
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

    target.cover = null;
    target.name = null;
    target.link = null;

    // Listeners are cleared before the view references are dropped, because the views are still
    // needed to remove them.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;

    this.target = null;
  }
}
