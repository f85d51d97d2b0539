// Stand-in for the Tencent IM SDK's conversation: a one-to-one chat whose messages are posted to the server stand-in.
package com.tencent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;

public class TIMConversation {

    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    /**
     * Posts the message's text from the logged-in user to the peer; the answer reaches the
     * callback on the main looper.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            if (msg.getElement(i) instanceof TIMTextElem) text.append(((TIMTextElem) msg.getElement(i)).getText());
        }
        new Thread(() -> {
            try {
                final String result = new JSONObject(StubServer.post("stub/im/send", new FormBody.Builder()
                        .add("from", TIMManager.getInstance().getLoginUser())
                        .add("to", peer)
                        .add("text", text.toString())
                        .build())).getString("result");
                if ("success".equals(result)) {
                    StubServer.MAIN.post(() -> callback.onSuccess(msg));
                } else {
                    StubServer.MAIN.post(() -> callback.onError(-1, result));
                }
            } catch (IOException | JSONException e) {
                StubServer.MAIN.post(() -> callback.onError(-1, e.toString()));
            }
        }).start();
    }
}
