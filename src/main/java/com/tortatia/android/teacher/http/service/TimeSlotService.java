/*
 * Retrofit declarations for reading and saving a teacher's available time slots, both for a date
 * range and for a weekly template.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.base.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TimeSlotService {
    /**
     * Returns the raw response body as a String, which the caller parses itself.
     */
    @GET("qt/staff/timeslot/init")
    Call<String> getTimeslotInit(@Query("dateFromStr") String startDate, @Query("dateToStr") String endDate);

    @GET("qt/staff/timeslot/template/init")
    Call<String> getTemplateTimeslotInit();

    /**
     * timeList and regionIds are single string fields that Retrofit posts unchanged, so the caller
     * builds their combined form.
     */
    @FormUrlEncoded
    @POST("qt/staff/timeslot/update")
    Call<ApiResponse> updateTimeslot(@Field("status") int status, @Field("date") String date,
                                     @Field("timeList") String timeList, @Field("regionIds") String regionIds);

    /**
     * Same fields as updateTimeslot, except that weekDateNum replaces date.
     */
    @FormUrlEncoded
    @POST("qt/staff/timeslot/template/update")
    Call<ApiResponse> updateTemplateTimeslot(@Field("status") int status, @Field("weekDateNum") int weekDateNum,
                                             @Field("timeList") String timeList, @Field("regionIds") String regionIds);
}
