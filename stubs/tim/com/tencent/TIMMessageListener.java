// Stand-in for the Tencent IM SDK's new-message listener.
package com.tencent;

import java.util.List;

public interface TIMMessageListener {

    /**
     * Returns true when the messages should not go on to later listeners.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
