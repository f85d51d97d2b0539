/*
 * Retrofit declarations for lesson pictures: multipart upload, listing by packageId and name,
 * renaming and deleting by musicPicId. The list call is a form POST, not a GET.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.PackagePicModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.base.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The paths and parameters match LiveplayService's picture methods. Each upload map entry becomes
 * one part named by its key.
 */
public interface MusicPicService {

    /**
     * 上传音乐课件图片
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("qt/lesson/pic/upload")
    Call<ApiResponse<PicModel>> uploadLessonPics(@PartMap Map<String, RequestBody> params);

    /**
     * 获取活动课的相关图片信息
     */
    @FormUrlEncoded
    @POST("qt/lesson/pic/list")
    Call<ApiResponse<PackagePicModel>> getMusicPicList(@Field("packageId") int packageId, @Field("name") String name);

    /**
     * 修改图片名字
     */
    @FormUrlEncoded
    @POST("qt/lesson/pic/update")
    Call<ApiResponse> updateMusicPic(@Field("musicPicId") int musicPicId, @Field("name") String name);

    /**
     * 删除图片
     */
    @FormUrlEncoded
    @POST("qt/lesson/pic/del")
    Call<ApiResponse> delMusicPic(@Field("musicPicId") int musicPicId);
}
