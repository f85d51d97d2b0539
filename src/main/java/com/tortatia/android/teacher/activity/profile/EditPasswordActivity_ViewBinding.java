/*
 * Wires EditPasswordActivity's views and clicks. The constructor looks up four required views by
 * id and assigns them to the activity's fields. It attaches debouncing click listeners to the
 * get-code and reset views, and both forward to the activity's single onClick. unbind reverses
 * this: it clears the fields, detaches both listeners and drops the target.
 */
package com.tortatia.android.teacher.activity.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class EditPasswordActivity_ViewBinding<T extends EditPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the get-code button so unbind can remove its listener; the id-based field name holds no
   * other meaning.
   */
  private View view2131296405;

  private View view2131296555;

  @UiThread
  public EditPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    // This one lookup serves as both the bound field and the click source, so the cast and the
    // listener share the same view.
    view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "field 'getVerifyCodeBtn' and method 'onClick'");
    target.getVerifyCodeBtn = Utils.castView(view, R.id.get_verify_code_btn, "field 'getVerifyCodeBtn'", Button.class);
    view2131296405 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. onClick then uses the view id to pick
    // between sending a code and resetting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The reset view is only a click source and is not stored on the activity, so it is held here
    // purely for unbinding.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    view2131296555 = view;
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
    // unbind may run only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobile = null;
    target.verifyCode = null;
    target.getVerifyCodeBtn = null;
    target.password = null;

    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;

    this.target = null;
  }
}
