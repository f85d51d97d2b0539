/*
 * Retrofit declarations for the teacher's lesson work. Paged lists of lessons, students, a
 * student's packages and a package's sub-lessons each come in an in-progress and a completed form
 * sharing the same parameters. One lesson's detail is fetched by id. Form posts change a lesson or
 * package: leave, rescheduling and accepting or cancelling a new time, notes, homework,
 * completion, pausing, rescheduling or restarting a package, answering a student's leave, and
 * audio comments. List calls take a pageId query; change calls return a bare ApiResponse. Each
 * Call is executed or enqueued by the caller.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.model.PackageModel;
import com.tortatia.android.teacher.model.UserModel;
import com.tortatia.android.teacher.model.base.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * GET methods put their arguments in the URL query, and POST methods send them as form-urlencoded
 * fields. Retrofit leaves out a query or field whose value is null, so a null dateFrom, dateTo or
 * userName drops that parameter from the request. Lesson lists are filtered by date range or by
 * packageId, student lists by userName, and package lists by userId. The processing and completed
 * pairs differ only in the last path segment. completeLesson sends its address argument under the
 * field name pos_address.
 */
public interface LessonService {
    /**
     * 获得课程的进行中和预约中列表
     *
     * @param pageId
     * @return
     */
    @GET("qt/staff/package/lesson/processing/list")
    Call<ApiResponse<LessonModel>> getCourseProcessingList(@Query("pageId") int pageId, @Query("dateFrom") String dateFrom,
                                                           @Query("dateTo") String dateTo);

    /**
     * 获得已完成的列表
     *
     * @param pageId
     * @return
     */
    @GET("qt/staff/package/lesson/completed/list")
    Call<ApiResponse<LessonModel>> getCourseCompletedList(@Query("pageId") int pageId, @Query("dateFrom") String dateFrom,
                                                          @Query("dateTo") String dateTo);

    /**
     * 获取其他老师的课程进行中列表
     */
    @GET("qt/staff/package/sublesson/processing/list")
    Call<ApiResponse<LessonModel>> getOtherProcessingLesson(@Query("pageId") int pageId, @Query("packageId") int packageId);

    /**
     * 获取其他老师的课程已完成列表
     */
    @GET("qt/staff/package/sublesson/completed/list")
    Call<ApiResponse<LessonModel>> getOtherCompleteLesson(@Query("pageId") int pageId, @Query("packageId") int packageId);

    /**
     * 获得学生列表，进行中
     *
     * @param pageId
     * @return
     */
    @GET("qt/staff/student/processing/list")
    Call<ApiResponse<UserModel>> getStudentProcessingList(@Query("userName") String userName, @Query("pageId") int pageId);

    /**
     * 获得学生列表，已完成
     *
     * @param pageId
     * @return
     */
    @GET("qt/staff/student/completed/list")
    Call<ApiResponse<UserModel>> getStudentCompletedList(@Query("userName") String userName, @Query("pageId") int pageId);

    /**
     * 获得某个学生课程包列表，进行中
     *
     * @param pageId
     * @param userId
     * @return
     */
    @GET("qt/staff/student/package/processing/list")
    Call<ApiResponse<PackageModel>> getPackageProcessingList(@Query("pageId") int pageId, @Query("userId") int userId);

    /**
     * 获得某个学生课程包列表，已完成
     *
     * @param pageId
     * @param userId
     * @return
     */
    @GET("qt/staff/student/package/completed/list")
    Call<ApiResponse<PackageModel>> getPackageCompletedList(@Query("pageId") int pageId, @Query("userId") int userId);

    /**
     * 获得某个课程包子课程列表，进行中
     *
     * @param pageId
     * @param packageId
     * @return
     */
    @GET("qt/staff/student/package/sublesson/processing/list")
    Call<ApiResponse<LessonModel>> getLessonProcessingList(@Query("pageId") int pageId, @Query("packageId") int packageId);

    /**
     * 获得某个课程包子课程列表，已完成
     *
     * @param pageId
     * @param packageId
     * @return
     */
    @GET("qt/staff/student/package/sublesson/completed/list")
    Call<ApiResponse<LessonModel>> getLessonCompletedList(@Query("pageId") int pageId, @Query("packageId") int packageId);

    /**
     * Fetches one lesson by lessonId through a GET query and wraps it in ApiResponse<LessonModel>,
     * like the list calls.
     */
    @GET("qt/staff/package/lesson/detail")
    Call<ApiResponse<LessonModel>> getLessonDetail(@Query("lessonId") int lessonId);

    /**
     * 课程请假
     *
     * @param lessonId
     * @param leaveRemark
     * @return
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/leave")
    Call<ApiResponse> leaveLesson(@Field("lessonId") int lessonId, @Field("leaveRemark") String leaveRemark);

    /**
     * 课程调课
     *
     * @param lessonId
     * @param newLessonTime
     * @return
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/update")
    Call<ApiResponse> updateTime(@Field("lessonId") int lessonId, @Field("newLessonTime") String newLessonTime);

    /**
     * 老师接受顾问调课时间
     *
     * @param lessonId
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/acceptupdate")
    Call<ApiResponse> acceptTime(@Field("lessonId") int lessonId);

    /**
     * 老师取消顾问调课时间
     *
     * @param lessonId
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/cancelupdate")
    Call<ApiResponse> cancelUpdateTime(@Field("lessonId") int lessonId);

    /**
     * 保存课程备注信息
     *
     * @param lessonId
     * @param teacherNote
     * @return
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/note/save")
    Call<ApiResponse> saveNote(@Field("lessonId") int lessonId, @Field("teacherNote") String teacherNote, @Field("pics") String pics);

    /**
     * 课程完成请求
     *
     * @param lessonId
     * @return
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/complete")
    Call<ApiResponse> completeLesson(@Field("lessonId") int lessonId, @Field("pos_address") String address);

    /**
     * 课程保存课后作业
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/homework/save")
    Call<ApiResponse> saveHomework(@Field("lessonId") int lessonId, @Field("homework") String homework, @Field("pics") String pics);

    /**
     * This overload of saveHomework posts to the same path as the three-argument one, but the form
     * carries only lessonId and homework, with no pics field. Java chooses between the two by
     * argument count: two arguments select this one and three select the pics variant. A null
     * homework is left out of the form body.
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/homework/save")
    Call<ApiResponse> saveHomework(@Field("lessonId") int lessonId, @Field("homework") String homework);

    /**
     * 暂停课程包
     */
    @FormUrlEncoded
    @POST("qt/staff/student/package/pause")
    Call<ApiResponse> pausePackage(@Field("packageId") int packageId);

    /**
     * 重新排课
     */
    @FormUrlEncoded
    @POST("qt/staff/student/package/reschedule")
    Call<ApiResponse> reschedulePackage(@Field("packageId") int packageId, @Field("lessonStartTime") String lessonStartTime,
                                        @Field("timeContent") String timeContent);

    /**
     * 重新开课
     */
    @FormUrlEncoded
    @POST("qt/staff/student/package/restart")
    Call<ApiResponse> restartPackage(@Field("packageId") int packageId, @Field("lessonStartTime") String lessonStartTime,
                                     @Field("timeContent") String timeContent);

    /**
     * 老师同意学生的请假
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/agreeleave")
    Call<ApiResponse> aggreeUserLeave(@Field("lessonId") int lessonId);

    /**
     * 老师不同意学生的请假
     */
    @FormUrlEncoded
    @POST("qt/staff/package/lesson/disagreeleave")
    Call<ApiResponse> refuseUserLeave(@Field("lessonId") int lessonId);

    /**
     * 语音点评
     */
    @FormUrlEncoded
    @POST("qt/staff/lesson/comment/audio")
    Call<ApiResponse> submitAudioComment(@Field("lessonId") int lessonId, @Field("audioUrl") String audioUrl,
                                         @Field("duration") int duration);

    /**
     * 删除语音点评
     */
    @FormUrlEncoded
    @POST("qt/staff/lesson/comment/audio/delete")
    Call<ApiResponse> deleteAudioComment(@Field("lessonId") int lessonId);
}
