/*
 * Connects the current user to the Tencent IM SDK and relays incoming IM text messages to in-app
 * local broadcasts. initIM must run first: it stores the context and login model, registers the
 * message, connection, log and user-status listeners, initializes the SDK and starts a login.
 * reconnect repeats that login only while the SDK reports no logged-in user. destroy removes the
 * message listener and logs out. MessageListener parses each text element with the Gson instance
 * built in initIM and maps the parsed numeric type to a broadcast action.
 */
package com.tortatia.android.teacher.txim;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.model.LoginUserModel;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMLogLevel;
import com.tencent.TIMLogListener;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;
import com.zero.commonLibrary.core.TXIMConfig;
import com.zero.commonLibrary.model.TXIMMsgModel;

import java.util.List;

public class IMMessageManager {

  //腾讯IM的SDK AppID 与账号类型
  private static final int SDK_APP_ID = 0;
  private static final int ACCOUNT_TYPE = 0;

  private String TAG = "IMManagerTEST";
  /**
   * Set in initIM before the message listener is registered, so broadcast always has a context to
   * send through.
   */
  private Context context;
  private TIMManager timManager;//腾讯IM实例

  /**
   * Kept after initIM so reconnect can rebuild the same TIMUser and signature; reconnect does
   * nothing while this is still null.
   */
  private LoginUserModel model;

  private MessageListener messageListener;

  /**
   * Built at the end of initIM and used only by MessageListener to parse message text.
   */
  private Gson gson;

  /**
   * Listeners and options are all set before timManager.init(context), and login is issued only
   * after init. Login is asynchronous and its result is only logged, so the caller gets no success
   * or failure signal from this method.
   */
  public void initIM(Context context, LoginUserModel model) {
    this.context = context;
    this.model = model;
    timManager = TIMManager.getInstance();
    messageListener = new MessageListener();
    timManager.addMessageListener(messageListener);
    //连接监听，用于监听腾讯IM的连接
    timManager.setConnectionListener(new TIMConnListener() {
      @Override public void onConnected() {
        Log.i(TAG, "sdk server connect okay.");
      }

      @Override public void onDisconnected(int i, String s) {
        Log.i(TAG, "sdk server disconnect: " + s);
      }

      @Override public void onWifiNeedAuth(String s) {
        Log.i(TAG, "need wifi auth: " + s);
      }
    });

    //日志监听，用于监听腾讯IM的日志
    timManager.setLogLevel(TIMLogLevel.DEBUG);
    timManager.setLogListener(new TIMLogListener() {
      @Override public void log(int i, String s, String s1) {
        Log.i(TAG, s + ": " + s1);
      }
    });
    //监听用户状态
    timManager.setUserStatusListener(new TIMUserStatusListener() {
      @Override public void onForceOffline() {
        Log.i(TAG, "user if forced offline!");
      }

      @Override public void onUserSigExpired() {
        Log.i(TAG, "票据过期");
      }
    });
    timManager.disableCrashReport();

    timManager.disableStorage();

    //环境初始化
    timManager.init(context);
    // The identifier comes from TXIMConfig.getTeacherIdentifier applied to the user id. The
    // account type and app id are passed as their decimal strings, and the same three values are
    // rebuilt in reconnect.
    TIMUser user = new TIMUser();
    user.setIdentifier(TXIMConfig.getTeacherIdentifier(model.getUser().getUserId()));
    user.setAccountType(String.valueOf(ACCOUNT_TYPE));
    user.setAppIdAt3rd(String.valueOf(SDK_APP_ID));
    timManager.login(SDK_APP_ID, user, model.getUser().getUserSig(), new TIMCallBack() {
      @Override public void onError(int code, String desc) {
        Log.i(TAG, "tencent im login fail! " + code + ": " + desc);
      }

      @Override public void onSuccess() {
        Log.i(TAG, "tencent im login success. ");
      }
    });


    // Date fields in incoming message JSON are parsed with this pattern; other date formats make
    // fromJson throw and the element is skipped.
    gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
  }

  /**
   * 注销IM并解除注册消息监听器
   */
  public void destroy() {
    // Uses the instances created in initIM, so initIM must have run first. Removing the listener
    // before logout stops broadcasts even if logout then fails.
    timManager.removeMessageListener(messageListener);
    timManager.logout(new TIMCallBack() {
      @Override public void onError(int i, String s) {
        Log.i(TAG, "TENCETT USER LOGOUT FAIL! " + i + ": " + s);
      }

      @Override public void onSuccess() {
        Log.i(TAG, "TENCENT USER LOGOUT SUCCESS.");
      }
    });
  }

  /**
   * Returns without touching the callback when a login user already exists or no model was stored,
   * so callers cannot tell these cases from a pending login. The callback receives onSuccess(null)
   * only when the login succeeds; errors are only logged.
   */
  public void reconnect(final SimpleCallback callback) {
    // A non-empty login user means the SDK already has a logged-in user, so no second login is
    // issued.
    if (!TextUtils.isEmpty(timManager.getLoginUser())) return;
    if (model == null) return;
    TIMUser user = new TIMUser();
    user.setIdentifier(TXIMConfig.getTeacherIdentifier(model.getUser().getUserId()));
    user.setAccountType(String.valueOf(ACCOUNT_TYPE));
    user.setAppIdAt3rd(String.valueOf(SDK_APP_ID));
    timManager.login(SDK_APP_ID, user, model.getUser().getUserSig(), new TIMCallBack() {
      @Override public void onError(int code, String desc) {
        Log.i(TAG, "tencent im login fail! " + code + ": " + desc);
      }

      @Override public void onSuccess() {
        Log.i(TAG, "tencent im login success. ");
        if (callback != null) callback.onSuccess(null);
      }
    });
  }

  /**
   * 用于监听腾讯IM收到的消息，并以广播转发
   */
  private class MessageListener implements TIMMessageListener {

    /**
     * Only Text elements are handled. Each one is parsed as JSON into TXIMMsgModel, and its type
     * picks the broadcast action. Types with no branch, and text that is not such JSON, are dropped
     * silently.
     */
    @Override public boolean onNewMessages(List<TIMMessage> list) {

      // A message can carry several elements, and each text element is handled on its own, so one
      // message may produce several broadcasts.
      for (int i = 0; i < list.size(); i++) {
        TIMMessage timMessage = list.get(i);
        for (int j = 0; j < timMessage.getElementCount(); j++) {
          TIMElem elem = timMessage.getElement(j);
          if (elem.getType() == TIMElemType.Text) {
            String json = ((TIMTextElem) elem).getText();
            TXIMMsgModel msgModel;
            try {
              msgModel = gson.fromJson(json, TXIMMsgModel.class);
            } catch (JsonSyntaxException e) {
              // Text that is not valid JSON for TXIMMsgModel skips only this element; later
              // elements and messages are still processed.
              continue;
            }
            // Gson can return null, for example for blank text, so such elements are skipped.
            if (msgModel == null) continue;
            // Example: a parsed model with type 11 sends the graffitipaint action with its content
            // under the "path" extra, while type 3 matches no branch and nothing is sent.
            if (msgModel.getType() == 1) {
              //文字消息
              //发送广播
              Intent intent = new Intent("com.qintong.teacher.action.chat");
              intent.putExtra("chat_message", msgModel.getContent());
              broadcast(intent);
            } else if (msgModel.getType() == 2) {
              //同伴请求
              //发送广播
              Intent intent = new Intent("com.qintong.teacher.action.requestacc");
              broadcast(intent);
            } else if (msgModel.getType() == 4) {
              //用户退出教室
              Intent intent = new Intent("com.qintong.teacher.action.userexitliveplayroom");
              broadcast(intent);
            } else if (msgModel.getType() == 10) {
              //打开乐谱
              Intent intent = new Intent("com.qintong.teacher.action.openmusicpic");
              intent.putExtra("pic_url", msgModel.getContent());
              broadcast(intent);
            } else if (msgModel.getType() == 11) {
              //涂鸦 画笔
              Intent intent = new Intent("com.qintong.teacher.action.graffitipaint");
              intent.putExtra("path", msgModel.getContent());
              broadcast(intent);
            } else if (msgModel.getType() == 13) {
              //涂鸦 橡皮擦
              Intent intent = new Intent("com.qintong.teacher.action.graffitieraser");
              intent.putExtra("path", msgModel.getContent());
              broadcast(intent);
            } else if (msgModel.getType() == 12) {
              //涂鸦 回退
              Intent intent = new Intent("com.qintong.teacher.action.graffitiundo");
              broadcast(intent);
            } else if (msgModel.getType() == 10) {
              //打开乐谱
              Intent intent = new Intent("com.qintong.teacher.action.openmusicpic");
              intent.putExtra("pic_url", msgModel.getContent());
              broadcast(intent);
            } else if (msgModel.getType() == 14) {
              // This action lacks the ".teacher" segment used by the others, so a receiver must
              // register this exact string.
              Intent intent = new Intent("com.qintong.action.exitmusicpic");
              broadcast(intent);
            }
          }
        }
      }

      // Returning false does not mark the messages as consumed, so the SDK can still hand them to
      // any other registered message listeners.
      return false;
    }

    /**
     * LocalBroadcastManager limits delivery to receivers inside this app.
     */
    private void broadcast(Intent intent) {
      intent.setPackage(context.getPackageName());
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }
}
