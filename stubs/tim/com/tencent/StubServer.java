// Stand-in plumbing for the Tencent IM stand-in: the server stand-in's address, calls to it and the main looper.
package com.tencent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class StubServer {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String host;

    /**
     * The address comes from the application's "stub.server.host" meta-data (it ends with "/").
     */
    static void init(Context context) {
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("stub.server.host");
            host = value instanceof Integer ? context.getString((Integer) value) : (String) value;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static String get(String path, String name, String value) throws IOException {
        return call(new Request.Builder()
                .url(HttpUrl.parse(host + path).newBuilder().addQueryParameter(name, value).build()));
    }

    static String post(String path, FormBody form) throws IOException {
        return call(new Request.Builder().url(host + path).post(form));
    }

    private static String call(Request.Builder request) throws IOException {
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            return response.body().string();
        }
    }
}
