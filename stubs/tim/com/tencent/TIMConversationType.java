// Stand-in for the Tencent IM SDK's conversation types (only one-to-one chats here).
package com.tencent;

public enum TIMConversationType {
    C2C
}
