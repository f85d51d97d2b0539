/*
 * Runs a one-to-one live lesson screen for the teacher: it pushes the local camera stream, plays
 * the student's stream, and exchanges chat and command messages over instant messaging. Setup runs
 * once, on the first onResume, and asks the manager for the room by lesson id. Pushing starts only
 * in that success callback, and playing starts there and again whenever a student-entry broadcast
 * arrives. Local broadcasts for entry, chat and exit drive the play view and the chat list. Two
 * video containers share the screen, one full-size and one small draggable overlay, and
 * isExchanged records which is which.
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
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortatia.android.teacher.QinTongApplication;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.ChatMessageAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.dialog.SendMessageDialog;
import com.tortatia.android.teacher.manager.LiveplayManager;
import com.tortatia.android.teacher.model.LivePlayRoomModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.tortatia.android.teacher.utils.ActivityUtils;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Date;

/**
 * 授课页面
 */

public class LiveplayActivity extends QinTongBaseActivity<LiveplayManager> {

    @BindView(R.id.play_hide)
    ImageView playHideIV;

    @BindView(R.id.hide)
    ImageView hideIV;

    @BindView(R.id.show)
    ImageView showIV;

    @BindView(R.id.msg_toggle)
    ImageView msgToggleIV;

    @BindView(R.id.liveplay_back)
    ImageView backIV;

    @BindView(R.id.message)
    ImageView messageIV;
    @BindView(R.id.course)
    TextView courseTV;
    @BindView(R.id.head_pic)
    CommonBaseImageView headIV;
    @BindView(R.id.leave_bg)
    ImageView leaveBgIV;

    @BindView(R.id.chat_message)
    RecyclerView chatView;

    @BindView(R.id.room_top_bar)
    AutoRelativeLayout topBar;

    @BindView(R.id.bottom_bar)
    AutoRelativeLayout bottomBar;

    @BindView(R.id.msg_panel)
    AutoRelativeLayout msgPanel;

    @BindView(R.id.float_container)
    FloatingView floatingView;

    /**
     * Receives the local camera preview; exchangeView replaces this field with a new view, so it
     * does not always hold the view bound from the layout.
     */
    @BindView(R.id.small_video_view)
    TXCloudVideoView pushView;
    /**
     * Shows the remote stream once init hands it to the player with setPlayerView.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView playView;

    @BindView(R.id.push_view_container)
    AutoRelativeLayout pushViewContainer;
    @BindView(R.id.play_view_container)
    AutoRelativeLayout playViewContainer;

    private TXLivePushConfig mLivePushConfig;
    private TXLivePlayConfig mLivePlayConfig;

    private TXLivePusher mLivePusher;
    private TXLivePlayer mLivePlayer;

    /**
     * Created in init. The push listener goes on the push view at start, and exchangeView moves
     * listeners between the two views so that only the small overlay can be dragged.
     */
    private PushViewTouchListener pushViewTouchListener;
    private PlayViewTouchListener playViewTouchListener;

    private SendMessageDialog sendMessageDialog;
    private ChatMessageAdapter adapter;

    /**
     * Carries the delayed startPlay runnable; onDestroy clears all of its callbacks so the
     * runnable cannot fire after teardown.
     */
    private Handler mHandler = new Handler();

    private String TAG = LiveplayActivity.class.getSimpleName();

    /**
     * False means the push container is the small overlay and the play container is full-screen;
     * true means they are swapped.
     */
    private boolean isExchanged = false;
    /**
     * State of the message panel; it starts expanded and is flipped as soon as an animation
     * starts, not when it ends.
     */
    private boolean isExpanded = true;

    /**
     * Makes onResume run init only on the first resume.
     */
    private boolean hasCreated;

    /**
     * Student name from the "user" extra, used as the prefix for incoming chat lines and for the
     * entry and exit notices.
     */
    private String userName = "";

    /**
     * One-to-one conversation with the room's student, created when the room loads or lazily by
     * either send method.
     */
    private TIMConversation conversation;

    /**
     * Room data from the manager; it stays null until initLiveplayRoom succeeds, and the send
     * methods and the exit dialog check for that.
     */
    private LivePlayRoomModel model;

    private RoomBroadcastReceiver receiver;

    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveplay);
        ButterKnife.bind(this);
        QinTongApplication application = (QinTongApplication) getApplication();
        // Asks the application's IM message manager to reconnect before the room is set up, with
        // no callback.
        application.getImMessageManager().reconnect(null);
    }

    //初始化
    private void init(){
        // Hides the action bar and goes full screen so the video fills the display.
        hideActionBar();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TXConfigConstants.initTXCloudView(pushView);
        TXConfigConstants.initTXCloudView(playView);
        mLivePushConfig = TXConfigConstants.getLivePushConfig(this);
        mLivePlayConfig = TXConfigConstants.getLivePlayConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setVideoQuality(6, true, true);
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {
                // Push events are handed to a shared helper along with this activity and the log
                // tag.
                TXConfigConstants.handlePushEvent(event, param, LiveplayActivity.this, TAG);
            }

            @Override
            public void onNetStatus(Bundle status) {

            }
        });
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setConfig(mLivePlayConfig);
        mLivePlayer.setPlayerView(playView);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Play events are only logged, except 2104, which also shows a toast asking both
                // sides to check their network; 2005 logs elapsed lesson time by formatting the
                // EVT_PLAY_PROGRESS value with TimeUtil.
                if (2004 == event) {
                    Log.i(TAG, "开始播放直播!");
                } else if (2007 == event) {
                    Log.i(TAG, "正在加载直播..");
                } else if (2005 == event) {
                    Log.i(TAG, "已上课时间： " + TimeUtil.fromPeriodToFilmTime(param.getLong("EVT_PLAY_PROGRESS")));
                } else if (2001 == event) {
                    Log.i(TAG, "已经连接服务器");
                } else if (2002 == event) {
                    Log.i(TAG, "已经连接服务器，开始拉流（仅播放RTMP地址时会抛送）");
                } else if (2103 == event) {
                    Log.i(TAG, "网络断连, 已启动自动重连 ");
                } else if (3001 == event) {
                    Log.i(TAG, "RTMP-DNS解析失败");
                } else if (3002 == event) {
                    Log.i(TAG, "RTMP服务器连接失败");
                } else if (3003 == event) {
                    Log.i(TAG, "RTMP服务器握手失败");
                } else if (2104 == event) {
                    Log.i(TAG, "网络来包不稳：可能是下行带宽不足，或由于主播端出流不均匀");
                    ToastUtils.show(LiveplayActivity.this, "请确认双方网络状态！");
                } else if (2105 == event) {
                    Log.i(TAG, "当前视频播放出现卡顿");
                } else if (2106 == event) {
                    Log.i(TAG, "硬解启动失败，采用软解");
                } else if (2107 == event) {
                    Log.i(TAG, "当前视频帧不连续，可能丢帧");
                } else if (2101 == event) {
                    Log.i(TAG, "当前视频帧解码失败");
                } else if (2102 == event) {
                    Log.i(TAG, "当前音频帧解码失败");
                } else if (-2301 == event) {
                    Log.i(TAG, "网络断连，经过多次重连后，仍不能恢复，重新启动。");
                }
            }

            @Override
            public void onNetStatus(Bundle status) {

            }
        });

        // Without a "lesson_id" extra the id is -1, and init returns here before it requests the
        // room, registers the receiver, creates the chat adapter and touch listeners, or builds
        // Gson.
        int lessonId = getIntent().getIntExtra("lesson_id", -1);
        if (lessonId == -1) {
            //错误提示
            Log.e(TAG, "lesson id is invalid!");
            return;
        }
        String course = getIntent().getStringExtra("course");
        courseTV.setText(course);

        String icon = getIntent().getStringExtra("icon");

        ImageLoader.displayImage(headIV, icon);

        userName = getIntent().getStringExtra("user");

        // Everything that needs the room URLs or the student id waits for this callback: pushing,
        // playing, hiding the leave background and opening the conversation.
        manager.initLiveplayRoom(lessonId, new SimpleCallback<LivePlayRoomModel>() {
            @Override
            public void onSuccess(LivePlayRoomModel o) {
                model = o;
                startPush();
                startPlay();
                leaveBgIV.setVisibility(View.GONE);
                conversation =
                        TIMManager.getInstance().getConversation(
                                TIMConversationType.C2C,    //会话类型：单聊
                                TXIMConfig.getUserIdentifier(model.getUserId()));      //会话对方用户帐号
                // Sends command type 5 as soon as the conversation exists.
                sendCustomCmdMsg(5);
            }
        });

        // The null check registers the receiver once; onDestroy unregisters it under the same
        // check.
        if (null == receiver){
            receiver = new RoomBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.qintong.teacher.action.chat");
            filter.addAction("com.qintong.teacher.action.requestacc");
            filter.addAction("com.qintong.teacher.action.userexitliveplayroom");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver,filter);
        }

        adapter = new ChatMessageAdapter(this);
        chatView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        chatView.setAdapter(adapter);

        pushViewTouchListener = new PushViewTouchListener();
        playViewTouchListener = new PlayViewTouchListener();

        // Only the push view gets a drag listener here because it starts as the small overlay;
        // exchangeView attaches the play listener once the views are swapped.
        pushView.setOnTouchListener(pushViewTouchListener);

        // Serializes outgoing message models, writing any Date fields in the "yyyy-MM-dd HH:mm:ss"
        // pattern.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    /**
     * Starts the camera preview in pushView, then pushes to the teacher push URL from the model,
     * so the model must already be loaded.
     */
    private void startPush(){
        mLivePusher.startCameraPreview(pushView);
        mLivePusher.startPusher(model.getTeacherPushUrl());
    }

    /**
     * The isPlaying guard keeps a second call from restarting a stream that is running; the entry
     * broadcast stops the player first so that this guard lets it restart.
     */
    private void startPlay(){
        if (mLivePlayer.isPlaying()) {
            return;
        }
        // The 500 ms delay goes through mHandler so that onDestroy can cancel a start that is
        // still pending.
        mHandler.postDelayed(new Runnable() { // 延时500毫秒后开始播放
            @Override
            public void run() {
                mLivePlayer.startPlay(model.getUserPlayRTMP(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
            }
        }, 500);
    }


    /**
     * Creates a new LiveplayManager bound to this activity each time it is called.
     */
    @Override
    public LiveplayManager getManager() {
        return new LiveplayManager(this);
    }

    @OnClick({R.id.hide, R.id.msg_toggle, R.id.liveplay_back, R.id.switch_camera, R.id.message, R.id.show, R.id.play_hide})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.switch_camera:
                mLivePusher.switchCamera();
                break;
            case R.id.hide:
            case R.id.play_hide:
                hideView();
                break;
            case R.id.liveplay_back:
                // The back icon asks for confirmation. Confirming finishes at once when no room
                // was loaded; otherwise it ends the push on the server, sends command type 3 and
                // finishes, but only in the success callback.
                NormalDialog logoutDialog = new NormalDialog();
                logoutDialog.setTitle("       确定退出房间，结束课程？            ")
                        .setLeftText("取消")
                        .setRightText("确定")
                        .setRightClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (model == null) {
                                    finish();
                                    return;
                                }
                                manager.finishPush(model.getId(), new SimpleCallback<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse o) {
                                        sendCustomCmdMsg(3);
                                        finish();
                                    }
                                });
                            }
                        })
                        .show(getSupportFragmentManager(),"logout_dialog");
                break;
            case R.id.message:
                // The send dialog is built once and reused; its callback sends a type 1 chat
                // message.
                if (null == sendMessageDialog){
                    sendMessageDialog = new SendMessageDialog();
                    sendMessageDialog.setCallback(new SendMessageDialog.SendCallback() {
                        @Override
                        public void sendMessage(String msg) {
                            sendCustomChatMsg(1, msg);
                            // The sender's own line floats on screen at once, whether or not the
                            // send succeeds, while the chat list entry is added only from the send
                            // success callback.
                            floatingView.floatMsg(userManager.getLoginUser().getUser().getNickName()+":"+msg);
                        }
                    });
                }
                sendMessageDialog.show(getSupportFragmentManager(),"send_message+dialog");
                break;
            case R.id.msg_toggle:
                toggleMsgPanel();
                break;
            case R.id.show:
                showView();
                break;
        }
    }

    /**
     * Animates the message panel height between a full and a collapsed value over 500 ms and turns
     * the toggle icon to match.
     */
    private void toggleMsgPanel(){
        // Multiplying before dividing keeps integer precision; for a 1920 px screen, 1920*450/1394
        // = 864000/1394 = 619 px.
        final int fullHeight = DeviceUtils.getScreenHeight() * 450 /1394;
        // The collapsed height leaves room for the toggle icon plus 20 sp converted to pixels.
        final int shortHeight = msgToggleIV.getHeight() + DeviceUtils.sp2px(20);
        ValueAnimator valueAnimator;
        if (isExpanded){
            valueAnimator = ValueAnimator.ofInt(fullHeight,shortHeight);
        }else {
            valueAnimator = ValueAnimator.ofInt(shortHeight,fullHeight);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int)animation.getAnimatedValue();
                // Each frame builds new params with the ABOVE bottom_bar rule, so the panel stays
                // anchored to the bottom bar while its height changes.
                AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(msgPanel.getWidth(),value);
                params.addRule(RelativeLayout.ABOVE,R.id.bottom_bar);
                msgPanel.setLayoutParams(params);
                // Maps height to rotation: at full height the angle is 180-180 = 0, and at the
                // collapsed height it is 180, so the icon is flipped when the panel is collapsed.
                msgToggleIV.setRotation(180f-((value-shortHeight)*180f/(fullHeight-shortHeight)));
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
        isExpanded = !isExpanded;
    }

    /**
     * Collapses whichever container is currently the small overlay: it shrinks it to nothing while
     * moving it toward the bottom-right screen corner, and fades in the show icon, all over 300
     * ms.
     */
    private void hideView(){
        final AutoRelativeLayout currentLayout;
        if (!isExchanged){
            currentLayout = pushViewContainer;
        }else {
            currentLayout = playViewContainer;
        }
        showIV.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(currentLayout,"scaleX",1,0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(currentLayout,"scaleY",1,0);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(currentLayout,"x",currentLayout.getX(),DeviceUtils.getScreenWidth());
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(currentLayout,"y",currentLayout.getY(),DeviceUtils.getScreenHeight());
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(showIV,"alpha",0,1);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.play(scaleXAnimator).with(scaleYAnimator).with(xAnimator).with(yAnimator).with(showAnimator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding the view only after the animation ends lets the shrink stay visible;
                // showView makes it visible again.
                currentLayout.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    /**
     * Reverses hideView: the overlay becomes visible, grows from the screen corner and settles at
     * its default spot above the bottom bar.
     */
    private void showView(){
        showIV.setVisibility(View.GONE);
        final AutoRelativeLayout currentLayout;
        if (!isExchanged){
            pushViewContainer.setVisibility(View.VISIBLE);
            currentLayout = pushViewContainer;
        }else {
            playViewContainer.setVisibility(View.VISIBLE);
            currentLayout = playViewContainer;
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(currentLayout,"scaleX",0,1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(currentLayout,"scaleY",0,1);
        // The end position aligns the right edge with the screen; for example, a 1080 px screen
        // and a 432 px container end at x = 648.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(currentLayout,"x",DeviceUtils.getScreenWidth(),DeviceUtils.getScreenWidth()-currentLayout.getWidth());
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(currentLayout,"y",DeviceUtils.getScreenHeight(),DeviceUtils.getScreenHeight()-currentLayout.getHeight()-bottomBar.getHeight());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.play(scaleXAnimator).with(scaleYAnimator).with(xAnimator).with(yAnimator);
        set.start();
    }

    @Override
    public void onResume() {
        // init runs before the resume calls below because the pusher and player they use are
        // created there.
        if (!hasCreated){
            init();
            hasCreated = !hasCreated;
        }
        super.onResume();
        pushView.onResume();
        mLivePusher.resumePusher();
        playView.onResume();
        mLivePlayer.resume();
    }

    /**
     * Pauses both preview views, the pusher and the player whenever the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        pushView.onPause();
        mLivePusher.pausePusher();
        playView.onPause();
        mLivePlayer.pause();
    }

    /**
     * Pauses the preview and the push again when the activity is no longer visible, after onPause
     * has run.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // activity 不可见时暂停推流
        pushView.onPause();
        mLivePusher.pausePusher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 退出时候停止推流
        if (pushView != null) {
            pushView.onDestroy();
        }
        // Preview and push are stopped, and the listener is detached, only if the pusher reports
        // it is pushing; the player is handled the same way with isPlaying.
        if (mLivePusher.isPushing()) {
            mLivePusher.stopCameraPreview(true); // 关闭预览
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
        // Cancels a pending delayed startPlay so it cannot run on a destroyed player.
        mHandler.removeCallbacksAndMessages(null);
        if (null != receiver){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * Drags the push container by the finger's movement and, on release, pulls it back inside the
     * screen area below the top bar.
     */
    private class PushViewTouchListener implements View.OnTouchListener {

        private float downX,downY,moveX,moveY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used because the container itself moves during the drag,
            // which would shift view-relative coordinates.
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                downX = event.getRawX();
                downY = event.getRawY();
                moveX = downX;
                moveY = downY;
            }else if (event.getAction() == MotionEvent.ACTION_UP){
                // An exact match with the down position counts as a tap, and then no clamping is
                // done.
                if (event.getRawX() != downX || event.getRawY() != downY){
                    float x = pushViewContainer.getX();
                    float y = pushViewContainer.getY();
                    // Clamps horizontally; for example, with a 1080 px screen, a 432 px container
                    // released at x = 700 gives 700+432 = 1132 > 1080, so x becomes 648.
                    if (x < 0){
                        x = 0;
                    }else if (x+pushViewContainer.getWidth() > DeviceUtils.getScreenWidth()){
                        x = DeviceUtils.getScreenWidth() - pushViewContainer.getWidth();
                    }
                    // The top limit is the top bar's height, so the overlay cannot cover the bar.
                    if (y < topBar.getHeight()){ //topBar的高度
                        y = topBar.getHeight();
                    }else if (y+pushViewContainer.getHeight() > DeviceUtils.getScreenHeight()){
                        y = DeviceUtils.getScreenHeight() - pushViewContainer.getHeight();
                    }
                    pushViewContainer.setX(x);
                    pushViewContainer.setY(y);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE){
                // Each move adds only the change since the last event to the current position,
                // then stores the new raw point as the base for the next event.
                float dx = event.getRawX() - moveX;
                float dy = event.getRawY() - moveY;

                float baseX = pushViewContainer.getX();
                float baseY = pushViewContainer.getY();

                moveX = event.getRawX();
                moveY = event.getRawY();

                pushViewContainer.setX(baseX+dx);
                pushViewContainer.setY(baseY+dy);
            }
            // Returning true consumes every touch, so the touched view gets no click handling.
            return true;
        }
    }

    /**
     * Same drag and clamp logic as the push listener, applied to the play container; it is
     * attached only while the play view is the small overlay.
     */
    private class PlayViewTouchListener implements View.OnTouchListener{

        private float downX,downY,moveX,moveY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                downX = event.getRawX();
                downY = event.getRawY();
                moveX = downX;
                moveY = downY;
            }else if (event.getAction() == MotionEvent.ACTION_UP){
                if (event.getRawX() != downX || event.getRawY() != downY){
                    float x = playViewContainer.getX();
                    float y = playViewContainer.getY();
                    if (x < 0){
                        x = 0;
                    }else if (x+playViewContainer.getWidth() > DeviceUtils.getScreenWidth()){
                        x = DeviceUtils.getScreenWidth() - playViewContainer.getWidth();
                    }
                    if (y < topBar.getHeight()){ //topBar的高度
                        y = topBar.getHeight();
                    }else if (y+playViewContainer.getHeight() > DeviceUtils.getScreenHeight()){
                        y = DeviceUtils.getScreenHeight() - playViewContainer.getHeight();
                    }
                    playViewContainer.setX(x);
                    playViewContainer.setY(y);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE){
                float dx = event.getRawX() - moveX;
                float dy = event.getRawY() - moveY;

                float baseX = playViewContainer.getX();
                float baseY = playViewContainer.getY();

                moveX = event.getRawX();
                moveY = event.getRawY();

                playViewContainer.setX(baseX+dx);
                playViewContainer.setY(baseY+dy);
            }
            return true;
        }
    }

    /**
     * Scrolls the chat list to its last item after 500 ms, which gives an item that was just added
     * time to be laid out.
     */
    private void smoothToFoot(){
        chatView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatView.smoothScrollToPosition(adapter.getItemCount()-1);
            }
        },500);
    }

    /**
     * Sends a chat message as a JSON-encoded TXIMMsgModel with the current time in milliseconds,
     * the type and the content, inside a single text element.
     */
    private void sendCustomChatMsg(int type,String content){
        TIMMessage msg = new TIMMessage();
        TXIMMsgModel msgModel = new TXIMMsgModel();
        msgModel.setCtime(new Date().getTime());
        msgModel.setContent(content);
        msgModel.setType(type);
        //添加text
        TIMTextElem elem = new TIMTextElem();
        elem.setText(gson.toJson(msgModel));
        // A non-zero result from addElement means the element was not added, so nothing is sent.
        if(msg.addElement(elem) != 0) {
            Log.i(TAG, "add Element failed!");
            return;
        }
        // When the room has not loaded there is no student id to address, so the message is
        // dropped without any notice.
        if (null == conversation){
            if (null == model){
                return;
            }else {
                conversation =
                        TIMManager.getInstance().getConversation(
                                TIMConversationType.C2C,    //会话类型：单聊
                                TXIMConfig.getUserIdentifier(model.getUserId()));      //会话对方用户帐号
            }
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc){//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                Log.i(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                Log.i(TAG, elem.getText());
                // The sender's own line enters the chat list only after the send succeeds,
                // prefixed with the logged-in user's nickname.
                adapter.addData(userManager.getLoginUser().getUser().getNickName()+":"+msgModel.getContent());
                smoothToFoot();
            }
        });
    }

    /**
     * Builds the same JSON model as a chat message but with empty content, for command types such
     * as 3 and 5; the result is only logged.
     */
    private void sendCustomCmdMsg(int type){
        TIMMessage msg = new TIMMessage();
        //添加text
        TXIMMsgModel msgModel = new TXIMMsgModel();
        msgModel.setCtime(new Date().getTime());
        msgModel.setContent("");
        msgModel.setType(type);


        TIMTextElem elem = new TIMTextElem();
        elem.setText(gson.toJson(msgModel));
        if(msg.addElement(elem) != 0){
            Log.i(TAG, "add Element failed!");
            return;
        }
        if (null == conversation){
            if (null == model){
                return;
            }else {
                conversation =
                        TIMManager.getInstance().getConversation(
                                TIMConversationType.C2C,    //会话类型：单聊
                                TXIMConfig.getUserIdentifier(model.getUserId()));      //会话对方用户帐号
            }
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc){//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                Log.i(TAG, "send message failed. code: " + code + " errmsg: " + desc);
            }
            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                Log.i(TAG, "send command message success: "+msgModel.getContent());
            }
        });
    }

    /**
     * 切换大小画面
     */
    private void exchangeView(){
        // First moves the current small container back to its default bottom-right spot above the
        // bottom bar, which undoes any dragging before the swap.
        if (isExchanged){
            playViewContainer.setX(DeviceUtils.getScreenWidth()-playViewContainer.getWidth());
            playViewContainer.setY(DeviceUtils.getScreenHeight()-playViewContainer.getHeight()-bottomBar.getHeight());
        }else {
            pushViewContainer.setX(DeviceUtils.getScreenWidth()-pushViewContainer.getWidth());
            pushViewContainer.setY(DeviceUtils.getScreenHeight()-pushViewContainer.getHeight()-bottomBar.getHeight());
        }

        RelativeLayout.LayoutParams smallLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The small size is 300/750 of the screen width and 450/1334 of its height; for a
        // 1080x1920 screen that is 432 by 647 px.
        smallLayoutParams.width = DeviceUtils.getScreenWidth() * 300 / 750;
        smallLayoutParams.height = DeviceUtils.getScreenHeight() * 450 / 1334;
        smallLayoutParams.addRule(RelativeLayout.ABOVE,R.id.bottom_bar);
        // -1 is the value RelativeLayout treats as true for this rule.
        smallLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);

        RelativeLayout.LayoutParams fullLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Stops the preview and destroys the old push view before the view is replaced.
        mLivePusher.stopCameraPreview(true);
        pushView.onDestroy();

        // Both containers are taken off the content layout so they can be re-added in a new
        // z-order.
        AutoRelativeLayout contentLayout = (AutoRelativeLayout) ActivityUtils.getContentView(this);
        contentLayout.removeView(pushViewContainer);
        contentLayout.removeView(playViewContainer);

        // A new push view is created to fill its container and is placed at index 0, beneath any
        // overlay icons inside the container.
        pushViewContainer.removeView(pushView);
        pushView = new TXCloudVideoView(this);
        ViewGroup.LayoutParams pushViewLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        pushView.setLayoutParams(pushViewLayoutParams);

        // Each branch gives the small params and the hide icon to the container that becomes the
        // overlay, moves the drag listener to it, and adds the full container at index 0 and the
        // small one at index 1 so that the overlay draws on top.
        if (isExchanged){
            pushViewContainer.setLayoutParams(smallLayoutParams);
            pushViewContainer.addView(pushView,0);
            hideIV.setVisibility(View.VISIBLE);
            playViewContainer.setLayoutParams(fullLayoutParams);
            playHideIV.setVisibility(View.GONE);
            pushView.setOnTouchListener(pushViewTouchListener);
            playView.setOnTouchListener(null);

            contentLayout.addView(playViewContainer,0);
            contentLayout.addView(pushViewContainer,1);

            isExchanged = false;
        }else {
            pushViewContainer.setLayoutParams(fullLayoutParams);
            pushViewContainer.addView(pushView,0);
            hideIV.setVisibility(View.GONE);
            playViewContainer.setLayoutParams(smallLayoutParams);
            playHideIV.setVisibility(View.VISIBLE);
            pushView.setOnTouchListener(null);
            playView.setOnTouchListener(playViewTouchListener);

            contentLayout.addView(pushViewContainer,0);
            contentLayout.addView(playViewContainer,1);

            isExchanged = true;
        }
        // The camera preview is restarted on the new push view after 300 ms.
        pushView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLivePusher.startCameraPreview(pushView);
            }
        },300);
    }

    /**
     * Leaving out the super call keeps the back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键，须通过退出按钮离开房间
    }

    /**
     * Handles local broadcasts about the student: entering restarts playback, chat adds a line,
     * and leaving pauses playback and shows the leave background.
     */
    private class RoomBroadcastReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.qintong.teacher.action.requestacc".equals(action)){
                // The player is stopped first so that startPlay's isPlaying guard does not skip
                // the restart.
                if (mLivePlayer.isPlaying()) {
                    mLivePlayer.stopPlay(true);
                }
                startPlay();
                playView.setVisibility(View.VISIBLE);
                leaveBgIV.setVisibility(View.GONE);
                adapter.addData("学员 " + userName + " 进入房间");
                smoothToFoot();
            }else if ("com.qintong.teacher.action.chat".equals(action)){
                String msg = intent.getStringExtra("chat_message");
                adapter.addData(userName+":"+msg);
                smoothToFoot();
                floatingView.floatMsg(userName+":"+msg);
            }else if ("com.qintong.teacher.action.userexitliveplayroom".equals(action)){
                mLivePlayer.pause();
                playView.setVisibility(View.GONE);
                leaveBgIV.setVisibility(View.VISIBLE);
                adapter.addData("学员 " + userName + " 退出房间");
                smoothToFoot();
            }
        }
    }
}
