/*
 * Retrofit declarations for video upload: fetching an upload sign, and two multipart posts that
 * send each map entry as a part named by its key.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.base.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * uploadVideo shares its path with StaffInfoService.addVideo, while videoUpload posts to a
 * separate path.
 */
public interface VideoService {
    /**
     * 获取上传视频sign
     *
     * @return
     */
    @GET("qt/video/upload/sign")
    Call<ApiResponse> getSign();

    /**
     * 上传视频
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("qt/staff/info/add/video")
    Call<ApiResponse> uploadVideo(@PartMap Map<String, RequestBody> params);

    /**
     * 视频上传
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("qt/staff/video/upload")
    Call<ApiResponse> videoUpload(@PartMap Map<String, RequestBody> params);
}
