/*
 * Shows one lesson to a teacher and runs the actions a teacher can take on it. onCreate shows the
 * LessonModel passed in the intent and asks LessonManager for the full detail. onSuccess then
 * replaces the model, attaches the click listeners and builds the picture pager, the homework and
 * note picture grids, the action buttons and the press-to-talk recorder. Most server actions go
 * through the manager with a SimpleCallback whose onSuccess edits the shared lessonModel, then
 * rebinds it or reruns showBtnText, so lessonModel is the single state every handler reads and
 * writes. Audio comments are recorded through handler messages, uploaded with TXUGCPublish after a
 * signature is fetched, and the returned URL is submitted to the server.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatia.android.commom.SelectStringDialog;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.FullMapActivity;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.SimpleImageAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.databinding.ActivityLessonDetailBinding;
import com.tortatia.android.teacher.dialog.SelectCalenderTimeDialog;
import com.tortatia.android.teacher.info.CourseTime;
import com.tortatia.android.teacher.manager.LessonManager;
import com.tortatia.android.teacher.manager.VideoManager;
import com.tortatia.android.teacher.model.AudioModel;
import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.activity.PhotosActivity;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;
import com.zero.commonLibrary.dialog.LoadingFragment;
import com.zero.commonLibrary.dialog.NormalDialog;
import com.zero.commonLibrary.fragment.PhotoItemFragment;
import com.zero.commonLibrary.image.ImageUtils;
import com.zero.commonLibrary.util.DateTimeUtils;
import com.zero.commonLibrary.util.FilePathUtils;
import com.zero.commonLibrary.util.RecorderUtil;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.util.videoupload.TXUGCPublish;
import com.zero.commonLibrary.util.videoupload.TXUGCPublishTypeDef;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own callback for the detail request, view clicks, the leave-reason picker,
 * the time-change dialog and the upload listener, so all those results arrive in methods of this
 * class and share its fields.
 */
public class LessonDetailActivity extends QinTongBaseActivity<LessonManager> implements SimpleCallback<LessonModel>, View.OnClickListener,
        SelectStringDialog.SelectStringListener, SelectCalenderTimeDialog.ChangeTimeCallback, TXUGCPublishTypeDef.ITXVideoPublishListener {

    /**
     * Holds the intent copy at first and is replaced by the server response in onSuccess.
     * Callbacks mutate this instance in place, and showBtnText and data binding read it back, so
     * any new handler must edit this object and not a copy.
     */
    private LessonModel lessonModel;
    /**
     * A new dialog is created for each upload in saveAudioComment and dismissed in
     * onPublishComplete.
     */
    private LoadingFragment uploadBar;
    /**
     * Singleton used for both recording and playback. It stays null until the detail request
     * succeeds, which is why the playback and teardown paths check it before use.
     */
    private RecorderUtil recorderUtil;
    private ViewPagerFragmentAdapter adapter;
    private ActivityLessonDetailBinding binding;
    /**
     * One indicator dot per music picture, in the same order as the pager pages, so onPageSelected
     * can check the dot at the page's position.
     */
    private List<RadioButton> radioButtons;
    /**
     * Reasons offered by the leave dialog. select() looks the reason up by index, so the order
     * added in onCreate must match what the dialog shows.
     */
    private List<String> leaveRemarkList = new ArrayList<>();

    private SimpleImageAdapter homeworkPicAdapter;
    private SimpleImageAdapter notePicAdapter;

    /**
     * Hours before the start during which the leave and edit-time buttons are disabled. Where it
     * is used it is multiplied out to milliseconds, e.g. 4*60*60*1000 = 14,400,000.
     */
    private int EDIT_TIME_HOURS = 4;
    /**
     * Milliseconds before the start (15 minutes = 900,000) from which a lesson can be started from
     * this screen.
     */
    private int ALLOW_LIVE_PLAY_TIME_GAP = 15 * 60 * 1000;
    /**
     * Milliseconds after the start (45 minutes = 2,700,000) during which the start label stays.
     * Past that, the third button offers completing the lesson.
     */
    private int LESSON_RANGE = 45 * 60 * 1000;

    /**
     * Built lazily on the first playback and reused after that. The playback-finished callback
     * ends it.
     */
    private AnimatorSet audioAnimSet = null;
    /**
     * Set when a recording starts or from the 105 activity result. saveAudioComment reads it as
     * the upload path.
     */
    private String commentAudioFilePath;
    /**
     * Taken from RecorderUtil after recording, or from the result intent. Values under 2 are
     * rejected before upload, and the value is sent with the submitted comment.
     */
    private int commentAudioDuration;
    private long startRecordTime;
    private long endRecordTime;
    /**
     * Cleared while the finger is outside the talk button. The end message then still stops the
     * recorder but discards the take instead of uploading it.
     */
    private boolean needToRecord = true;

    /**
     * Message codes posted from the mask's touch listener. Start and stop run through the handler
     * queue in the order the touches arrived.
     */
    private final static int MSG_RECORD_START = 0x1;
    private final static int MSG_RECORD_END = 0x2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_RECORD_START: {
                    // The file is named after the current time in milliseconds, so each take gets
                    // a new path in the cache folder instead of overwriting the last one.
                    commentAudioFilePath = FilePathUtils.getCacheFolder() + File.separator + System.currentTimeMillis() + ".aac";
                    recorderUtil.startRecord(commentAudioFilePath);
                    startRecordTime = System.currentTimeMillis();
                    break;
                }
                case MSG_RECORD_END: {
                    // The recorder is stopped in every case, including a cancelled take. Only the
                    // upload depends on needToRecord.
                    recorderUtil.finishRecord();
                    if (needToRecord) {
                        endRecordTime = System.currentTimeMillis();
                        commentAudioDuration = recorderUtil.getRecordDuration();
                        // A take shorter than 2 gets a toast and is dropped. Otherwise it goes
                        // straight to upload with no confirmation step.
                        if (commentAudioDuration < 2)
                            ToastUtils.show(LessonDetailActivity.this, "录音时间太短！");
                        else
                            saveAudioComment();
                    }
                }
            }
        }
    };

    @Override
    public LessonManager getManager() {
        return new LessonManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lesson_detail);

        // The intent must carry a LessonModel under "lesson"; otherwise the next line fails. The
        // title shows the customer name until the detail arrives.
        lessonModel = (LessonModel) getIntent().getSerializableExtra("lesson");
        setTitle(lessonModel.getCustName());

        // Puts a menu icon in the header. Its taps arrive in onHeadRightViewClick.
        ImageView rightView = new ImageView(this);
        rightView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightView.setImageResource(R.drawable.ic_lesson_menu);
        setRightView(rightView);

        binding.setLesson(lessonModel);
        // Requests the full lesson with this activity as callback. Until onSuccess runs, no click
        // listeners are attached and the buttons do nothing.
        manager.getLessonDetail(lessonModel.getLessonId(), this);
        // The order here fixes the indexes that select() receives from the leave dialog.
        leaveRemarkList.add("教师原因");
        leaveRemarkList.add("学员原因");
        leaveRemarkList.add("其他原因");

        forceStartLocation();
    }

    @Override
    public void onSuccess(LessonModel response) {
        // The server's model replaces the intent copy, and the title switches from the customer
        // name to the lesson title.
        this.lessonModel = response;
        setTitle(response.getLessonTitle());
        binding.setLesson(lessonModel);

        binding.btn1.setOnClickListener(this);
        binding.btn2.setOnClickListener(this);
        binding.btn3.setOnClickListener(this);
        binding.editHomework.setOnClickListener(this);
        binding.editNote.setOnClickListener(this);
        binding.call.setOnClickListener(this);
        binding.map.setOnClickListener(this);
        binding.startAudioComment.setOnClickListener(this);
        binding.audioCommentContent.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
        binding.agreeLeave.setOnClickListener(this);
        binding.refuseLeave.setOnClickListener(this);

        // Must be set before the record and playback paths run. Those paths are only reachable
        // through the listeners attached in this method.
        recorderUtil = RecorderUtil.getInstance();
        initMusicPicPager();
        initHomeworkAndNotePics();
        showBtnText();
        initCommentRecord();
    }

    /**
     * Sets up two three-column grids, one for homework pictures and one for teaching note
     * pictures. Tapping an image opens PhotosActivity with every URL of that set and the tapped
     * index.
     */
    private void initHomeworkAndNotePics() {
        homeworkPicAdapter = new SimpleImageAdapter(this);
        notePicAdapter = new SimpleImageAdapter(this);
        homeworkPicAdapter.setCallback(new SimpleImageAdapter.Callback() {
            @Override
            public void browserImage(int index) {
                ArrayList<CharSequence> picUrlList = new ArrayList<>();
                // Nothing is opened when the set is null or empty.
                if (lessonModel.getHomeworkPics() == null || lessonModel.getHomeworkPics().length == 0) {
                    return;
                }
                for (PicModel pic : lessonModel.getHomeworkPics()) {
                    picUrlList.add(pic.getPicUrl());
                }
                Intent intent = new Intent(LessonDetailActivity.this, PhotosActivity.class);
                intent.putCharSequenceArrayListExtra("pic_url", picUrlList);
                intent.putExtra("cur_index", index);
                startActivity(intent);
            }
        });
        notePicAdapter.setCallback(new SimpleImageAdapter.Callback() {
            @Override
            public void browserImage(int index) {
                ArrayList<CharSequence> picUrlList = new ArrayList<>();
                // Same handling as the homework grid, but reading the note pictures.
                if (lessonModel.getNotePics() == null || lessonModel.getNotePics().length == 0) {
                    return;
                }
                for (PicModel pic : lessonModel.getNotePics()) {
                    picUrlList.add(pic.getPicUrl());
                }
                Intent intent = new Intent(LessonDetailActivity.this, PhotosActivity.class);
                intent.putCharSequenceArrayListExtra("pic_url", picUrlList);
                intent.putExtra("cur_index", index);
                startActivity(intent);
            }
        });
        // Each RecyclerView needs its own layout manager, hence two identical ones.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3,  OrientationHelper.VERTICAL, false);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3,  OrientationHelper.VERTICAL, false);
        binding.homeworkPics.setLayoutManager(layoutManager1);
        binding.notePics.setLayoutManager(layoutManager2);
        binding.homeworkPics.setAdapter(homeworkPicAdapter);
        binding.notePics.setAdapter(notePicAdapter);
        refreshHomeworkPics();
        refreshNotePics();
    }

    /**
     * Rebuilds the grid from the model's current array. onActivityResult calls it again after the
     * edit screens return.
     */
    private void refreshHomeworkPics() {
        homeworkPicAdapter.clearData();
        homeworkPicAdapter.addData(lessonModel.getHomeworkPics());
    }

    private void refreshNotePics() {
        notePicAdapter.clearData();
        notePicAdapter.addData(lessonModel.getNotePics());
    }

    /**
     * Builds one pager page and one indicator dot per music picture. With an empty array the pager
     * gets no adapter and no listener. getPics() must return an array, not null.
     */
    private void initMusicPicPager() {
        if (lessonModel.getPics().length <= 0)
            return;
        radioButtons = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < lessonModel.getPics().length; i++) {
            PhotoItemFragment fragment = new PhotoItemFragment();
            fragment.setData(lessonModel.getPics()[i].getPicUrl());
            fragmentList.add(fragment);
            RadioButton button = new RadioButton(this);
            button.setButtonDrawable(R.drawable.selector_pic_tab);
            RadioGroup.LayoutParams radioButtonLp = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            radioButtonLp.leftMargin = 3;
            radioButtonLp.rightMargin = 3;
            button.setLayoutParams(radioButtonLp);
            // The dots only indicate position; the pager listener decides which one is checked.
            button.setClickable(false);
            binding.musicPicIndicator.addView(button);
            radioButtons.add(button);
            radioButtons.get(0).setChecked(true);
        }
        adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        binding.lessonMusicPic.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one, so swiping back over recent
        // pictures does not recreate their fragments.
        binding.lessonMusicPic.setOffscreenPageLimit(3);
        binding.lessonMusicPic.setCurrentItem(0);
        binding.lessonMusicPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position indexes the dot directly, because both lists were filled in
                // the same loop.
                radioButtons.get(position).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets each action button's text and enabled state from the model flags and the time left
     * until the lesson. It is rerun after the callbacks that change the model. Lesson time strings
     * must match yyyy-MM-dd HH:mm for every parse here.
     */
    private void showBtnText() {
        binding.btn1.setText(lessonModel.getLeaveBtnTxt());
        // && binds tighter than ||, so the leave button is disabled when the flag is 0, or when it
        // is 1 with under four hours to go. Example: a lesson 3 hours away gives 10,800,000 ms,
        // below 14,400,000, so the button is disabled.
        if (lessonModel.getLeaveBtnAvail() == 1 && DateTimeUtils.parseTime(lessonModel.getLessonTime(), "yyyy-MM-dd HH:mm").getTime() - new Date().getTime() < EDIT_TIME_HOURS*60*60*1000 || lessonModel.getLeaveBtnAvail() == 0)
            setDisable(binding.btn1);
        // Any flag value other than 0 or 1 hides the leave button altogether.
        if (lessonModel.getLeaveBtnAvail() != 0 && lessonModel.getLeaveBtnAvail() != 1)
            binding.btn1.setVisibility(View.GONE);

        // Type 30 is what a successful acceptTime sets, and the button is greyed out for it.
        if (lessonModel.getEditBtnType() == 30) {
            setDisable(binding.btn2);
        }
        binding.btn2.setText(lessonModel.getEditBtnTxt());

        if (lessonModel.getLessonTeacherStatus() == 0) {
            // Milliseconds until the start; negative once the lesson has begun.
            long diff = DateTimeUtils.parseTime(lessonModel.getLessonTime(), "yyyy-MM-dd HH:mm").getTime() - System.currentTimeMillis();
            // More than 15 minutes before the start, the button is disabled.
            if (diff > ALLOW_LIVE_PLAY_TIME_GAP) {
                binding.btn3.setText("未到上课时间");
                setDisable(binding.btn3);
            } else if (diff > 0 - LESSON_RANGE && diff < ALLOW_LIVE_PLAY_TIME_GAP) {
                if (lessonModel.getLessonMethod() == 2 || lessonModel.getLessonMethod() == 3) {
                    binding.btn3.setText("开始授课");
                    binding.btn3.setEnabled(true);
                } else {
                    binding.btn3.setText("未到上课时间");
                    setDisable(binding.btn3);
                }
            } else {
                // Outside that window the button offers completion. onClick still requires the
                // start time to have passed before it calls completeLesson.
                binding.btn3.setText("完成课时");
                binding.btn3.setEnabled(true);
            }
        } else if (lessonModel.getLessonTeacherStatus() == 99) {
            // Status 99 is what a successful completeLesson sets; the button shows a waiting label
            // and is disabled.
            binding.btn3.setText("等待评价");
            setDisable(binding.btn3);
        } else if (lessonModel.getLessonTeacherStatus() == -99) {
            binding.btn3.setText("课程已取消");
        } else if (lessonModel.getLessonTeacherStatus() == 100) {
            binding.btn3.setText("已完成");
            setDisable(binding.btn3);
        }

        // The tag is visible only while the lesson start is still in the future.
        if (DateTimeUtils.parseTime(lessonModel.getLessonTime(), "yyyy-MM-dd HH:mm").after(new Date())) {
            binding.tag.setVisibility(View.VISIBLE);
        } else {
            binding.tag.setVisibility(View.GONE);
        }

        // Within four hours of the start, the edit-time button is disabled whatever the edit type
        // is.
        if (DateTimeUtils.parseTime(lessonModel.getLessonTime(), "yyyy-MM-dd HH:mm").getTime() - new Date().getTime() < EDIT_TIME_HOURS*60*60*1000) {
            setDisable(binding.btn2);
        }
    }

    /**
     * Greys out the background tint and text and disables the view. For btn2 it also replaces the
     * label, so this call must come after any model text is set on btn2 for that label to stay.
     */
    private void setDisable(TextView tv) {
        ViewCompat.setBackgroundTintList(tv, ColorStateList.valueOf(getResources().getColor(R.color.grayless_text)));
        tv.setTextColor(getResources().getColor(R.color.grayless_text));
        tv.setEnabled(false);
        if (tv == binding.btn2)
            tv.setText("已过请假时间");
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btn1) {
            // The chosen reason comes back through select().
            SelectStringDialog dialog = new SelectStringDialog();
            dialog.setContentList(leaveRemarkList);
            dialog.setTitle("紧急请假原因");
            dialog.show(getSupportFragmentManager(), "cancel_lesson_dialog");
        } else if (v == binding.btn2) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                // The time picker opens only for edit type 0 when the start is more than four
                // hours away. A parse failure is caught below, and the click then does nothing.
                if (lessonModel.getEditBtnType() == 0 && df.parse(lessonModel.getLessonTime()).getTime() - new Date().getTime() > EDIT_TIME_HOURS*60*60*1000) {
                    SelectCalenderTimeDialog timeDialog = new SelectCalenderTimeDialog();
                    Bundle b = new Bundle();
                    CourseTime courseTime = new CourseTime(lessonModel.getCourseName(), lessonModel.getProcNum());
                    courseTime.setCourseTime(df.parse(lessonModel.getLessonTime()));
                    b.putSerializable("course_time", courseTime);
                    timeDialog.setArguments(b);
                    timeDialog.setCallback(this);
                    timeDialog.show(getSupportFragmentManager(), "calender_dialog");
                } else if (lessonModel.getEditBtnType() == 10) {
                    // Type 10 is set by changeTime after a new time is requested. Cancelling
                    // returns the button to type 0 and redraws the buttons.
                    manager.cancelUpdateTime(lessonModel.getLessonId(), new SimpleCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            lessonModel.setEditBtnTxt("修改时间");
                            lessonModel.setEditBtnType(0);
                            showBtnText();
                        }
                    });
                } else if (lessonModel.getEditBtnType() == 20) {
                    // Type 20 is accepted here and becomes 30, which showBtnText then disables.
                    manager.acceptTime(lessonModel.getLessonId(), new SimpleCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            lessonModel.setEditBtnTxt("已确认");
                            lessonModel.setEditBtnType(30);
                            showBtnText();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == binding.btn3) {
            if (lessonModel != null) {
                if (lessonModel.getLessonTeacherStatus() == 0) {
                    // Completion needs both the completion label and a start time in the past. On
                    // success the status moves to 99 and the buttons are redrawn.
                    if (DateTimeUtils.parseTime(lessonModel.getLessonTime(), "yyyy-MM-dd HH:mm").before(new Date())&& binding.btn3.getText().equals("完成课时")) {
                        manager.completeLesson(lessonModel.getLessonId(), new SimpleCallback<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                lessonModel.setLessonTeacherStatus(99);
                                showBtnText();
                            }
                        });
                    } else if (binding.btn3.getText().equals("开始授课")) {
                        // Method 3 opens LiveplayActivity and method 2 opens LivePracticeActivity;
                        // showBtnText shows this label only for those two methods. This screen
                        // finishes after launching the live screen.
                        Intent intent = new Intent();
                        if (lessonModel.getLessonMethod() == 3) {
                            intent.setClass(this, LiveplayActivity.class);
                        } else if (lessonModel.getLessonMethod() == 2) {
                            intent.setClass(this, LivePracticeActivity.class);
                        }
                        intent.putExtra("lesson_id", lessonModel.getLessonId());
                        // The course extra is the course name and level name joined with no
                        // separator.
                        intent.putExtra("course", lessonModel.getCourseName() + lessonModel.getCourseLvlName());
                        intent.putExtra("icon", lessonModel.getUserPicUrl());
                        intent.putExtra("user", lessonModel.getCustName());
                        intent.putExtra("package_id", lessonModel.getPackageId());
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } else if (v == binding.editHomework) {
            Intent intent = new Intent(this, EditHomeworkActivity.class);
            intent.putExtra("lesson", lessonModel);
            // Request code 101 is matched in onActivityResult to read back the homework text and
            // picture keys.
            startActivityForResult(intent, 101);
        } else if (v == binding.editNote) {
            Intent intent = new Intent(this, EditTeachingNoteActivity.class);
            intent.putExtra("lesson", lessonModel);
            // Request code 102 brings back the teaching note text and picture keys.
            startActivityForResult(intent, 102);
        } else if (v == binding.map) {
            Intent intent = new Intent(this, FullMapActivity.class);
            intent.putExtra("x", binding.getLesson().getPos_x());
            intent.putExtra("y", binding.getLesson().getPos_y());
            intent.putExtra("ADDRESS", binding.getLesson().getAddress());
            startActivity(intent);
        } else if (v == binding.call) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + lessonModel.getCustPhone()));
            // Without the CALL_PHONE permission, the tap is ignored; no permission request is made
            // here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        } else if (v == binding.startAudioComment) {
            // The tap only changes the label and shows the mask overlay. The recording itself is
            // driven by touches on the mask, set up in initCommentRecord.
            binding.startAudioComment.setText(R.string.press_to_talk);
            binding.mask.setVisibility(View.VISIBLE);
        } else if (v == binding.audioCommentContent) {
            playCommentAudio();
        } else if (v == binding.delete) {
            NormalDialog normalDialog = new NormalDialog();
            normalDialog.setLeftText("取消").setRightText("确认")
                    .setTitle("确认删除语音评论？")
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Stops any playback first. After the server confirms the delete, the
                            // local comment is blanked to an empty URL and zero duration and the
                            // model is rebound.
                            if (recorderUtil != null && recorderUtil.isPlaying())
                                recorderUtil.audioStop();
                            manager.deleteAudioComment(lessonModel.getLessonId(), new SimpleCallback<ApiResponse>() {
                                @Override
                                public void onSuccess(ApiResponse response) {
                                    AudioModel audioModel = lessonModel.getAudioComment();
                                    audioModel.setAudioUrl("");
                                    audioModel.setDuration(0);
                                    binding.setLesson(lessonModel);
                                }
                            });
                        }
                    }).show(getSupportFragmentManager(), "delete_audio_comment_dialog");
        } else if (v == binding.agreeLeave) {
            // Agreeing to the student's leave closes this screen once the server confirms.
            manager.aggreeUserLeave(lessonModel.getLessonId(), new SimpleCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    finish();
                }
            });
        } else if (v == binding.refuseLeave) {
            manager.refuseUserLeave(lessonModel.getLessonId(), new SimpleCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    // A refusal is recorded locally as status -100 and rebound, without reloading
                    // the lesson.
                    lessonModel.setLessonLeaveTeacherStatus(-100);
                    binding.setLesson(lessonModel);
                }
            });
        }
    }

    /**
     * Ignored while audio is already playing. The three wave icons share a 1.8-second cycle
     * repeated forever; their keyframes 0,1,1,1 / 0,0,1,1 / 0,0,0,1 bring the first, second and
     * third to full opacity in turn.
     */
    private void playCommentAudio() {
        if (recorderUtil != null && recorderUtil.isPlaying())
            return;
        if (audioAnimSet == null) {
            Log.i("20180326", "come to initial the animatorset");
            audioAnimSet = new AnimatorSet();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.audioPlayAnim1, "alpha", 0, 1, 1, 1).setDuration(1800);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.audioPlayAnim2, "alpha", 0, 0, 1, 1).setDuration(1800);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(binding.audioPlayAnim3, "alpha", 0, 0, 0, 1).setDuration(1800);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            animator2.setRepeatCount(ValueAnimator.INFINITE);
            animator3.setRepeatCount(ValueAnimator.INFINITE);
            audioAnimSet.playTogether(animator1, animator2, animator3);
            audioAnimSet.setInterpolator(new LinearOutSlowInInterpolator());
        }
        audioAnimSet.start();
        recorderUtil = RecorderUtil.getInstance();
        // Plays the comment's URL. The completion callback ends the animation set, which stops the
        // waves cycling.
        recorderUtil.playSound(lessonModel.getAudioComment().getAudioUrl(), new RecorderUtil.Callback() {
            @Override
            public void endAudioPlay() {
                if (audioAnimSet != null)
                    audioAnimSet.end();
            }
        });
    }

    /**
     * The mask takes the whole gesture. Down starts recording, moving outside the talk button arms
     * cancellation, moving back in disarms it, and up hides the overlay and stops the recorder.
     */
    private void initCommentRecord() {
        binding.mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.i("20180326", "------------------------down event.");
                    binding.recordMic.setVisibility(View.VISIBLE);
                    binding.startAudioComment.setPressed(true);
                    needToRecord = true;
                    // Recording starts through the handler and not inline, so start and stop keep
                    // the order of the touch events.
                    mHandler.sendEmptyMessage(MSG_RECORD_START);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Log.i("20180326", "------------------------move event.");
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    // Raw coordinates are relative to the screen, matching the getLocationOnScreen
                    // bounds used by isTouchPointInView.
                    boolean isTouchIn = isTouchPointInView(binding.startAudioComment, (int) rawX, (int) rawY);
                    if (!isTouchIn) {
                        Log.i("20180326", "------------------------move out event.");
                        binding.mic.setImageResource(R.drawable.mic_cancel);
                        binding.micTip.setText(R.string.release_to_cancel_record);
                        binding.micTip.setBackgroundColor(Color.parseColor("#be2b29"));
                        // Cancellation takes effect only when the finger lifts, because
                        // MSG_RECORD_END checks this flag at that point.
                        needToRecord = false;
                    } else {
                        Log.i("20180326", "------------------------move in event.");
                        binding.mic.setImageResource(R.drawable.mic);
                        binding.micTip.setText(R.string.pull_up_to_cancel_record);
                        binding.micTip.setBackgroundColor(getResources().getColor(R.color.transparent));
                        needToRecord = true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.i("20180326", "------------------------up event.");
                    binding.recordMic.setVisibility(View.GONE);
                    binding.mask.setVisibility(View.GONE);
                    binding.startAudioComment.setText(R.string.start_audio_record);
                    binding.startAudioComment.setPressed(false);
                    mHandler.sendEmptyMessage(MSG_RECORD_END);
                }
                // Returning true claims the gesture, so the move and up events keep coming to this
                // listener.
                return true;
            }
        });
    }

    /**
     * Tests a screen point against the view's on-screen bounds, with the edges included. Example:
     * a view at (100, 800) measuring 300 by 120 accepts x from 100 to 400 and y from 800 to 920. A
     * null view never matches.
     */
    private boolean isTouchPointInView(View v, int x, int y) {
        if (v == null)
            return false;
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        boolean isHorizontal = x >= left && x <= right;
        boolean isVertical = y >= top && y <= bottom;
        return isHorizontal && isVertical;
    }

    @Override
    public void select(String content, int index) {
        // Sends the reason by index from leaveRemarkList. On success leave becomes unavailable
        // (flag 0), so showBtnText disables the button, and WaitAuditActivity opens.
        manager.leaveLesson(lessonModel.getLessonId(), leaveRemarkList.get(index), new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                lessonModel.setLeaveBtnAvail(0);
                lessonModel.setLeaveBtnTxt("等待审核");
                // Refreshes all bound views from the modified model before the buttons are
                // recomputed.
                binding.notifyChange();
                showBtnText();
                startActivity(WaitAuditActivity.class);
            }
        });
    }

    @Override
    public void changeTime(int courseType, Date changeFromDate, Date changeToDate) {
        // Only the target date is sent. On success the edit button switches to type 10, so the
        // next tap cancels the request.
        manager.updateTime(lessonModel.getLessonId(), changeToDate, new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                lessonModel.setEditBtnTxt("取消修改时间");
                lessonModel.setEditBtnType(10);
                showBtnText();
            }
        });
    }

    @Override
    public void onHeadRightViewClick() {
        super.onHeadRightViewClick();
        // Opens OtherLessonActivity from the header menu icon, passing the current model.
        Intent intent = new Intent(this, OtherLessonActivity.class);
        intent.putExtra("lesson", lessonModel);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            String homework = data.getStringExtra("text");
            String homeworkPicKeys = data.getStringExtra("homework_pics");
            lessonModel.setHomework(homework);
            if (!TextUtils.isEmpty(homeworkPicKeys)) {
                String[] keyArray = homeworkPicKeys.split(",");
                PicModel[] picModels = new PicModel[keyArray.length];
                for (int i = 0; i < keyArray.length; i++) {
                    PicModel pic = new PicModel();
                    pic.setPicKey(keyArray[i]);
                    pic.setPicUrl(ImageUtils.getFullUrl(keyArray[i]));
                    picModels[i] = pic;
                }
                lessonModel.setHomeworkPics(picModels);
            } else {
                // An empty string clears the pictures by setting an empty array, which
                // refreshHomeworkPics then loads into the grid.
                lessonModel.setHomeworkPics(new PicModel[0]);
            }
            refreshHomeworkPics();
            binding.setLesson(lessonModel);
        } else if (requestCode == 102 && resultCode == RESULT_OK && data != null) {
            String note = data.getStringExtra("text");
            String notePicKeys = data.getStringExtra("note_pics");
            lessonModel.setTeacherNote(note);
            if (!TextUtils.isEmpty(notePicKeys)) {
                String[] keyArray = notePicKeys.split(",");
                PicModel[] picModels = new PicModel[keyArray.length];
                for (int i = 0; i < keyArray.length; i++) {
                    PicModel pic = new PicModel();
                    pic.setPicKey(keyArray[i]);
                    pic.setPicUrl(ImageUtils.getFullUrl(keyArray[i]));
                    picModels[i] = pic;
                }
                lessonModel.setNotePics(picModels);
            } else {
                // As with homework, an empty string leaves the note with an empty picture array.
                lessonModel.setNotePics(new PicModel[0]);
            }
            refreshNotePics();
            binding.setLesson(lessonModel);
        } else if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            // handle the audio comment.
            commentAudioFilePath = data.getStringExtra("file_path");
            // Result code 105 supplies a finished audio file and its duration, bypassing the
            // in-screen recorder. The duration defaults to 0 when the extra is absent, and it is
            // passed on without the short-take check.
            commentAudioDuration = data.getIntExtra("audio_duration", 0);
            saveAudioComment();
        }
    }

    /**
     * A two-step upload: first a signature is requested from VideoManager, then the file at
     * commentAudioFilePath is published with TXUGCPublish, and the result arrives in
     * onPublishComplete. Both comment fields must stay unchanged until the submit, because they
     * are read again there.
     */
    public void saveAudioComment() {
        VideoManager videoManager = new VideoManager(this);
        videoManager.getSign(new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                // The signature comes in the response's message field.
                String sign = response.getMsg();
                uploadBar = new LoadingFragment();
                uploadBar.show(getSupportFragmentManager(), "upload_dialog");
                TXUGCPublish txugcPublish = new TXUGCPublish(LessonDetailActivity.this);
                TXUGCPublishTypeDef.TXPublishParam txPublishParam = new TXUGCPublishTypeDef.TXPublishParam();
                txPublishParam.signature = sign;
                txPublishParam.videoPath = commentAudioFilePath;
                // Upload results come back to this activity through the publish listener methods.
                txugcPublish.setListener(LessonDetailActivity.this);
                txugcPublish.publishVideo(txPublishParam);
            }
        });
    }

    /**
     * Progress is not reported; the loading dialog stays up until completion.
     */
    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
        // The dialog is dismissed on success and on failure alike.
        uploadBar.dismiss();
        // A failed upload has no URL to submit (retCode 0 = success).
        if (txPublishResult.retCode != 0) {
            ToastUtils.show(this, "语音上传失败，请稍后重试");
            return;
        }
        // Submits the uploaded file's URL with the recorded duration. The server's reply message
        // becomes the comment URL, and the signed-in teacher's head picture is attached before
        // rebinding.
        manager.submitAudioComment(lessonModel.getLessonId(), txPublishResult.videoURL, commentAudioDuration, new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                AudioModel audioModel = lessonModel.getAudioComment();
                audioModel.setAudioUrl(response.getMsg());
                audioModel.setDuration(commentAudioDuration);
                audioModel.setPicUrl(userManager.getLoginUser().getUser().getHeadPicUrl());
                binding.setLesson(lessonModel);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops any comment playback when the screen is destroyed.
        super.onDestroy();
        if (recorderUtil != null && recorderUtil.isPlaying())
            recorderUtil.audioStop();
    }

}
