/*
 * Hosts one fragment, chosen by the int extra "jump_fragment" through FragmentType.getClass, in
 * frame_layout. The fragment is created by reflection and gets the whole intent extras as its
 * arguments. If no class is found or creating it throws, the activity finishes at once. Activity
 * results and both back paths go to the first fragment in the fragment manager. That fragment can
 * keep the back action by returning true from onBackClick.
 */
package com.tortatia.android.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.constants.FragmentType;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.utils.ActivityUtils;
import com.zero.commonLibrary.manager.CommonBaseManager;

/**
 * 多个fragment的创建入口
 */

public class FragmentActivity extends QinTongBaseActivity<CommonBaseManager> {

    /**
     * Set to true only after the fragment has been added, so any earlier failure leaves it false.
     */
    private boolean isOk = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        Bundle bundle = getIntent().getExtras();
        Class fragmentClass = FragmentType.getClass(bundle.getInt("jump_fragment"));
        if (fragmentClass != null) {
            try {
                Fragment fragment = (Fragment) fragmentClass.newInstance();
                // The same extras bundle is passed on, so the fragment also sees "jump_fragment"
                // and every other extra.
                fragment.setArguments(bundle);
                ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.frame_layout);
                isOk = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Finishing here covers both cases: no class for the given type, and an exception while
        // creating the fragment.
        if (!isOk) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackClick(View v) {
        // The fragment returns true when it has handled the back action itself; only on false does
        // the default back action run.
        if (!((QinTongBaseFragment)getSupportFragmentManager().getFragments().get(0)).onBackClick()) {
            super.onBackClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the header back button.
        if (!((QinTongBaseFragment)getSupportFragmentManager().getFragments().get(0)).onBackClick()) {
            super.onBackPressed();
        }
    }

    @Override
    public CommonBaseManager getManager() {
        return null;
    }

}
