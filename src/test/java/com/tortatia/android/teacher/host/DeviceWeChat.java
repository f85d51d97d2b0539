package com.tortatia.android.teacher.host;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's stand-in for the WeChat app on the phone: installed with the signature that the
 * served WeChat SDK checks, it takes the requests that the SDK hands it and tells what they share.
 */
public class DeviceWeChat {
    static final String PACKAGE = "com.tencent.mm";

    static void install(Context context) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(DeviceWeChat.class.getClassLoader(),
                        "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** What a request to WeChat shares: its scene, title and web page. */
    static String received(Intent intent) {
        SendMessageToWX.Req req = new SendMessageToWX.Req(intent.getExtras());
        String scene = req.scene == SendMessageToWX.Req.WXSceneTimeline ? "朋友圈" : "微信";
        String url = req.message.mediaObject instanceof WXWebpageObject
                ? ((WXWebpageObject) req.message.mediaObject).webpageUrl : null;
        return "WeChat " + scene + ": " + req.message.title + " " + url;
    }
}
