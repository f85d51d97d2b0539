/*
 * Binds LoginActivity's two input fields and its login button for ButterKnife.bind in onCreate.
 * The constructor fills the fields and forwards button clicks; unbind clears them and detaches the
 * listener, and may run only once.
 */
package com.tortatia.android.teacher.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View loginClickView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view is not
        // an EditText.
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        loginClickView = view;
        // The clicked view is ignored because LoginActivity.onClick takes no arguments; debouncing
        // drops rapid repeat taps so login is not sent twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mobile = null;
        target.password = null;

        loginClickView.setOnClickListener(null);
        loginClickView = null;

        this.target = null;
    }
}
