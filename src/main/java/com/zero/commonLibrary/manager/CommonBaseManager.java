/*
 * Base for data managers that call the server through Retrofit. The constructor keeps the calling
 * activity and the application context, then builds an OkHttp client and a Retrofit instance
 * against the application's server host. It fills service through the subclass's getServiceClass.
 * setGson repeats that build with a new Gson, getStringService builds a separate Retrofit with
 * another converter, and destory cancels whatever calls were placed in callList.
 */
package com.zero.commonLibrary.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zero.commonLibrary.CommonBaseApplication;
import com.zero.commonLibrary.R;
import com.zero.commonLibrary.activity.CommonBaseActivity;
import com.zero.commonLibrary.http.converter.CommonGsonConverterFactory;
import com.zero.commonLibrary.http.interceptor.BasicParamsInterceptor;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 与数据源相关的等
 * 1.Activity相关的操作
 * 2.数据加载，绑定
 */
public abstract class CommonBaseManager<Model, Service> {
    /**
     * The same object as the constructor's ctx, so ctx must be a CommonBaseActivity. It is used
     * for the no-network toast.
     */
    protected CommonBaseActivity activity;
    /**
     * The application context, which outlives the activity.
     */
    protected Context ctx;
    /**
     * Fully qualified class name of the context passed in.
     */
    protected String activityTag;
    /**
     * Calls registered here are cancelled, and the list emptied, by destory().
     */
    protected List<Call> callList = new ArrayList<Call>();

    //gson
    private Gson mGson = new Gson();

    /**
     * Replaced on every initHttpClient run, so references taken earlier keep the old converter.
     */
    protected Service service;
    protected Retrofit retrofit;

    /**
     * Passing any context that is not a CommonBaseActivity throws ClassCastException at the cast.
     */
    public CommonBaseManager(Context ctx) {
        this.activity = (CommonBaseActivity) ctx;
        this.ctx = ctx.getApplicationContext();
        this.activityTag = ctx.getClass().getName();
        // Replaces the default Gson so that dates parse as year-month-day and hour:minute:second
        // on a 24-hour clock.
        mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        initHttpClient();
    }

    /**
     * Rebuilds the client and service so the new Gson takes effect for later requests.
     */
    public void setGson(Gson gson) {
        mGson = gson;
        initHttpClient();
    }

    private void initHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Both timeouts are 30 seconds. BasicParamsInterceptor is added before logging, so the
        // logged body reflects what that interceptor produced.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30,
                TimeUnit.SECONDS).addInterceptor(new BasicParamsInterceptor()).addInterceptor(logging).build();
        retrofit = new Retrofit.Builder().baseUrl(CommonBaseApplication.getInstance().getServer().getServerHost())
                .addConverterFactory(GsonConverterFactory.create(mGson)).client(client).build();
        // Runs after retrofit is assigned, so getServiceClass can call retrofit.create.
        service = getServiceClass();
        // A missing network only shows a toast; the client is still built.
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtils.show(activity, activity.getString(R.string.no_network_connection));
        }
    }

    /**
     * Called from the constructor before subclass field initialisers run, so an implementation
     * must not depend on the subclass's own fields.
     */
    protected abstract Service getServiceClass();

    /**
     * Builds a fresh client on each call, with CommonGsonConverterFactory and OkHttp's default
     * timeouts. Neither the client nor the service is stored or tracked in callList.
     */
    public Service getStringService(Class<Service> c) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BasicParamsInterceptor()).addInterceptor
                (logging).build();
        Retrofit stringRetrofit = new Retrofit.Builder().baseUrl(CommonBaseApplication.getInstance().getServer()
                .getServerHost())
                .addConverterFactory(CommonGsonConverterFactory.create()).client(client).build();
        return stringRetrofit.create(c);
    }


    /**
     * If a cancel throws, the remaining calls are skipped and the list is not cleared; the
     * exception is only printed.
     */
    public void destory() {
        try {
            for (Call call : callList)
                call.cancel();

            callList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
