/*
 * Retrofit declarations for staff account actions: login, reporting device status, fetching splash
 * images, changing the head picture and name, sending a verification code and resetting the
 * password. login and getSplashImage return their own model types rather than ApiResponse, and
 * updateHeadPic returns ApiResponse<String>.
 */
package com.tortatia.android.teacher.http.service;

import com.tortatia.android.teacher.model.LoginUserModel;
import com.tortatia.android.teacher.model.SplashImageListModel;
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
 * sendPhoneVerify's path has no qt/ prefix, so it resolves against the base URL without that
 * segment. Form calls send their fields urlencoded.
 */
public interface UserService {
    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("qt/staff/login")
    Call<LoginUserModel> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 更新设备状态
     */
    @FormUrlEncoded
    @POST("qt/staff/userStatus")
    Call<ApiResponse> updateStatus(@Field("m") String m, @Field("jpushId") String jpushId,
                                   @Field("isLogout") int isLogout);

    /**
     * Sends picWidth and picHeight as query parameters.
     */
    @GET("qt/staff/init")
    Call<SplashImageListModel> getSplashImage(@Query("picWidth") int picWidth, @Query("picHeight") int picHeight);

    /**
     * 上传头像
     */
    @Multipart
    @POST("qt/staff/headpic/save")
    Call<ApiResponse<String>> updateHeadPic(@PartMap Map<String, RequestBody> params);

    /**
     * 更新昵称
     */
    @FormUrlEncoded
    @POST("qt/staff/name/update")
    Call<ApiResponse> updateNickName(@Field("userName") String userName);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("staff/verifycode/get")
    Call<ApiResponse> sendPhoneVerify(@Field("mobile") String mobile, @Field("verifyType") int verifyType);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("qt/staff/resetPwd")
    Call<ApiResponse> updatePassword(@Field("verifyCode") String verifyCode, @Field("mobile") String mobile,
                                     @Field("resetPwd") String resetPwd);
}
