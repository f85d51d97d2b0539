// Stand-in plumbing for the Amap search stand-in: asks the server stand-in's places lookup on a background thread and answers on the main looper.
package com.amap.api.services.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class StubServer {

    /** The code of a search that succeeded; any other code is a failure. */
    public static final int SUCCESS = 1000;
    public static final int FAILURE = 1900;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static String host;

    public interface Answer<T> {

        /** Turns the answer's body into the result, on the background thread. */
        T parse(String body) throws JSONException;

        /** Hands the result (null on failure) and its code over, on the main looper. */
        void deliver(T result, int code);
    }

    /**
     * GETs host + path with the query given as name/value pairs (a null value is left out).
     */
    public static <T> void get(Context context, String path, final Answer<T> answer, String... query) {
        final HttpUrl.Builder url = HttpUrl.parse(host(context) + path).newBuilder();
        for (int i = 0; i < query.length; i += 2) {
            if (query[i + 1] != null) url.addQueryParameter(query[i], query[i + 1]);
        }
        new Thread(() -> {
            T result = null;
            int code = FAILURE;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
                if (response.isSuccessful()) {
                    result = answer.parse(response.body().string());
                    code = SUCCESS;
                }
            } catch (IOException | JSONException e) {
                Log.w("StubServer", path + " failed: " + e);
            }
            final T done = result;
            final int doneCode = code;
            MAIN.post(() -> answer.deliver(done, doneCode));
        }).start();
    }

    /**
     * The address comes from the application's "stub.server.host" meta-data (it ends with "/").
     */
    private static synchronized String host(Context context) {
        if (host == null) {
            try {
                Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData.get("stub.server.host");
                host = value instanceof Integer ? context.getString((Integer) value) : (String) value;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return host;
    }
}
