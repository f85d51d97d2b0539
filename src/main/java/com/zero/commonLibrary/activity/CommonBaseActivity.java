package com.zero.commonLibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zero.commonLibrary.log.Logger;
import com.zero.commonLibrary.manager.CommonBaseManager;

/**
 * Base activity: builds its manager in onCreate, before the subclass goes on.
 */
public abstract class CommonBaseActivity<Manager extends CommonBaseManager> extends AppCompatActivity {
    protected Manager manager;
    protected Logger logger = Logger.getLogger(getClass());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null for screens that need no manager.
        manager = getManager();
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public abstract Manager getManager();

    public abstract void hideActionBar();

    public abstract void showActionBar();
}
