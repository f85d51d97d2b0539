/*
 * Runs the teacher side of a one-to-one live practice room: it pushes the teacher's camera, plays
 * the student's stream, exchanges chat and command messages over a C2C IM conversation, and hosts
 * a shared picture board for drawing. onCreate only binds views, and the first onResume calls
 * init, which builds the pusher and player, reads the intent extras and asks the manager for the
 * room model. When that request succeeds, the room starts push and play and opens the
 * conversation. Incoming student events arrive as local broadcasts handled by
 * RoomBroadcastReceiver. Outgoing events are TXIMMsgModel objects serialized to JSON by the
 * sendCustom methods. The fields model, conversation and isExchanged are shared by all of these
 * paths.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tortatia.android.teacher.QinTongApplication;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.ChatMessageAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.dialog.SendMessageDialog;
import com.tortatia.android.teacher.manager.LiveplayManager;
import com.tortatia.android.teacher.model.LivePlayRoomModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zero.commonLibrary.constants.TXConfigConstants;
import com.zero.commonLibrary.core.TXIMConfig;
import com.zero.commonLibrary.dialog.NormalDialog;
import com.zero.commonLibrary.image.ImageLoader;
import com.zero.commonLibrary.model.TXIMMsgModel;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.TimeUtil;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.view.FloatingView;
import com.zero.commonLibrary.view.GraffitiView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Implementing GraffitiView.GraffitiListener lets the picture board report local drawing actions
 * to sendAction, which forwards them to the student as command messages.
 */
public class LivePracticeActivity extends QinTongBaseActivity<LiveplayManager> implements GraffitiView.GraffitiListener{

    // 播放控制
    private TXLivePlayConfig mLivePlayConfig;
    /**
     * Created in init. onResume, onPause, onDestroy and the receiver call it directly, so they
     * rely on init having run first.
     */
    private TXLivePlayer mLivePlayer;
    // 推流控制
    private TXLivePushConfig mLivePushConfig;
    /**
     * Created in init and bound to pushView by startPush. onResume, onPause, onStop and onDestroy
     * call it directly.
     */
    private TXLivePusher mLivePusher;
    /**
     * Runs the delayed play start from startPlay. onDestroy clears its pending callbacks so the
     * player is not started after teardown.
     */
    private Handler mHandler = new Handler();
    // 控制控件
    private PushViewTouchListener pushViewTouchListener;
    /**
     * Both drag listeners are created once in init and kept as fields so the same instances can be
     * attached to and removed from views later.
     */
    private PlayViewTouchListener playViewTouchListener;

    private String TAG = "LivePracticeActivity";
    /**
     * Ensures init runs only on the first onResume and not on every later resume.
     */
    private boolean hasCreated;
    // 聊天控制
    private TIMConversation conversation;
    private ChatMessageAdapter adapter;
    /**
     * Built near the end of init with a fixed date format. The send methods and the receiver's
     * path parsing both use it.
     */
    private Gson gson;

    /**
     * Stays null until initLiveplayRoom succeeds. The back dialog, saveGraffiti and the send
     * methods check it so that nothing runs against a missing room.
     */
    private LivePlayRoomModel model;
    @BindView(R.id.liveplay_back)
    ImageView backIV;
    @BindView(R.id.video_view)
    TXCloudVideoView playView;
    @BindView(R.id.small_video_view)
    TXCloudVideoView pushView;
    @BindView(R.id.course)
    TextView courseTV;
    @BindView(R.id.head_pic)
    CommonBaseImageView headIV;
    @BindView(R.id.leave_bg)
    ImageView leaveBgIV;
    @BindView(R.id.chat_message)
    RecyclerView chatView;
    @BindView(R.id.float_container)
    FloatingView floatingView;

    @BindView(R.id.bottom_bar)
    AutoRelativeLayout bottomBar;
    @BindView(R.id.push_view_container)
    AutoRelativeLayout pushViewContainer;
    @BindView(R.id.play_view_container)
    AutoRelativeLayout playViewContainer;
    @BindView(R.id.room_top_bar)
    AutoRelativeLayout topBar;
    @BindView(R.id.liveplay_room)
    RelativeLayout liveplayRoomPane;


    // 消息面板展开状态切换
    @BindView(R.id.msg_panel)
    AutoRelativeLayout msgPanel;
    @BindView(R.id.msg_toggle)
    ImageView msgToggleIV;
    /**
     * Starts as true to match the panel's initial expanded layout. toggleMsgPanel flips it on
     * every tap.
     */
    private boolean isExpanded = true;

    // 发消息弹出框
    @BindView(R.id.message)
    ImageView messageIV;

    private SendMessageDialog sendMessageDialog;

    // 播放视频
    @BindView(R.id.play_hide)
    ImageView playHideIV;
    @BindView(R.id.hide)
    ImageView hideIV;
    @BindView(R.id.show)
    ImageView showIV;

    // 自由视图切换
    // 是否切换视频
    private boolean isExchanged = false;


    // 用户名
    private String userName = "";
    // 课件包id
    private int packageId;
    @BindView(R.id.music_pic_view)
    GraffitiView musicPic;
    @BindView(R.id.music_pic_pane)
    RelativeLayout musicPicPane;

    // 画板控件
    @BindView(R.id.graffiti_paint)
    RadioButton graffitiPaint;
    @BindView(R.id.graffiti_erase)
    RadioButton graffitiErase;

    @BindView(R.id.graffiti_pane)
    AutoLinearLayout graffitiPane;
    /**
     * Holds the local path of the last picture picked in PhotoBrowserActivity. The same path is
     * sent to the student with command 10.
     */
    private String musicPicUrl;
    private ControllerListener photoControllerListener;

    // 保存图片
    @BindView(R.id.saved_image)
    CommonBaseImageView savedImage;

    // 广播接收
    private RoomBroadcastReceiver receiver;


    /**
     * onCreate only inflates and binds the views. The rest of the setup is left to init, which the
     * first onResume calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livepractice);
        ButterKnife.bind(this);
    }

    /**
     * Builds the pusher, the player and the room session in a fixed order. The views must already
     * be bound because the video views are configured first. When lesson_id is absent, the method
     * stops before the room request and every later setup step.
     */
    private void init() {
        hideActionBar();
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 再次尝试连接IM服务
        ((QinTongApplication) getApplication()).getImMessageManager().reconnect(null);

        // Both video views go through the same shared configuration before the pusher and player
        // are attached to them.
        TXConfigConstants.initTXCloudView(pushView);
        TXConfigConstants.initTXCloudView(playView);

        mLivePushConfig = TXConfigConstants.getLivePushConfig(this);
        mLivePlayConfig = TXConfigConstants.getLivePlayConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        // 设置推流画质
        mLivePusher.setVideoQuality(6, true, true);

        // 设置推流监听
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle bundle) {

                // 处理推流事件
                TXConfigConstants.handlePushEvent(event, bundle, LivePracticeActivity.this, TAG);
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setConfig(mLivePlayConfig);
        mLivePlayer.setPlayerView(playView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Event 2003 is ignored on purpose. The other listed codes are only logged with
                // their meaning, except 2104, which also shows a toast.
                if (event == 2003) {
                    // 不处理该事件
                } else if (event == 2004) {
                    Log.i(TAG, "开始播放直播!");
                } else if (event == 2007) {
                    Log.i(TAG, "正在加载直播..");
                } else if (event == 2005) {
                    // Progress events carry the elapsed play time under EVT_PLAY_PROGRESS.
                    // TimeUtil formats it for the log.
                    Log.i(TAG, "已上课时间： " + TimeUtil.fromPeriodToFilmTime(bundle.getLong("EVT_PLAY_PROGRESS")));
                } else if (event == 2001) {
                    Log.i(TAG, "已经连接服务器");
                } else if (event == 2002) {
                    Log.i(TAG, "已经连接服务器，开始拉流（仅播放RTMP地址时会抛送）");
                } else if (event == 2103) {
                    Log.i(TAG, "网络断连, 已启动自动重连 ");
                } else if (event == 3001) {
                    Log.i(TAG, "RTMP-DNS解析失败");
                } else if (event == 3002) {
                    Log.i(TAG, "RTMP服务器连接失败");
                } else if (event == 3003) {
                    Log.i(TAG, "RTMP服务器握手失败");
                } else if (event == 2104) {
                    Log.i(TAG, "网络来包不稳：可能是下行带宽不足，或由于主播端出流不均匀");
                    // Only this event reaches the user: a toast asks both sides to check their
                    // network.
                    ToastUtils.show(LivePracticeActivity.this, "请确认双方网络状态！");
                } else if (event == 2105) {
                    Log.i(TAG, "当前视频播放出现卡顿");
                } else if (event == 2106) {
                    Log.i(TAG, "硬解启动失败，采用软解");
                } else if (event == 2107) {
                    Log.i(TAG, "当前视频帧不连续，可能丢帧");
                } else if (event == 2101) {
                    Log.i(TAG, "当前视频帧解码失败");
                } else if (event == 2102) {
                    Log.i(TAG, "当前音频帧解码失败");
                } else if (event == -2301) {
                    Log.i(TAG, "网络断连，经过多次重连后，仍不能恢复，重新启动。");
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

        // -1 marks a missing extra, because a real lesson id is expected to be non-negative.
        int lessonId = getIntent().getIntExtra("lesson_id", -1);
        if (lessonId == -1) {
            logger.e(TAG, "lesson id is invalid!");
            return;
        }

        String courseName = getIntent().getStringExtra("course");
        courseTV.setText(courseName);

        String headUrl = getIntent().getStringExtra("icon");
        // The student's avatar and course name come straight from the launching intent. They do
        // not depend on the room request.
        ImageLoader.displayImage(headIV, headUrl);

        userName = getIntent().getStringExtra("user");

        // Defaults to 0 when the caller sends no package.
        packageId = getIntent().getIntExtra("package_id", 0);

        // Runs asynchronously. Only in onSuccess is model set, and the push and play URLs it holds
        // are needed by startPush and startPlay. The callback starts both streams, hides the leave
        // background, opens the C2C conversation with the student's IM identifier and then sends
        // command 5.
        manager.initLiveplayRoom(lessonId, new SimpleCallback<LivePlayRoomModel>() {
            @Override
            public void onSuccess(LivePlayRoomModel data) {
                model = data;
                startPush();
                startPlay();
                leaveBgIV.setVisibility(View.GONE);
                conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C,
                        TXIMConfig.getUserIdentifier(model.getUserId())
                );
                // 发送自定义命令消息
                sendCustomCmdMsg(5);
            }
        });

        // 注册广播
        if (receiver == null) {
            // The null check keeps the receiver from being registered twice. It is unregistered
            // once in onDestroy.
            receiver = new RoomBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.qintong.teacher.action.chat");
            filter.addAction("com.qintong.teacher.action.requestacc");
            filter.addAction("com.qintong.teacher.action.userexitliveplayroom");

            // 画板
            filter.addAction("com.qintong.teacher.action.openmusicpic");
            filter.addAction("com.qintong.teacher.action.graffitipaint");
            filter.addAction("com.qintong.teacher.action.graffitieraser");
            filter.addAction("com.qintong.teacher.action.graffitiundo");
            // This action uses a different prefix from the others. The receiver compares against
            // the same literal, so the two strings must change together.
            filter.addAction("com.qintong.action.exitmusicpic");
            // LocalBroadcastManager delivers only in-process broadcasts on the main thread, so the
            // receiver can touch views directly.
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        }

        // 设置聊天列表
        adapter = new ChatMessageAdapter(this);
        // A plain top-to-bottom list. New lines are appended at the end, and smoothToFoot scrolls
        // to them.
        chatView.setLayoutManager(new LinearLayoutManager(LivePracticeActivity.this, OrientationHelper.VERTICAL, false));
        chatView.setAdapter(adapter);

        // 设置画面调整监听器
        pushViewTouchListener = new PushViewTouchListener();
        playViewTouchListener = new PlayViewTouchListener();

        // Only the camera view starts draggable, because its container is the small floating one
        // while isExchanged is false.
        pushView.setOnTouchListener(pushViewTouchListener);
        // 消息序列化
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // 设置画板监听器
        musicPic.setListener(this);
    }

    /**
     * Requires model, so it is called only from the room success callback. The preview is bound to
     * pushView before pushing to the teacher push URL.
     */
    private void startPush() {
        mLivePusher.startCameraPreview(pushView);
        mLivePusher.startPusher(model.getTeacherPushUrl());
    }

    /**
     * Returns early if the player is already running. The actual start is delayed 500 ms through
     * mHandler, so a call right after stopPlay still sees isPlaying false at the check. The
     * receiver relies on this when it restarts playback.
     */
    private void startPlay() {
        if (mLivePlayer.isPlaying()) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Plays the student's RTMP address with the accelerated live type. model must be
                // set by the time this runnable runs.
                mLivePlayer.startPlay(model.getUserPlayRTMP(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            }
        }, 500);
    }

    @Override
    public LiveplayManager getManager() {
        // Builds a new LiveplayManager bound to this activity on every call.
        return new LiveplayManager(this);
    }

    /**
     * Shared click handler for every bound button. The board buttons act on musicPic and the room
     * buttons act on the streams, panels and dialogs.
     */
    @OnClick({R.id.liveplay_back, R.id.hide, R.id.play_hide, R.id.show, R.id.switch_camera, R.id.message, R.id.msg_toggle, R.id.music_pic_back, R.id.graffiti_paint, R.id.graffiti_erase, R.id.graffiti_undo, R.id.save_graffiti, R.id.open_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveplay_back:
                new NormalDialog().setTitle("       确定退出房间，结束课程？            ")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the room never loaded, there is nothing to close on the
                                // server, so the page just finishes.
                                if (model == null) {
                                    finish();
                                    return;
                                }
                                // The page closes only from the success callback: the server ends
                                // the push first, then command 3 is sent to the student, then the
                                // page finishes.
                                manager.finishPush(model.getId(), new SimpleCallback<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse data) {
                                        // 发送一条自定义信息
                                        sendCustomCmdMsg(3);
                                        // 关闭页面
                                        finish();
                                    }
                                });
                            }
                        })
                        .show(getSupportFragmentManager(), "logout_dialog");
                break;
            case R.id.hide:
            // Both hide buttons call hideView, which picks whichever container is currently the
            // small one from isExchanged.
            case R.id.play_hide:
                // 隐藏视频
                hideView();
                break;
            case R.id.show:
                showView();
                break;
            case R.id.switch_camera:
                mLivePusher.switchCamera();
                break;
            case R.id.message:
                // 发消息
                if (sendMessageDialog == null) {
                    sendMessageDialog = new SendMessageDialog();
                    sendMessageDialog.setCallback(new SendMessageDialog.SendCallback() {
                        @Override
                        public void sendMessage(String msg) {
                            sendCustomChatMsg(1, msg);
                            // The float message appears immediately, while the chat list entry is
                            // added only in sendCustomChatMsg's success callback.
                            floatingView.floatMsg(userManager.getLoginUser().getUser().getNickName() + ":" + msg);
                        }
                    });
                }
                sendMessageDialog.show(getSupportFragmentManager(), "send_message+dialog");
                break;
            case R.id.msg_toggle:
                toggleMsgPanel();
                break;
            case R.id.music_pic_back:
                // 关闭画板
                liveplayRoomPane.setVisibility(View.VISIBLE);
                musicPicPane.setVisibility(View.GONE);
                sendCustomCmdMsg(14);
                break;
            case R.id.graffiti_paint:
                // 开启画笔模式
                musicPic.setIsErase(false);
                break;
            case R.id.graffiti_erase:
                // 开启橡皮擦
                musicPic.setIsErase(true);
                break;
            case R.id.graffiti_undo:
                // 取消本次所有操作
                musicPic.undo();
                break;
            case R.id.save_graffiti:
                // 保存
                saveGraffiti();
                break;
            case R.id.open_pic:
                // 打开图片选择器
                musicPic.cleanPath();
                Intent browserIntent = new Intent(this, PhotoBrowserActivity.class);
                browserIntent.putExtra("package_id", packageId);
                startActivityForResult(browserIntent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Needs model for the package lesson id, so it does nothing before the room loads. It writes
     * the board to a file, uploads it and shows the server's message as a toast. Independently of
     * the upload, it plays a thumbnail animation from the same file.
     */
    private void saveGraffiti() {
        if (model == null) {
            return;
        }
        // 保存涂鸦
        File file = musicPic.saveGraffiti();
        // 上传图片
        manager.uploadLessonMusicPic(file,
                model.getPackageLessonId(),
                new SimpleCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse data) {
                        ToastUtils.show(LivePracticeActivity.this, data.getMsg());
                    }
                });
        // The preview copies the board's displayed size. Centring uses integer arithmetic: on a
        // 1080x1920 screen with a 900x1200 board, x is (1080-900)/2 = 90 and y is (1920-1200)/2 =
        // 360.
        RelativeLayout.LayoutParams savedParams = (RelativeLayout.LayoutParams) savedImage.getLayoutParams();
        savedParams.width = musicPic.getGraffitiWidth();
        savedParams.height = musicPic.getGraffitiHeight();
        savedParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        savedImage.setLayoutParams(savedParams);
        savedImage.setVisibility(View.VISIBLE);
        savedImage.setX((DeviceUtils.getScreenWidth() - savedParams.width) / 2);
        savedImage.setY((DeviceUtils.getScreenHeight() - savedParams.height) / 2);
        savedImage.setImageURI(Uri.fromFile(file));
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(savedImage, "alpha", 0, 1).setDuration(10);
        // Moves right by a third of the board width, so a 900 px wide board moves 300 px.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(savedImage, "translationX", musicPic.getGraffitiWidth() / 3).setDuration(3000);
        // Moves up by half of the screen height minus a third of the board height. With a 1920 px
        // screen and a 1200 px board this gives -(1920-400)/2 = -760.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(savedImage, "translationY", -(DeviceUtils.getScreenHeight() - musicPic.getGraffitiHeight() / 3) / 2).setDuration(3000);
        ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(savedImage, "scaleX", 1.0f, 0.3f).setDuration(3000);
        ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(savedImage, "scaleY", 1.0f, 0.3f).setDuration(3000);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(savedImage, "alpha", 1, 0).setDuration(1000);

        moveX.setInterpolator(new BounceInterpolator());
        moveY.setInterpolator(new BounceInterpolator());
        zoomOutX.setInterpolator(new BounceInterpolator());
        zoomOutY.setInterpolator(new BounceInterpolator());
        hideAnimator.setInterpolator(new LinearInterpolator());

        // The four move and scale animators are grouped, moveX is placed after the 10 ms fade-in,
        // and the 1000 ms fade-out is placed after moveX, so the preview fades in, bounces toward
        // the top right while shrinking to 30%, then fades away.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveX, moveY, zoomOutX, zoomOutY);
        set.play(moveX).after(showAnimator);
        set.play(hideAnimator).after(moveX);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                savedImage.setAlpha(0xFF);
            }
        });
    }

    /**
     * Request code 0 is the picker started by open_pic. Only a RESULT_OK reply with a "pic_url"
     * extra loads the picture, clears the strokes and sends command 10 with the path to the
     * student.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("pic_url");
            musicPicUrl = path;
            // 加载图片
            updateMusicPicController(musicPicUrl);
            // 重置画板
            musicPic.cleanPath();
            // 将图片地址发出去
            Log.i("20180111", "start to send command: " + path);
            sendCustomCmdMsg(10, path);
        }
    }

    // 加载图片
    private void updateMusicPicController(String path) {
        musicPicPane.setVisibility(View.VISIBLE);
        liveplayRoomPane.setVisibility(View.GONE);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path))
                .setProgressiveRenderingEnabled(true)
                .setAutoRotateEnabled(true)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(path)
                .setTapToRetryEnabled(true)
                .setOldController(musicPic.getController())
                .setImageRequest(request)
                .setControllerListener(new BaseControllerListener<ImageInfo>(){
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) musicPic.getLayoutParams();
                        int actualWidth = imageInfo.getWidth();
                        int actualHeight = imageInfo.getHeight();
                        // Fits the picture inside the screen by its smaller scale factor. A
                        // 2000x1000 image on a 1080x1920 screen gives widthScale 0.54 and
                        // heightScale 1.92. The smaller value, 0.54, is kept, which yields
                        // 1080x540.
                        float widthScale = DeviceUtils.getScreenWidth() * 1.0f / actualWidth;
                        float heightScale = DeviceUtils.getScreenHeight() * 1.0f / actualHeight;
                        heightScale = widthScale > heightScale? heightScale : widthScale;
                        layoutParams.width = Math.round(imageInfo.getWidth() * heightScale);
                        layoutParams.height = Math.round(imageInfo.getHeight() * heightScale);
                        musicPic.setLayoutParams(layoutParams);
                        // The board keeps both the original and the displayed sizes, so strokes
                        // can be mapped between the two. saveGraffiti later reads the displayed
                        // size back for its preview.
                        musicPic.setOrigWidth(actualWidth);
                        musicPic.setOrigHeight(actualHeight);
                        musicPic.setGraffitiWidth(layoutParams.width);
                        musicPic.setGraffitiHeight(layoutParams.height);
                        musicPic.setGraffitiStatus(2);
                        // Every newly loaded picture starts in paint mode, and checking the paint
                        // radio keeps the toolbar in step with the board.
                        musicPic.setIsErase(false);
                        graffitiPaint.setChecked(true);
                    }
                })
                .build();
        musicPic.setController(controller);
    }

    /**
     * The expanded height is a fixed fraction of the screen height: 1920*450/1394 gives 619 px
     * with integer division. The collapsed height is the toggle icon's height plus 20 sp. The
     * panel animates between these two heights over 500 ms.
     */
    private void toggleMsgPanel() {
        int expandHeight = DeviceUtils.getScreenHeight() * 450 / 1394;
        final int collapsedHeight = msgToggleIV.getHeight() + DeviceUtils.sp2px(20f);
        ValueAnimator animator;
        if (isExpanded) {
            animator = ValueAnimator.ofInt(expandHeight, collapsedHeight);
        } else {
            animator = ValueAnimator.ofInt(collapsedHeight, expandHeight);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // New layout params are built on every frame, so the only rule the panel keeps is
                // staying above the bottom bar.
                AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(
                        msgPanel.getWidth(), value);
                params.addRule(RelativeLayout.ABOVE, R.id.bottom_bar);
                msgPanel.setLayoutParams(params);

                // 设置图片旋转角度
                msgToggleIV.setRotation(180f - (value - collapsedHeight) * 180f / (expandHeight - collapsedHeight));
            }
        });
        animator.setDuration(500);
        animator.start();

        // The flag flips as soon as the animation starts, so a second tap during the animation
        // runs from the new state's end values.
        isExpanded = !isExpanded;
    }

    /**
     * Picks the small container from isExchanged. Over 300 ms it shrinks the container to nothing
     * and slides it to the bottom-right screen corner while fading in the show button. The
     * container is set to GONE only when the animation ends.
     */
    private void hideView() {
        final AutoRelativeLayout hideContainer;
        if (!isExchanged) {
            hideContainer = pushViewContainer;
        } else {
            hideContainer = playViewContainer;
        }

        showIV.setVisibility(View.VISIBLE);

        ObjectAnimator hideX = ObjectAnimator.ofFloat(hideContainer, "scaleX", 1.0f, 0f);
        ObjectAnimator hideY = ObjectAnimator.ofFloat(hideContainer, "scaleY", 1.0f, 0f);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(hideContainer, "x", hideContainer.getX(), DeviceUtils.getScreenWidth());
        ObjectAnimator moveY = ObjectAnimator.ofFloat(hideContainer, "y", hideContainer.getY(), DeviceUtils.getScreenHeight());
        ObjectAnimator hideShowIV = ObjectAnimator.ofFloat(showIV, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.play(hideX).with(hideY).with(moveX).with(moveY).with(hideShowIV);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideContainer.setVisibility(View.GONE);
            }
        });

        set.start();
    }

    /**
     * Reverses hideView: the container becomes visible again and grows from the bottom-right
     * corner. Its resting place is the screen width minus its own width horizontally, and,
     * vertically, the screen height minus its own height minus the bottom bar's height.
     */
    private void showView() {
        showIV.setVisibility(View.GONE);
        AutoRelativeLayout showContainer;
        if (!isExchanged) {
            pushViewContainer.setVisibility(View.VISIBLE);
            showContainer = pushViewContainer;
        } else {
            playViewContainer.setVisibility(View.VISIBLE);
            showContainer = playViewContainer;
        }

        ObjectAnimator hideX = ObjectAnimator.ofFloat(showContainer, "scaleX", 0f, 1.0f);
        ObjectAnimator hideY = ObjectAnimator.ofFloat(showContainer, "scaleY", 0f, 1.0f);
        ObjectAnimator moveX = ObjectAnimator.ofFloat(showContainer, "x", DeviceUtils.getScreenWidth(), DeviceUtils.getScreenWidth() - showContainer.getWidth());
        ObjectAnimator moveY = ObjectAnimator.ofFloat(showContainer, "y", DeviceUtils.getScreenHeight(), DeviceUtils.getScreenHeight() - showContainer.getHeight() - bottomBar.getHeight());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.play(hideX).with(hideY).with(moveX).with(moveY);
        set.start();

    }

    /**
     * init runs before super.onResume on the first resume only. After that, both video views, the
     * pusher and the player are resumed on every call.
     */
    @Override
    public void onResume() {
        if (!hasCreated) {
            init();
            hasCreated = !hasCreated;
        }
        super.onResume();
        pushView.onResume();
        mLivePusher.resumePusher();
        playView.onResume();
        mLivePlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the board whenever the activity becomes visible again.
        musicPic.invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        pushView.onPause();
        mLivePusher.pausePusher();
        playView.onPause();
        mLivePlayer.pause();
    }

    /**
     * Pauses the camera pusher a second time on stop, while the player is left as onPause set it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        pushView.onPause();
        mLivePusher.pausePusher();
    }

    /**
     * Stops the pusher and player only if they are running, and detaches their listeners. Pending
     * delayed starts are removed, and the receiver is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pushView != null) {
            pushView.onDestroy();
        }
        if (mLivePusher.isPushing()) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
            mLivePusher.setPushListener(null);
        }

        if (playView != null) {
            playView.onDestroy();
        }
        if (mLivePlayer.isPlaying()) {
            mLivePlayer.stopPlay(true);
            mLivePlayer.setPlayListener(null);
        }

        mHandler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * Maps the board's action codes to command messages: 1 and 2 are sent with the stroke path as
     * content, and 3 is sent without content. Any other code is ignored.
     */
    @Override
    public void sendAction(int action, String path) {
        Log.i("20180111", "start to send action: " + action + ": " + path);
        switch (action) {
            case 1:
                sendCustomCmdMsg(11, path);
                break;
            case 2:
                sendCustomCmdMsg(13, path);
                break;
            case 3:
                sendCustomCmdMsg(12);
                break;
            default:
                break;
        }
    }

    // 滚到底部
    private void smoothToFoot() {
        chatView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }, 500);
    }

    // 发送自定义消息
    private void sendCustomChatMsg(int type, String content) {
        final TIMMessage msg = new TIMMessage();
        final TXIMMsgModel msgModel = new TXIMMsgModel();
        msgModel.setCtime(new Date().getTime());
        msgModel.setContent(content);
        msgModel.setType(type);

        final TIMTextElem elem = new TIMTextElem();
        elem.setText(gson.toJson(msgModel));

        // A non-zero return from addElement means the element was not attached, so nothing is
        // sent.
        if (msg.addElement(elem) != 0) {
            logger.i(TAG, "add Element failed!");
            return;
        }

        // Opens the conversation here if the room callback has not yet done so. Without a room
        // model the message is dropped silently.
        if (conversation == null) {
            if (model == null) {
                return;
            }
            conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,
                    TXIMConfig.getUserIdentifier(model.getUserId())
            );
        }

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                logger.i(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                logger.i(TAG, elem.getText());
                adapter.addData(userManager.getLoginUser().getUser().getNickName() + ":" + msgModel.getContent());
                smoothToFoot();
            }
        });
    }

    /**
     * Same send path as sendCustomChatMsg but with empty content. A successful send is only logged
     * and does not touch the chat list.
     */
    private void sendCustomCmdMsg(int cmd) {
        final TIMMessage msg = new TIMMessage();
        final TXIMMsgModel msgModel = new TXIMMsgModel();
        msgModel.setCtime(new Date().getTime());
        msgModel.setContent("");
        msgModel.setType(cmd);

        final TIMTextElem elem = new TIMTextElem();
        elem.setText(gson.toJson(msgModel));

        if (msg.addElement(elem) != 0) {
            logger.i(TAG, "add Element failed!");
            return;
        }

        if (conversation == null) {
            if (model == null) {
                return;
            }
            conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,
                    TXIMConfig.getUserIdentifier(model.getUserId())
            );
        }

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                logger.i(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                logger.i(TAG, "send command message success: " + msgModel.getContent());
            }
        });

    }

    /**
     * Command variant that carries content, such as a picture path or a stroke path. Success is
     * only logged.
     */
    private void sendCustomCmdMsg(int cmd, String content) {
        final TIMMessage msg = new TIMMessage();
        final TXIMMsgModel msgModel = new TXIMMsgModel();
        msgModel.setCtime(new Date().getTime());
        msgModel.setContent(content);
        msgModel.setType(cmd);

        final TIMTextElem elem = new TIMTextElem();
        elem.setText(gson.toJson(msgModel));

        if (msg.addElement(elem) != 0) {
            logger.i(TAG, "add Element failed!");
            return;
        }

        if (conversation == null) {
            if (model == null) {
                return;
            }
            conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C,
                    TXIMConfig.getUserIdentifier(model.getUserId())
            );
        }

        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                logger.i(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                logger.i(TAG, "send command message success: " + msgModel.getContent());
            }
        });
    }

    private void exchangeView() {

        if (!isExchanged) {
            pushViewContainer.setX(DeviceUtils.getScreenWidth() - pushViewContainer.getWidth());
            pushViewContainer.setY(DeviceUtils.getScreenHeight() - pushViewContainer.getHeight() - bottomBar.getHeight());
        } else {
            playViewContainer.setX(DeviceUtils.getScreenWidth() - playViewContainer.getWidth());
            playViewContainer.setY(DeviceUtils.getScreenHeight() - playViewContainer.getHeight() - bottomBar.getHeight());
        }
        RelativeLayout.LayoutParams smallParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        smallParams.width = DeviceUtils.getScreenWidth() * 300 / 750;
        smallParams.height = DeviceUtils.getScreenHeight() * 450 / 1334;
        smallParams.addRule(RelativeLayout.ABOVE, R.id.bottom_bar);
        smallParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mLivePusher.stopCameraPreview(true);
        pushView.onDestroy();
        liveplayRoomPane.removeView(pushViewContainer);
        liveplayRoomPane.removeView(playViewContainer);
        pushViewContainer.removeView(pushView);
        pushView = new TXCloudVideoView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        pushView.setLayoutParams(params);
        if (isExchanged) {
            pushViewContainer.setLayoutParams(smallParams);
            pushViewContainer.addView(pushView, 0);
            hideIV.setVisibility(View.VISIBLE);

            playViewContainer.setLayoutParams(fullParams);
            playHideIV.setVisibility(View.GONE);

            pushView.setOnTouchListener(pushViewTouchListener);
            playView.setOnTouchListener(null);

            liveplayRoomPane.addView(playViewContainer, 0);
            liveplayRoomPane.addView(pushViewContainer, 1);
            isExchanged = false;
        } else { // 推流画面为大
            pushViewContainer.setLayoutParams(fullParams);
            pushViewContainer.addView(pushView, 0);
            hideIV.setVisibility(View.GONE);

            playViewContainer.setLayoutParams(smallParams);
            playHideIV.setVisibility(View.VISIBLE);

            pushView.setOnTouchListener(null);
            playView.setOnTouchListener(playViewTouchListener);

            liveplayRoomPane.addView(pushViewContainer, 0);
            liveplayRoomPane.addView(playViewContainer, 1);

            isExchanged = true;
        }

        pushView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLivePusher.startCameraPreview(pushView);
            }
        }, 300);
    }

    /**
     * Maps the display rotation to a home orientation value for the push config: 0 degrees gives
     * 1, 90 gives 2's neighbour 0, 270 gives 2, and any other rotation falls back to 1. The local
     * preview is kept at 0, and the config is applied again so the encoded picture follows the new
     * orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // 根据屏幕方向计算推流画面的主页键方向
        int activityRotation;
        switch (rotation) {
            case Surface.ROTATION_0 :
                activityRotation = 1;
                break;
            case Surface.ROTATION_90 :
                activityRotation = 0;
                break;
            case Surface.ROTATION_270:
                activityRotation = 2;
                break;
            default:
                activityRotation = 1;
        }

        // 设置预览画面角度
        mLivePusher.setRenderRotation(0);
        // 设置视频编码输出时角度使的远端观看时人像正常
        mLivePushConfig.setHomeOrientation(activityRotation);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * Left empty, so the back key does nothing. The room can only be left through the back
     * button's confirmation dialog.
     */
    @Override
    public void onBackPressed() {

    }



    /**
     * Lets the teacher drag the camera container. DOWN records the touch point, each MOVE shifts
     * the container by the distance since the previous event, and UP clamps it inside the screen.
     * It returns true so that MOVE and UP keep arriving.
     */
    private class PushViewTouchListener implements View.OnTouchListener {

        /**
         * moveX and moveY track the previous raw touch point, and downX and downY keep the first
         * one, so a tap can be told apart from a drag.
         */
        private float moveX;
        private float moveY;
        private float downX;
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                moveX = downX;
                moveY = downY;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Clamping runs only when the finger ended somewhere other than where it went
                // down. Horizontally, a 432 px container at x = -20 snaps to 0, and at x = 700 on
                // a 1080 px screen it snaps to 648. Vertically, it is kept below the top bar and
                // above the screen bottom.
                if (event.getRawX() != downX || event.getRawY() != downY) {
                    // 将画面限制在屏幕范围内
                    float x = pushViewContainer.getX();
                    float y = pushViewContainer.getY();
                    if (x < 0) {
                        x = 0;
                    } else if (x + pushViewContainer.getWidth() > DeviceUtils.getScreenWidth()) {
                        x = DeviceUtils.getScreenWidth() - pushViewContainer.getWidth();
                    }

                    if (y < topBar.getHeight()) {
                        y = topBar.getHeight();
                    } else if (y + pushViewContainer.getHeight() > DeviceUtils.getScreenHeight()) {
                        y = DeviceUtils.getScreenHeight() - pushViewContainer.getHeight();
                    }
                    pushViewContainer.setX(x);
                    pushViewContainer.setY(y);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 计算偏移量
                float bx = event.getRawX() - moveX;
                float by = event.getRawY() - moveY;
                // 获取当前View位置
                float x = pushViewContainer.getX();
                float y = pushViewContainer.getY();
                // 重置据上一点的中心偏移量
                moveX = event.getRawX();
                moveY = event.getRawY();
                // 重置当前View位置
                pushViewContainer.setX(x + bx);
                pushViewContainer.setY(y + by);

            }
            return true;
        }
    }

    /**
     * Mirrors PushViewTouchListener, but drags and clamps the play container instead.
     */
    private class PlayViewTouchListener implements View.OnTouchListener {

        private float moveX;
        private float moveY;
        private float downX;
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                moveX = downX;
                moveY = downY;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getRawX() != downX || event.getRawY() != downY) {
                    // 将画面限制在屏幕范围内
                    float x = playViewContainer.getX();
                    float y = playViewContainer.getY();
                    if (x < 0) {
                        x = 0;
                    } else if (x + playViewContainer.getWidth() > DeviceUtils.getScreenWidth()) {
                        x = DeviceUtils.getScreenWidth() - playViewContainer.getWidth();
                    }

                    if (y < topBar.getHeight()) {
                        y = topBar.getHeight();
                    } else if (y + playViewContainer.getHeight() > DeviceUtils.getScreenHeight()) {
                        y = DeviceUtils.getScreenHeight() - playViewContainer.getHeight();
                    }
                    playViewContainer.setX(x);
                    playViewContainer.setY(y);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 计算偏移量
                float bx = event.getRawX() - moveX;
                float by = event.getRawY() - moveY;
                // 获取当前View位置
                float x = playViewContainer.getX();
                float y = playViewContainer.getY();
                // 重置据上一点的中心偏移量
                moveX = event.getRawX();
                moveY = event.getRawY();
                // 重置当前View位置
                playViewContainer.setX(x + bx);
                playViewContainer.setY(y + by);
            }
            return true;
        }
    }

    /**
     * Handles the room events by action name on the main thread. Each student event also updates
     * the chat list or the board, and none of these handlers replies with a command.
     */
    private class RoomBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.qintong.teacher.action.requestacc".equals(action)) {
                // The student's request restarts playback from scratch. Because stopPlay runs
                // first, startPlay's isPlaying check passes, and a fresh start is scheduled 500 ms
                // later.
                if (mLivePlayer.isPlaying()) {
                    mLivePlayer.stopPlay(true);
                }
                startPlay();
                playView.setVisibility(View.VISIBLE);
                leaveBgIV.setVisibility(View.GONE);
                adapter.addData("学员 " + userName + " 进入房间");
                smoothToFoot();
            } else if ("com.qintong.teacher.action.chat".equals(action)) {
                // 接收到聊天消息
                String msg = intent.getStringExtra("chat_message");
                adapter.addData(userName + ":" + msg);
                smoothToFoot();
                floatingView.floatMsg(userName + ":" + msg);
            } else if ("com.qintong.teacher.action.userexitliveplayroom".equals(action)) {
                // When the student leaves, the player is only paused and the leave background
                // replaces the play view. A later requestacc restarts playback.
                mLivePlayer.pause();
                playView.setVisibility(View.GONE);
                leaveBgIV.setVisibility(View.VISIBLE);
                adapter.addData("学员 " + userName + " 退出房间");
                smoothToFoot();
            } else if ("com.qintong.teacher.action.graffitipaint".equals(action)) {
                // The "path" extra holds a JSON list of points. Gson turns it into List<PointF>
                // through a TypeToken so the board can replay the stroke.
                List<PointF> path = gson.fromJson(intent.getStringExtra("path"), new TypeToken<List<PointF>>(){}.getType());
                musicPic.paint(path);
            } else if ("com.qintong.teacher.action.graffitieraser".equals(action)) {
                List<PointF> path = gson.fromJson(intent.getStringExtra("path"), new TypeToken<List<PointF>>(){}.getType());
                musicPic.erase(path);
            } else if ("com.qintong.teacher.action.graffitiundo".equals(action)){
                musicPic.doActionUndo();
            } else if ("com.qintong.teacher.action.openmusicpic".equals(action)) {
                // Clears the strokes before loading the student's picture, matching what the local
                // picker path does.
                musicPic.cleanPath();
                String url = intent.getStringExtra("pic_url");
                updateMusicPicController(url);
            } else if ("com.qintong.action.exitmusicpic".equals(action)) {
                // Only restores the room pane, whereas the local music_pic_back button also sends
                // command 14.
                liveplayRoomPane.setVisibility(View.VISIBLE);
                musicPicPane.setVisibility(View.GONE);
            }
        }
    }
}
