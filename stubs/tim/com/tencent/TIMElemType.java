// Stand-in for the Tencent IM SDK's element types (only text travels here).
package com.tencent;

public enum TIMElemType {
    Text
}
