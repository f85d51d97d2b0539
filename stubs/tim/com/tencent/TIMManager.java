// Stand-in for the Tencent IM SDK's client: any user logs in, and the logged-in user's messages are polled from the server stand-in.
package com.tencent;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();
    private static final long POLL_INTERVAL = 500;

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser = "";
    // Each login starts a poller; a later login or a logout ends the ones before it.
    private volatile int session;

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        StubServer.init(context);
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    // No connection, log or user-status events occur here, so these listeners are never called.
    public void setConnectionListener(TIMConnListener listener) {
    }

    public void setLogLevel(TIMLogLevel level) {
    }

    public void setLogListener(TIMLogListener listener) {
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
    }

    public void disableCrashReport() {
    }

    public void disableStorage() {
    }

    /**
     * Any user may log in; the app id and signature are not checked.
     */
    public void login(int sdkAppId, final TIMUser user, String userSig, final TIMCallBack callback) {
        loginUser = user.getIdentifier();
        final int mine = ++session;
        Thread poller = new Thread(() -> poll(mine, user.getIdentifier()), "TIM poll");
        poller.setDaemon(true);
        poller.start();
        StubServer.MAIN.post(callback::onSuccess);
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        session++;
        StubServer.MAIN.post(callback::onSuccess);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    /**
     * Asks the server for what is addressed to the user (it hands each message out once) and
     * passes it to the listeners on the main looper, until the session ends.
     */
    private void poll(int mine, String user) {
        while (mine == session) {
            try {
                JSONArray array = new JSONArray(StubServer.get("stub/im/poll", "user", user));
                final List<TIMMessage> messages = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    TIMTextElem elem = new TIMTextElem();
                    elem.setText(array.getJSONObject(i).getString("text"));
                    TIMMessage message = new TIMMessage();
                    message.addElement(elem);
                    messages.add(message);
                }
                if (!messages.isEmpty()) {
                    StubServer.MAIN.post(() -> {
                        // A listener that returns true keeps the messages from the ones after it.
                        for (TIMMessageListener listener : listeners) {
                            if (listener.onNewMessages(messages)) break;
                        }
                    });
                }
            } catch (IOException | JSONException e) {
                Log.w("TIMManager", "poll failed: " + e);
            }
            try {
                // Real time: the phone's clock is not this thread's to move.
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
