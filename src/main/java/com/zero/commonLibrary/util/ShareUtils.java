package com.zero.commonLibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Sharing through the WeChat OpenSDK.
 */
public class ShareUtils {

    /**
     * Shares a web page to a WeChat chat, or to the timeline when toTimeline is set. Without
     * WeChat on the device nothing is sent.
     */
    public static void shareUrl(Context context, String weChatAppId, String url, String title, String description,
                                final String imageUrl, boolean toTimeline) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, weChatAppId, true);
        if (!api.isWXAppInstalled()) {
            return;
        }
        api.registerApp(weChatAppId);
        final WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // The thumbnail is downloaded off the main thread; the page is shared with or without it.
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(imageUrl).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                api.sendReq(req);
            }
        }.start();
    }
}
