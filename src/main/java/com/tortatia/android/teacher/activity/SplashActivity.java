/*
 * Shows a splash picture while a fixed timer runs, then moves on. The picture request and the
 * timer do not depend on each other. The timer starts at once and reads the login state only when
 * it fires, so a slow or failed picture never delays navigation.
 */
package com.tortatia.android.teacher.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tortatia.android.teacher.QinTongApplication;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.activity.login.LoginActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.UserManager;
import com.tortatia.android.teacher.model.SplashImageListModel;

/**
 * 启动页: shows the splash picture for this screen size, then opens the main tabs for a
 * logged-in user or else the login screen.
 */
public class SplashActivity extends QinTongBaseActivity<UserManager> implements SimpleCallback<SplashImageListModel> {

    /**
     * Milliseconds the splash stays before navigating.
     */
    private static final int SPLASH_TIME = 2000;

    private SimpleDraweeView image;

    @Override
    public UserManager getManager() {
        return new UserManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideActionBar();
        image = (SimpleDraweeView) findViewById(R.id.image);
        // Device info and the location stored by an earlier run.
        ((QinTongApplication) QinTongApplication.getInstance()).fillDeviceId();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sends the screen size in pixels so the answer can match this device; the result arrives
        // in onSuccess.
        manager.getSplashImage(dm.widthPixels, dm.heightPixels, this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // finish removes the splash, so Back from the next screen does not return here.
                startActivity(manager.hasLogin() ? MainActivity.class : LoginActivity.class);
                finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    public void onSuccess(SplashImageListModel model) {
        // Only the first URL is used. A null model, or a null or empty list, leaves the image as
        // it is.
        if (model != null && model.getList() != null && model.getList().length > 0) {
            image.setImageURI(model.getList()[0]);
        }
    }
}
