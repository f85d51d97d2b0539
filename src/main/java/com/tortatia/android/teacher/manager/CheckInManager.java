/*
 * Wraps the check-in endpoints of CheckInService. Each public method builds one Retrofit call,
 * enqueues it asynchronously, and passes the parsed response body to the caller's SimpleCallback
 * from the QinTongBaseCallback success hook. No method here calls showLoading, and every callback
 * is built with the no-argument QinTongBaseCallback constructor, so these requests run without a
 * loading indicator. The methods are independent of each other and need no call order.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.http.service.CheckInService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.TeacherCheckInModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.ParameterUtils;

import retrofit2.Response;

public class CheckInManager extends QinTongBaseManager<TeacherCheckInModel, CheckInService> {

    public CheckInManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected CheckInService getServiceClass() {
        // Retrofit.create returns a proxy that implements CheckInService from its annotations, so
        // these endpoints need no hand-written HTTP code.
        return retrofit.create(CheckInService.class);
    }

    /**
     * The whole ApiResponse wrapper is forwarded unchanged, so the caller unpacks today's list
     * itself.
     */
    public void getCurDayCheckInList(final SimpleCallback<ApiResponse<TeacherCheckInModel>> callback) {
        service.getCurDayCheckInList().enqueue(new QinTongBaseCallback<ApiResponse<TeacherCheckInModel>>() {
            @Override
            public void onSuccess(Response<ApiResponse<TeacherCheckInModel>> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * page goes straight to the service with no loading indicator on any page, unlike the paged
     * lists in LessonManager, which raise one on page 0.
     */
    public void getAllCheckInList(int page, final SimpleCallback<ApiResponse<TeacherCheckInModel>> callback) {
        service.getAllCheckInList(page).enqueue(new QinTongBaseCallback<ApiResponse<TeacherCheckInModel>>() {
            @Override
            public void onSuccess(Response<ApiResponse<TeacherCheckInModel>> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * Flattens the model into a multipart body in which each field becomes one named part. Numeric
     * coordinates and picture dimensions go through String.valueOf, so they are sent as their
     * decimal text. The part names, such as pos_x and posPicKey, are the keys the request carries.
     */
    public void checkIn(TeacherCheckInModel model, final SimpleCallback<ApiResponse> callback) {
        service.checkIn(new ParameterUtils()
                .putPostPart("provinceStr", model.getProvinceStr())
                .putPostPart("cityStr", model.getCityStr())
                .putPostPart("districtStr", model.getDistrictStr())
                .putPostPart("pos_x", String.valueOf(model.getPosX()))
                .putPostPart("pos_y", String.valueOf(model.getPosY()))
                .putPostPart("posPlace", model.getPosPlace())
                .putPostPart("posLink", model.getPosLink())
                .putPostPart("posPicKey", model.getPosPicKey())
                .putPostPart("posPicHeight", String.valueOf(model.getPosPicHeight()))
                .putPostPart("posPicWidth", String.valueOf(model.getPosPicWidth()))
                .putPostPart("address", model.getAddress())
                .putPostPart("remark", model.getRemark())
                .genPostPart()).enqueue(new QinTongBaseCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }

    /**
     * Deletion is by the record's server id, and the callback receives a bare ApiResponse with no
     * payload type.
     */
    public void delCheckIn(int id, final SimpleCallback<ApiResponse> callback) {
        service.delCheckIn(id).enqueue(new QinTongBaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }
}
