/*
 * Binds UploadVideoActivity's cover, name, link and uploadPB fields to their layout views and
 * routes clicks on cover, upload and video_path to the activity's onClick. The three clickable
 * views are kept in fields so unbind can remove their listeners after clearing the activity's
 * fields. unbind throws if it is called a second time.
 */
package com.tortatia.android.teacher.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.view.CommonBaseImageView;

public class UploadVideoActivity_ViewBinding<T extends UploadVideoActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views (cover, upload and video_path, in that order) only
   * so unbind can detach their listeners.
   */
  private View view2131296347;

  private View view2131296689;

  private View view2131296697;

  @UiThread
  public UploadVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // cover is both a bound field and a click target, so it is found once and then cast to its
    // field type.
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClick'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", CommonBaseImageView.class);
    view2131296347 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.link, "field 'link'", TextView.class);
    target.uploadPB = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadPB'", ProgressBar.class);
    // upload and video_path are only click targets, so they are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.upload, "method 'onClick'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_path, "method 'onClick'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cover = null;
    target.name = null;
    target.link = null;
    target.uploadPB = null;

    // Listeners are detached from the kept views, so those views no longer call into the activity.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;

    this.target = null;
  }
}
