// Stand-in for the Tencent IM SDK's log levels.
package com.tencent;

public enum TIMLogLevel {
    DEBUG
}
