package com.zero.commonLibrary.http.interceptor;

import android.text.TextUtils;

import com.zero.commonLibrary.CommonBaseApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the logged-in user's token to every request as the query parameter access_token, for GET,
 * form and multipart requests alike. Without a token the request goes out unchanged.
 */
public class BasicParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = CommonBaseApplication.getInstance().getServer().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder()
                    .url(request.url().newBuilder().addQueryParameter("access_token", token).build())
                    .build();
        }
        return chain.proceed(request);
    }
}
