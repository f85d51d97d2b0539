/*
 * Lists teacher check-in records. A record is marked as the header of its day when its sign date
 * differs by month and day from the record above it, so the layout can start a new day group
 * there.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemCheckInRecordBinding;
import com.tortatia.android.teacher.model.TeacherCheckInModel;
import com.zero.commonLibrary.util.DateTimeUtils;

public class DailyCheckInAdapter extends QinTongBaseAdapter<ItemCheckInRecordBinding, TeacherCheckInModel> {

    public DailyCheckInAdapter(Context context) {
        super(context);
    }

    @Override
    public void setViewData(ItemCheckInRecordBinding binding, int position) {
        TeacherCheckInModel model = getItem(position);
        // The first row always starts a group. Later rows compare "MM-dd" strings: 03-05 followed
        // by 03-06 marks the second as a header, while two 03-05 records do not. The flag is
        // stored on the model and is only ever set to true here.
        if (0 == position) {
            model.setHeaderOfDailyRecord(true);
        } else {
            TeacherCheckInModel previous = getItem(position - 1);
            String previousTime = DateTimeUtils.formatDate(previous.getSignDate(), "MM-dd");
            String currTime = DateTimeUtils.formatDate(model.getSignDate(), "MM-dd");
            if (!previousTime.equals(currTime)) {
                model.setHeaderOfDailyRecord(true);
            }
        }

        binding.setCheckInRecord(model);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_in_record;
    }
}
