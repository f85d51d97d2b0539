/*
 * Runs the login screen: it checks the phone number and password fields, calls UserManager.login
 * with this activity as the callback, and on success opens MainActivity. The manager is created in
 * getManager and used through the inherited manager field.
 */
package com.tortatia.android.teacher.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.UserManager;
import com.tortatia.android.teacher.model.LoginUserModel;
import com.zero.commonLibrary.util.ToastUtils;

public class LoginActivity extends QinTongBaseActivity<UserManager> implements SimpleCallback<LoginUserModel> {
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.password)
    EditText password;

    @Override
    public UserManager getManager() {
        return new UserManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        hideActionBar();
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone not
     * exactly 11 characters, then empty password. Only the length is checked, not whether the
     * characters are digits.
     */
    @OnClick(R.id.login)
    public void onClick() {
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        if (mobile.getText().toString().length() != 11) {
            ToastUtils.show(this, "请输入正确的手机号！");
            return;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtils.show(this, "请输入密码");
            return;
        }

        // The outcome arrives through this activity's SimpleCallback methods.
        manager.login(mobile.getText().toString(), password.getText().toString(), this);
    }

    /**
     * finish removes the login screen, so pressing back from MainActivity does not return here.
     */
    @Override
    public void onSuccess(LoginUserModel value) {
        startActivity(MainActivity.class);
        finish();
    }
}
