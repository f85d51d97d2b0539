/*
 * Turns a link string into a screen launch. Links that do not start with the app scheme prefix
 * from ServerUrls open in the in-app WebViewActivity. App-scheme links are parsed, their host
 * picks MainActivity or LessonDetailActivity, and their query parameters fill the extras. Every
 * start adds FLAG_ACTIVITY_NEW_TASK, so any Context can be passed in.
 */
package com.tortatia.android.teacher.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.browser.WebViewActivity;
import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.model.LessonModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QinTongRouter {
    public static void router(Context context, String url) {

        // Null or empty links start nothing.
        if (TextUtils.isEmpty(url)) return;

        if (!url.startsWith(ServerUrls.APP_SCHEME)) {
            /**
             * 跳转浏览器
             */
            jumpBrowser(context, url);
            return;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        // Holds one value per query name; for a repeated name, getQueryParameter returns the first
        // value.
        Map<String, String> paramMap = new HashMap<>();
        Set<String> paramsKey = uri.getQueryParameterNames();
        if (paramsKey != null && paramsKey.size() > 0) {
            for (String key : paramsKey) {
                paramMap.put(key, uri.getQueryParameter(key));
            }
        }

        Intent intent = new Intent();
        // The context may be a receiver's, which is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (TextUtils.equals(host, "home") || TextUtils.isEmpty(host)) {
            intent.setClass(context, MainActivity.class);
        } else if (TextUtils.equals(host, "lessondetail")) {
            intent.setClass(context, LessonDetailActivity.class);
            LessonModel lessonModel = new LessonModel();
            // Example: the scheme prefix followed by lessondetail?id=42 sends a LessonModel with
            // lesson id 42 as the lesson extra. A missing or non-numeric id makes parseInt throw
            // NumberFormatException.
            lessonModel.setLessonId(Integer.parseInt(paramMap.get("id")));
            intent.putExtra("lesson", lessonModel);
        } else {
            // Any other host has no screen here, so nothing is started.
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Passes the whole link, unchanged, under the url extra.
     */
    private static void jumpBrowser(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
