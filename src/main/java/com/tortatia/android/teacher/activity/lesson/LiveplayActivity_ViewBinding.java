/*
 * Connects a LiveplayActivity to its inflated layout. It binds the video, chat, bar and toggle
 * views that LivePracticeActivity_ViewBinding also binds, but none of the graffiti or picture
 * controls. Seven clickable views get debounced listeners that all forward to the activity's
 * onClick(View), and each is kept in a private field. unbind uses those fields to detach the
 * listeners after nulling the activity's view fields. The constructor must run on the UI thread
 * with a layout that has every id, and unbind may run once; a repeat throws.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatia.android.teacher.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.view.FloatingView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * target is the bound activity and turns null after unbind, which is what the repeat check tests.
 */
public class LiveplayActivity_ViewBinding<T extends LiveplayActivity> implements Unbinder {
  protected T target;

  /**
   * These seven private fields keep the clickable views so their listeners can be cleared in
   * unbind.
   */
  private View view2131296458;

  private View view2131296480;

  private View view2131296601;

  private View view2131296417;

  private View view2131296530;

  private View view2131296492;

  private View view2131296637;

  /**
   * Each lookup is required, and throws IllegalStateException naming the field if the id is absent
   * or the view has another class.
   */
  @UiThread
  public LiveplayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.pushView = Utils.findRequiredViewAsType(source, R.id.small_video_view, "field 'pushView'", TXCloudVideoView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playView'", TXCloudVideoView.class);
    target.courseTV = Utils.findRequiredViewAsType(source, R.id.course, "field 'courseTV'", TextView.class);
    // view is reused: it is found untyped, cast for the field, saved privately, then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.liveplay_back, "field 'backIV' and method 'onClick'");
    target.backIV = Utils.castView(view, R.id.liveplay_back, "field 'backIV'", ImageView.class);
    view2131296458 = view;
    // The debounced listener ignores repeat clicks until the main thread resets it. Every listener
    // here forwards to the same target.onClick, which dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The containers, floating view, panel, head image and bars are bound without listeners and so
    // need no private field.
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
    // switch_camera has only a click handler and no activity field, so the private field is its
    // one reference.
    view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onClick'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eighteen activity view fields, removes all seven listeners, then clears target.
   * Calling it again throws IllegalStateException. Overrides must call super.
   */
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

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // activity.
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
    view2131296637.setOnClickListener(null);
    view2131296637 = null;

    this.target = null;
  }
}
