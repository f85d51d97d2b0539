/*
 * Lists the lessons of a package, passing the processing flag to each row. A tap opens
 * LessonDetailActivity with the tapped lesson.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.databinding.ItemPackageLessonBinding;
import com.tortatia.android.teacher.model.LessonModel;
import com.zero.commonLibrary.util.DeviceUtils;

public class PackageLessonAdapter extends QinTongBaseAdapter<ItemPackageLessonBinding, LessonModel> {

    private boolean processing = true;

    public PackageLessonAdapter(Context context, boolean processing) {
        super(context);
        this.processing = processing;
    }

    @Override
    public void setViewData(ItemPackageLessonBinding binding, final int position) {
        binding.setProcessing(processing);
        binding.setLesson(getItem(position));
        // Only the first row gets 30dp of top padding. Every other row is set to 0 explicitly,
        // because a recycled view may still carry the padding it had at position 0.
        binding.getRoot().setPadding(0, 0 == position ? DeviceUtils.dp2px(30 ) : 0, 0, 0);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lesson is read from the list at tap time, using the position captured when
                // the row was bound.
                Intent intent = new Intent(context, LessonDetailActivity.class);
                intent.putExtra("lesson", getItem(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_package_lesson;
    }
}
