/*
 * Shows a static screen, titled as waiting for review approval, with no input or actions.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.os.Bundle;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.zero.commonLibrary.manager.CommonBaseManager;

public class WaitAuditActivity extends QinTongBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_audit);
        setTitle("等待审核通过");
    }

    @Override
    public CommonBaseManager getManager() {
        return null;
    }
}
