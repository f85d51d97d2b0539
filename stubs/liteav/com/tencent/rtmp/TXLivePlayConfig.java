// Stand-in for the Tencent LiteAV SDK's play settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
