/*
 * Retrofit declarations for live lessons: fetching a lesson's room info, marking a room's stream
 * push as started or ended, and managing lesson pictures through listing, renaming, deleting and
 * uploading, plus graffiti uploads. Room calls take a roomId, and picture edits take a musicPicId.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.LivePlayRoomModel;
import com.tortatia.android.teacher.model.PackagePicModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.base.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The four picture methods use the same paths and parameters as MusicPicService, so both
 * interfaces reach the same endpoints. Multipart uploads send each map entry as a part named by
 * its key. The graffiti upload returns a bare ApiResponse, while the picture upload returns
 * ApiResponse<PicModel>.
 */
public interface LiveplayService {
    /**
     * 获取直播课lesson的房间相关信息
     *
     * @param lessonId
     * @return
     */
    @GET("qt/staff/liveplay/init")
    Call<ApiResponse<LivePlayRoomModel>> initLiveplayRoom(@Query("lessonId") int lessonId);

    /**
     * 开启推流
     *
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("qt/staff/liveplay/push/start")
    Call<ApiResponse> startPush(@Field("roomId") int roomId);

    /**
     * 结束推流
     *
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("qt/staff/liveplay/push/end")
    Call<ApiResponse> finishPush(@Field("roomId") int roomId);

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
     * 上传音乐涂鸦
     */
    @Multipart
    @POST("qt/lesson/graffiti/upload")
    Call<ApiResponse> uploadLessonMusicPic(@PartMap Map<String, RequestBody> params);
}
