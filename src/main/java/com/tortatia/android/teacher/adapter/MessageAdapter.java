/*
 * Lists messages, with two gestures per row. A long press opens a confirm dialog; its confirm
 * button asks StaffInfoManager to delete the message on the server, and on success removes the row
 * locally and refreshes. A tap follows the message's openUrl only when it is a lesson-detail link:
 * the lesson is fetched by id through LessonManager and then shown in LessonDetailActivity. The
 * right arrow is visible only when openUrl is non-empty.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.databinding.ItemMessageBinding;
import com.tortatia.android.teacher.manager.LessonManager;
import com.tortatia.android.teacher.manager.StaffInfoManager;
import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.model.MessageModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.dialog.NormalDialog;

public class MessageAdapter extends QinTongBaseAdapter<ItemMessageBinding, MessageModel> {
    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public void setViewData(final ItemMessageBinding binding, final int position) {
        binding.setMessage(getItem(position));
        binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is shown through the host's support fragment manager, so the context
                // must be a QinTongBaseActivity.
                new NormalDialog()
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setTitle("删除该消息？")
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new StaffInfoManager(v.getContext())
                                        .deleteMsg(getItem(position).getMsgId(),
                                                new SimpleCallback<ApiResponse>() {
                                                    @Override
                                                    public void onSuccess(ApiResponse response) {
                                                        // The local row is removed only from onSuccess,
                                                        // after the server call succeeds, and
                                                        // notifyDataSetChanged then redraws the list.
                                                        getDataList().remove(position);
                                                        notifyDataSetChanged();
                                                    }
                                                });
                            }
                        }).show(((QinTongBaseActivity) context).getSupportFragmentManager(), "dialog");
                // Returning true consumes the long press, so the row's normal click listener does
                // not also fire.
                return true;
            }
        });

        // The arrow shows whenever there is an openUrl; the click acts only on a lesson-detail
        // link.
        binding.rightIcon.setVisibility(TextUtils.isEmpty(getItem(position).getOpenUrl()) ? View.GONE : View.VISIBLE);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String openUrl = getItem(position).getOpenUrl();
                if (!TextUtils.isEmpty(openUrl) && openUrl.matches("qintongstaff://lessondetail\\?id=\\d+")) {
                    int lessonId = Integer.parseInt(openUrl.substring("qintongstaff://lessondetail?id=".length()));
                    // The lesson is loaded from the server before the detail screen opens, and the
                    // activity starts only from onSuccess.
                    new LessonManager(context).getLessonDetail(lessonId, new SimpleCallback<LessonModel>() {
                        @Override
                        public void onSuccess(LessonModel lesson) {
                            Intent intent = new Intent(context, LessonDetailActivity.class);
                            intent.putExtra("lesson", lesson);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }
}
