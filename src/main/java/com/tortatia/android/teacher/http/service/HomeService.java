/*
 * Retrofit declarations for the home screen: multi-picture upload, the version-update check and
 * the day's lesson list.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.HomeModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.UpdateVersionModel;
import com.tortatia.android.teacher.model.base.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * getVersionUpdate and getHomeLesson return their model types directly, not wrapped in
 * ApiResponse.
 */
public interface HomeService {
    /**
     * Each map entry is sent as one part named by its key.
     */
    @Multipart
    @POST("pic/multi/upload")
    Call<ApiResponse<PicModel>> uploadMultiPics(@PartMap Map<String, RequestBody> params);

    /**
     * 获取版本更新
     */
    @GET("qt/version/update")
    Call<UpdateVersionModel> getVersionUpdate();

    /**
     * 获取首页的课程信息
     */
    @GET("qt/staff/home/day/lesson/list")
    Call<HomeModel> getHomeLesson();

}
