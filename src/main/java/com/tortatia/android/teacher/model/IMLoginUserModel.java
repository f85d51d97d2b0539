/*
 * Holds an SDK app id, a user signature and a TIMUser, with no accessors.
 */
package com.tortatia.android.teacher.model;

import com.tencent.TIMUser;

public class IMLoginUserModel {
    private String sdkAppId;
    private String userSig;
    private TIMUser timUser;
}
