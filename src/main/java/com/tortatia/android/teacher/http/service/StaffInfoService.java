/*
 * Retrofit declarations for the teacher's profile area: paged lesson and student records within a
 * start and end date, profile info, comments, videos and messages, plus adding a video and
 * deleting a message or marking it read. Paged reads take a pageId query, and writes post form
 * fields or multipart parts.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.CommentModel;
import com.tortatia.android.teacher.model.LessonRecordModel;
import com.tortatia.android.teacher.model.MessageModel;
import com.tortatia.android.teacher.model.StaffInfoModel;
import com.tortatia.android.teacher.model.StudentRecordModel;
import com.tortatia.android.teacher.model.VideoModel;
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
 * getStaffInfo returns StaffInfoModel directly rather than inside ApiResponse. addVideo posts to
 * the same path as uploadVideo in VideoService. delMessage and cleanMsg each send a single msgId
 * field, but cleanMsg's path is under qt/staff/msg, not qt/staff/info/msg.
 */
public interface StaffInfoService {
    /**
     * 获得分组的日期课程记录列表
     */
    @GET("qt/staff/info/lessonDetail/list")
    Call<ApiResponse<LessonRecordModel>> getLessonRecordList(@Query("pageId") int pageId, @Query("startDate") String startDate,
                                                             @Query("endDate") String endDate);

    /**
     * 获得学生的姓名列表
     */
    @GET("qt/staff/info/newStudentDetail/list")
    Call<ApiResponse<StudentRecordModel>> getStudentRecordList(@Query("pageId") int pageId, @Query("startDate") String startDate,
                                                               @Query("endDate") String endDate);

    /**
     * 获取老师信息
     */
    @GET("qt/staff/info")
    Call<StaffInfoModel> getStaffInfo();

    /**
     * 获取老师点评列表
     */
    @GET("qt/staff/info/comment/list")
    Call<ApiResponse<CommentModel>> getCommentList(@Query("pageId") int pageId);

    /**
     * 获取老师完整视频列表
     */
    @GET("qt/staff/info/video/list")
    Call<ApiResponse<VideoModel>> getVideoList(@Query("pageId") int pageId);

    /**
     * 添加视频列表
     */
    @Multipart
    @POST("qt/staff/info/add/video")
    Call<ApiResponse> addVideo(@PartMap Map<String, RequestBody> params);

    /**
     * 获取消息列表信息
     */
    @GET("qt/staff/info/msg/list")
    Call<ApiResponse<MessageModel>> getMessageList(@Query("pageId") int pageId);

    /**
     * 删除消息信息
     */
    @FormUrlEncoded
    @POST("qt/staff/info/msg/del")
    Call<ApiResponse> delMessage(@Field("msgId") int msgId);


    /**
     * 标记未读消息为已读
     */
    @FormUrlEncoded
    @POST("qt/staff/msg/clean")
    Call<ApiResponse> cleanMsg(@Field("msgId") int msgId);
}
