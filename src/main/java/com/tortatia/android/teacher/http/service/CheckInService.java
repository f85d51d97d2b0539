/*
 * Retrofit declarations for staff check-in: today's records, creating a record from multipart
 * parts, deleting one by id, and a paged history. Each method returns a Call that the caller
 * executes or enqueues once.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.TeacherCheckInModel;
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
 * checkIn sends each map entry as one part named by its key. delCheckIn posts checkInId as a form
 * field, and getAllCheckInList pages with the pageId query.
 */
public interface CheckInService {
    /**
     * 获取当天打卡信息
     */
    @GET("qt/staff/checkin/curday/list")
    Call<ApiResponse<TeacherCheckInModel>> getCurDayCheckInList();

    /**
     * 打卡
     */
    @Multipart
    @POST("qt/staff/checkin")
    Call<ApiResponse> checkIn(@PartMap Map<String, RequestBody> params);

    /**
     * 删除打卡
     */
    @FormUrlEncoded
    @POST("qt/staff/checkin/del")
    Call<ApiResponse> delCheckIn(@Field("checkInId") int checkInId);

    /**
     * 获取老师打卡列表
     */
    @GET("qt/staff/checkin/list")
    Call<ApiResponse<TeacherCheckInModel>> getAllCheckInList(@Query("pageId") int pageId);
}
