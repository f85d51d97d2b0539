// Stand-in for the Tencent LiteAV SDK's push settings (nothing is encoded here, so they change nothing).
package com.tencent.rtmp;

public class TXLivePushConfig {

    public void setHomeOrientation(int homeOrientation) {
    }
}
