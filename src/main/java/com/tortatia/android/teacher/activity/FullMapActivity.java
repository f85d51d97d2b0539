/*
 * Shows a GuideMapFragment for one location taken from the intent, with a "导航" label in the header
 * that starts navigation. The intent extras x, y and ADDRESS become the fragment's lat, lng and
 * title arguments.
 */
package com.tortatia.android.teacher.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.utils.ActivityUtils;
import com.zero.common.location.GuideMapFragment;
import com.zero.commonLibrary.manager.CommonBaseManager;

public class FullMapActivity extends QinTongBaseActivity {

    private GuideMapFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_map);
        this.setTitle("地图");
        TextView label = new TextView(this);
        label.setText("导航");
        label.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setRightView(label);
        fragment = new GuideMapFragment();
        Bundle bundle = new Bundle();
        // Extra "x" is stored as latitude and "y" as longitude; a missing extra gives 0.
        bundle.putDouble("lat", getIntent().getDoubleExtra("x", 0));
        bundle.putDouble("lng", getIntent().getDoubleExtra("y", 0));
        bundle.putString("title", getIntent().getStringExtra("ADDRESS"));
        fragment.setArguments(bundle);
        ActivityUtils.addFragment(getSupportFragmentManager(), fragment, R.id.map);
    }

    @Override
    public void onHeadRightViewClick() {
        super.onHeadRightViewClick();
        // The fragment is created in onCreate, so this header click depends on onCreate having run
        // first.
        fragment.jump2Guide();
    }

    @Override
    public CommonBaseManager getManager() {
        return null;
    }
}
