/*
 * Butter Knife binder for EditNickNameActivity. The constructor stores the nick-name input found
 * in source in the activity's field. unbind nulls that field and the target, and a second unbind
 * throws.
 */
package com.tortatia.android.teacher.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class EditNickNameActivity_ViewBinding<T extends EditNickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditNickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if nick_name is missing or is not a TextInputEditText.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickName = null;

    this.target = null;
  }
}
