/*
 * Builds the settings screen and routes its taps. The teacher section is shown only when the
 * logged-in user's type is 0. Taps on the six bound views reach onClick, which opens the day or
 * week time-slot screens, the video upload, the password editor or the about page in a web view.
 * Logout runs only after the user confirms in a dialog.
 */
package com.tortatia.android.teacher.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.QinTongApplication;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.activity.login.LoginActivity;
import com.tortatia.android.teacher.activity.profile.EditPasswordActivity;
import com.tortatia.android.teacher.activity.profile.UploadVideoActivity;
import com.tortatia.android.teacher.activity.timeslot.TimeSlotDayActivity;
import com.tortatia.android.teacher.activity.timeslot.TimeSlotWeekActivity;
import com.tortatia.android.teacher.browser.WebViewActivity;
import com.tortatia.android.teacher.manager.UserManager;
import com.zero.commonLibrary.dialog.NormalDialog;

public class SettingActivity extends QinTongBaseActivity<UserManager> {
    @Override
    public UserManager getManager() {
        // Each call builds a new UserManager bound to this activity.
        return new UserManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the binding looks up the views that the
        // layout has just inflated.
        ButterKnife.bind(this);
        setTitle("设置");
        // A user type of 0 shows teacher_layout and any other value hides it.
        if (manager.getLoginUser().getUser().getUserType() == 0) {
            findViewById(R.id.teacher_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.teacher_layout).setVisibility(View.GONE);
        }
    }

    /**
     * These six ids are wired by SettingActivity_ViewBinding, and the switch below tells them
     * apart by view id.
     */
    @OnClick({R.id.timeslot, R.id.video, R.id.password, R.id.about, R.id.logout, R.id.timeslot_week})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.timeslot:
                startActivity(TimeSlotDayActivity.class);
                break;
            case R.id.timeslot_week:
                startActivity(TimeSlotWeekActivity.class);
                break;
            case R.id.video:
                startActivity(UploadVideoActivity.class);
                break;
            case R.id.password:
                startActivity(EditPasswordActivity.class);
                break;
            case R.id.about:
                // The about page is not a screen of its own here: WebViewActivity loads the
                // address passed as the "url" extra.
                intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.app-site.example/app/about");
                startActivity(intent);
                break;
            case R.id.logout:
                // Only the right button gets a listener here, so the logout steps run only after
                // the user confirms.
                new NormalDialog().setTitle("           确定退出登录？            ").setLeftText("取消").setRightText("确定")
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The steps run in order: the manager logs out, the application closes
                            // its other activities and destroys its IM message manager, then
                            // LoginActivity starts and this activity finishes, so Back does not
                            // return to settings.
                            manager.logout();
                            ((QinTongApplication) QinTongApplication.getInstance()).exitAllButLastOne();
                            ((QinTongApplication) QinTongApplication.getInstance()).getImMessageManager().destroy();
                            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).show(getSupportFragmentManager(),
                        "logout_dialog");
                break;
        }
    }
}
