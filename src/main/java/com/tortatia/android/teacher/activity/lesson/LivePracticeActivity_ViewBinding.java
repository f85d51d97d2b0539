/*
 * Connects a LivePracticeActivity to its inflated layout. The constructor looks up each required
 * view under source and stores it in the activity's fields. It also routes thirteen clickable
 * views to the activity's one onClick(View), and keeps each of those views in a private field.
 * unbind uses those private fields to detach the listeners, then nulls the activity's view fields
 * and target. The constructor must run on the UI thread once the layout exists, and unbind may run
 * only once. Afterwards the activity's bound fields are null.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.view.FloatingView;
import com.zero.commonLibrary.view.GraffitiView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * T lets the binding serve LivePracticeActivity or a subclass. target is the activity being bound;
 * it becomes null when unbind finishes, which is how a second unbind is detected.
 */
public class LivePracticeActivity_ViewBinding<T extends LivePracticeActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field holds one view that was given a click listener, so unbind can later
   * clear that listener. Some of these views have no activity field, so the field here is their
   * only reference.
   */
  private View view2131296458;

  private View view2131296480;

  private View view2131296601;

  private View view2131296417;

  private View view2131296530;

  private View view2131296492;

  private View view2131296407;

  private View view2131296406;

  private View view2131296494;

  private View view2131296637;

  private View view2131296512;

  private View view2131296409;

  private View view2131296571;

  /**
   * Every lookup is required: a missing id, or a view that is not of the requested class, makes
   * Utils throw IllegalStateException. The quoted field or method text is used only to build that
   * error message. So the layout passed as source must contain all of these ids.
   */
  @UiThread
  public LivePracticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pushView = Utils.findRequiredViewAsType(source, R.id.small_video_view, "field 'pushView'", TXCloudVideoView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playView'", TXCloudVideoView.class);
    target.courseTV = Utils.findRequiredViewAsType(source, R.id.course, "field 'courseTV'", TextView.class);
    // view is reused for each clickable entry. It is found untyped, cast for the activity field,
    // saved in its private field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.liveplay_back, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.liveplay_back, "field 'backIV'", ImageView.class);
    view2131296458 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // resets it, so a fast double tap reaches onClick once. All thirteen listeners call the same
    // target.onClick, which has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the listener, not
        // this.target, so the call does not depend on the field that unbind nulls.
        target.onClick(p0);
      }
    });
    // chatView gets no click handler, so it is stored only on the activity and has no private
    // field here.
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'chatView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'messageIV' and method 'onClick'");
    target.messageIV = Utils.castView(view, R.id.message, "field 'messageIV'", ImageView.class);
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show, "field 'showIV' and method 'onClick'");
    target.showIV = Utils.castView(view, R.id.show, "field 'showIV'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide, "field 'hideIV' and method 'onClick'");
    target.hideIV = Utils.castView(view, R.id.hide, "field 'hideIV'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_hide, "field 'playHideIV' and method 'onClick'");
    target.playHideIV = Utils.castView(view, R.id.play_hide, "field 'playHideIV'", ImageView.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The containers, panel, head picture and bars below are plain typed lookups with no listener
    // attached.
    target.pushViewContainer = Utils.findRequiredViewAsType(source, R.id.push_view_container, "field 'pushViewContainer'", AutoRelativeLayout.class);
    target.playViewContainer = Utils.findRequiredViewAsType(source, R.id.play_view_container, "field 'playViewContainer'", AutoRelativeLayout.class);
    target.floatingView = Utils.findRequiredViewAsType(source, R.id.float_container, "field 'floatingView'", FloatingView.class);
    target.msgPanel = Utils.findRequiredViewAsType(source, R.id.msg_panel, "field 'msgPanel'", AutoRelativeLayout.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'headIV'", CommonBaseImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.room_top_bar, "field 'topBar'", AutoRelativeLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.msg_toggle, "field 'msgToggleIV' and method 'onClick'");
    target.msgToggleIV = Utils.castView(view, R.id.msg_toggle, "field 'msgToggleIV'", ImageView.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.leaveBgIV = Utils.findRequiredViewAsType(source, R.id.leave_bg, "field 'leaveBgIV'", ImageView.class);
    // The view at music_pic_view must be a GraffitiView or subclass, or the lookup throws;
    // graffitiPane and savedImage likewise must match their requested classes.
    target.musicPic = Utils.findRequiredViewAsType(source, R.id.music_pic_view, "field 'musicPic'", GraffitiView.class);
    target.graffitiPane = Utils.findRequiredViewAsType(source, R.id.graffiti_pane, "field 'graffitiPane'", AutoLinearLayout.class);
    target.savedImage = Utils.findRequiredViewAsType(source, R.id.saved_image, "field 'savedImage'", CommonBaseImageView.class);
    target.liveplayRoomPane = Utils.findRequiredViewAsType(source, R.id.liveplay_room, "field 'liveplayRoomPane'", RelativeLayout.class);
    target.musicPicPane = Utils.findRequiredViewAsType(source, R.id.music_pic_pane, "field 'musicPicPane'", RelativeLayout.class);
    // graffitiPaint and graffitiErase are RadioButtons bound both to a field and to onClick, which
    // receives the button itself as its argument.
    view = Utils.findRequiredView(source, R.id.graffiti_paint, "field 'graffitiPaint' and method 'onClick'");
    target.graffitiPaint = Utils.castView(view, R.id.graffiti_paint, "field 'graffitiPaint'", RadioButton.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.graffiti_erase, "field 'graffitiErase' and method 'onClick'");
    target.graffitiErase = Utils.castView(view, R.id.graffiti_erase, "field 'graffitiErase'", RadioButton.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views carry only a click handler and no activity field, so the description
    // names just the method and no castView step is needed.
    view = Utils.findRequiredView(source, R.id.music_pic_back, "method 'onClick'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onClick'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_pic, "method 'onClick'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.graffiti_undo, "method 'onClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_graffiti, "method 'onClick'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pushView = null;
    target.playView = null;
    target.courseTV = null;
    target.backIV = null;
    target.chatView = null;
    target.messageIV = null;
    target.showIV = null;
    target.hideIV = null;
    target.playHideIV = null;
    target.pushViewContainer = null;
    target.playViewContainer = null;
    target.floatingView = null;
    target.msgPanel = null;
    target.headIV = null;
    target.topBar = null;
    target.bottomBar = null;
    target.msgToggleIV = null;
    target.leaveBgIV = null;
    target.musicPic = null;
    target.graffitiPane = null;
    target.savedImage = null;
    target.liveplayRoomPane = null;
    target.musicPicPane = null;
    target.graffitiPaint = null;
    target.graffitiErase = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that reaches the activity.
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;

    // Nulling target last marks the binding as released; the null check at the top of unbind
    // relies on it.
    this.target = null;
  }
}
