/*
 * Lets the user reset a password by phone. The user first requests a verification code, then
 * submits that code, the mobile number and a new password through UserManager.updatePassword, and
 * the screen closes on success. The resend countdown lives in SharedPreferences under
 * "verify_code_time". setTime reads it, disables the button and posts a delayed message.
 * CodeTimeHandler writes the count minus one and calls setTime again, giving one tick per second
 * until the count reaches 0. Because the count is stored rather than held in memory, onCreate's
 * call to setTime resumes whatever count was left.
 */
package com.tortatia.android.teacher.activity.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.UserManager;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.manager.SharedPreferencesManager;
import com.zero.commonLibrary.util.ToastUtils;

import java.lang.ref.WeakReference;

public class EditPasswordActivity extends QinTongBaseActivity<UserManager> {

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.verify_code)
    EditText verifyCode;
    @BindView(R.id.get_verify_code_btn)
    Button getVerifyCodeBtn;
    @BindView(R.id.password)
    EditText password;

    /**
     * The message `what` code that marks countdown ticks; CodeTimeHandler only reacts to messages
     * carrying it.
     */
    private int CODE_TIME = 1;

    private CodeTimeHandler handler;
    /**
     * Set in onDestroy so that setTime stops posting further ticks once the screen is gone.
     */
    private boolean cancelRegister = false;

    @Override
    public UserManager getManager() {
        return new UserManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        ButterKnife.bind(this);

        setTitle("修改密码");

        // The handler must exist before setTime runs, because setTime posts to it whenever the
        // stored count is above 0.
        handler = new CodeTimeHandler(this);
        // If a stored count remains (for example 42), the button opens disabled showing 42 and the
        // countdown continues; at 0 or with no stored value it opens enabled.
        setTime();
    }

    private void getCode() {
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            ToastUtils.show(this, getString(R.string.account_input_mobile));
            return;
        }
        // Only a successful send writes 60 and starts the countdown, so on failure the button
        // stays enabled for another try.
        manager.sendPhoneVerify(mobile.getText().toString(), 1, new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                SharedPreferencesManager.getInstance(EditPasswordActivity.this).saveData("verify_code_time", 60);
                setTime();
            }
        });
    }

    @OnClick({R.id.get_verify_code_btn, R.id.reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code_btn:
                getCode();

                break;
            case R.id.reset:
                reset();
                break;
        }
    }

    /**
     * The fields are checked in the order mobile, code, password. The first empty one shows its
     * prompt and no request is sent.
     */
    private void reset() {
        if (TextUtils.isEmpty(mobile.getText().toString())) {
            ToastUtils.show(this, getString(R.string.account_input_mobile));
            return;
        }
        if (TextUtils.isEmpty(verifyCode.getText().toString())) {
            ToastUtils.show(this, getString(R.string.account_input_verify_code));
            return;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtils.show(this, getString(R.string.account_input_password));
            return;
        }
        // Arguments go in the order code, mobile, password. The screen closes only from onSuccess.
        manager.updatePassword(verifyCode.getText().toString(), mobile.getText().toString(),
                password.getText().toString(), new SimpleCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        ToastUtils.show(EditPasswordActivity.this, "修改成功");
                        finish();
                    }
                });
    }

    /**
     * Each call either ends the countdown or schedules exactly one next tick. Trace: 60 is stored,
     * so the button shows 60; a second later the handler saves 59 and calls back here; when the
     * stored value reaches 0, the button is re-enabled.
     */
    private void setTime() {
        if (cancelRegister) {
            return;
        }
        int lastTime = SharedPreferencesManager.getInstance(this).getValue("verify_code_time", 0);
        if (lastTime <= 0) {
            getVerifyCodeBtn.setEnabled(true);
            getVerifyCodeBtn.setText(getString(R.string.account_get_verify_code));
        } else {
            getVerifyCodeBtn.setEnabled(false);
            getVerifyCodeBtn.setText(getString(R.string.account_verify_time, lastTime));
            // The current count travels in msg.obj, so the handler can write count - 1 without
            // reading the preferences again.
            Message message = handler.obtainMessage(CODE_TIME, lastTime);
            handler.sendMessageDelayed(message, 1000);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRegister = true;
    }

    /**
     * Static and holding only a WeakReference, so queued delayed messages do not keep a destroyed
     * activity reachable.
     */
    static class CodeTimeHandler extends Handler {
        private WeakReference<EditPasswordActivity> activity;

        public CodeTimeHandler(EditPasswordActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The handler stops here if the activity has been collected; otherwise the tick is
            // saved and setTime decides whether to continue.
            if (activity == null || activity.get() == null) return;
            if (msg.what == activity.get().CODE_TIME) {
                SharedPreferencesManager.getInstance(activity.get()).saveData("verify_code_time", (int) msg.obj - 1);
                activity.get().setTime();
            }
        }
    }
}
