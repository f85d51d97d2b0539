/*
 * Lists lessons and passes the processing flag to every row's binding. A tap opens
 * LessonDetailActivity with the tapped lesson under the "lesson" extra.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.databinding.ItemLessonBinding;
import com.tortatia.android.teacher.model.LessonModel;

public class LessonAdapter extends QinTongBaseAdapter<ItemLessonBinding, LessonModel> {

    /**
     * Fixed by the constructor; the layout reads it through setProcessing, so every row renders in
     * the same mode.
     */
    private boolean isProcessing = true;

    public LessonAdapter(Context context, boolean isProcessing) {
        super(context);
        this.isProcessing = isProcessing;
    }

    @Override
    public void setViewData(ItemLessonBinding binding, final int position) {
        binding.setLesson(getItem(position));
        binding.setProcessing(isProcessing);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the teacher leave status and the user leave status both equal 100, the tap
                // is ignored and no detail screen opens; any other combination goes on.
                if (getItem(position).getLessonLeaveTeacherStatus() == 100 &&
                        getItem(position).getLessonLeaveUserStatus() == 100) {
                    return;
                }
                Intent intent = new Intent(context, LessonDetailActivity.class);
                // The item is looked up from the current list at click time, using the position
                // captured at bind time.
                intent.putExtra("lesson", getItem(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lesson;
    }
}
