/*
 * Fetches a staff member's profile and several paged lists (lesson records, student records,
 * messages, videos and comments) through StaffInfoService, and deletes or clears messages. The
 * paged methods show the loading indicator only when asked for page 0, so later pages load without
 * it. The two record lists also turn their start and end Date values into strings with
 * DateTimeUtils.formatDate2Short before sending. Every method hands the caller only the response
 * body through its SimpleCallback.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.http.service.StaffInfoService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.CommentModel;
import com.tortatia.android.teacher.model.LessonRecordModel;
import com.tortatia.android.teacher.model.MessageModel;
import com.tortatia.android.teacher.model.StaffInfoModel;
import com.tortatia.android.teacher.model.StudentRecordModel;
import com.tortatia.android.teacher.model.VideoModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DateTimeUtils;

import java.util.Date;

import retrofit2.Response;

public class StaffInfoManager extends QinTongBaseManager<StaffInfoModel, StaffInfoService> {
    public StaffInfoManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected StaffInfoService getServiceClass() {
        return retrofit.create(StaffInfoService.class);
    }

    public void getStaffInfo(SimpleCallback<StaffInfoModel> simpleCallback) {
        showLoading();
        // The profile comes back as a bare StaffInfoModel, not wrapped in ApiResponse like the
        // lists below.
        service.getStaffInfo().enqueue(new QinTongBaseCallback<StaffInfoModel>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<StaffInfoModel> response) {
                // Passing a null callback is allowed here; the request still runs and its result
                // is dropped.
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(response.body());
                }
            }
        });
    }

    public void getLessonList(int currentPage, Date startDate, Date endDate, SimpleCallback<ApiResponse<LessonRecordModel>> simpleCallback) {
        // Page numbering is zero-based for this check. Page 0 shows the loading indicator, while a
        // call for page 2 sends the request with no indicator at all.
        if (currentPage == 0) {
            showLoading();
        }
        // The server receives the page number followed by the two formatted date strings, start
        // first, then end, rather than Date objects.
        service.getLessonRecordList(currentPage, DateTimeUtils.formatDate2Short(startDate), DateTimeUtils.formatDate2Short(endDate)).enqueue(new QinTongBaseCallback<ApiResponse<LessonRecordModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<LessonRecordModel>> response) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(response.body());
                }
            }
        });
    }

    public void getStudentRecordList(int currentPage, Date startDate, Date endDate, SimpleCallback<ApiResponse<StudentRecordModel>> simpleCallback) {
        if (currentPage == 0) {
            showLoading();
        }
        service.getStudentRecordList(currentPage, DateTimeUtils.formatDate2Short(startDate), DateTimeUtils.formatDate2Short(endDate)).enqueue(new QinTongBaseCallback<ApiResponse<StudentRecordModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<StudentRecordModel>> response) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * From here down the callback is used without a null check, so a null simpleCallback throws
     * when the response arrives.
     */
    public void getMessageList(int currentPage, SimpleCallback<ApiResponse<MessageModel>> simpleCallback) {
        if (currentPage == 0) {
            showLoading();
        }
        // Messages, videos and comments are paged by currentPage alone, with no date range.
        service.getMessageList(currentPage).enqueue(new QinTongBaseCallback<ApiResponse<MessageModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<MessageModel>> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void getVideoList(int currentPage, SimpleCallback<ApiResponse<VideoModel>> simpleCallback) {
        if (currentPage == 0) {
            showLoading();
        }
        service.getVideoList(currentPage).enqueue(new QinTongBaseCallback<ApiResponse<VideoModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<VideoModel>> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void getCommentList(int currentPage, SimpleCallback<ApiResponse<CommentModel>> simpleCallback) {
        if (currentPage == 0) {
            showLoading();
        }
        service.getCommentList(currentPage).enqueue(new QinTongBaseCallback<ApiResponse<CommentModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<CommentModel>> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void deleteMsg(int id, SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        // Unlike the paged lists, a delete always shows the loading indicator, because there is no
        // page number to test.
        service.delMessage(id).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void cleanMsg(SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        // The single service argument is fixed at 0 on every call, so callers have no way to
        // choose it.
        service.cleanMsg(0).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }
}
