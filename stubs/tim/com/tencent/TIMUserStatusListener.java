// Stand-in for the Tencent IM SDK's user status listener.
package com.tencent;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
