/*
 * Wraps LessonService for lessons, students and packages: paged lists, lesson detail, notes,
 * homework, completion, time changes, leave requests, audio comments, and package pause, restart
 * and reschedule. Each method enqueues one asynchronous Retrofit call and passes the parsed body
 * to the caller's SimpleCallback; getLessonDetail passes only the info inside it. Paged list
 * methods call showLoading only for page 0, so later pages load without it. Single-action methods
 * call it every time, while the package actions and both audio-comment methods never do. The list
 * methods use the isProcess flag to choose between a processing endpoint and a completed endpoint.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.http.service.LessonService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.model.PackageModel;
import com.tortatia.android.teacher.model.UserModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.tortatia.android.teacher.utils.TimeUtils;
import com.zero.commonLibrary.util.DateTimeUtils;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class LessonManager extends QinTongBaseManager<LessonModel, LessonService> {

    public LessonManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected LessonService getServiceClass() {
        return retrofit.create(LessonService.class);
    }

    /**
     * Makes sure the service always gets both date bounds. With neither bound given, the range
     * runs from today to the date TimeUtils.addDays(30) returns, both formatted by
     * formatDate2Short. With only one bound given, the other copies it, so the range covers that
     * single day.
     */
    public void getCourseList(int page, String dateFrom, String dateTo, boolean isProcess, final SimpleCallback<ApiResponse<LessonModel>> callback) {
        // Page 0 is the first load; later pages arrive while scrolling, so they skip the
        // indicator.
        if (page == 0) {
            showLoading();
        }
        if (TextUtils.isEmpty(dateFrom) && TextUtils.isEmpty(dateTo)) {
            dateFrom = DateTimeUtils.formatDate2Short(new Date());
            dateTo = DateTimeUtils.formatDate2Short(TimeUtils.addDays(30));
        } else if (TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
            dateFrom = dateTo;
        } else if (!TextUtils.isEmpty(dateFrom) && TextUtils.isEmpty(dateTo)) {
            dateTo = dateFrom;
        }
        Call<ApiResponse<LessonModel>> call;
        // true picks the processing endpoint and false the completed one. Both take the same page
        // and date arguments.
        if (isProcess) {
            call = service.getCourseProcessingList(page, dateFrom, dateTo);
        } else {
            call = service.getCourseCompletedList(page, dateFrom, dateTo);
        }
        call.enqueue(new QinTongBaseCallback<ApiResponse<LessonModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<LessonModel>> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * Unwraps the ApiResponse and hands the caller only getInfo(), so the caller never sees the
     * wrapper's other fields.
     */
    public void getLessonDetail(int id, final SimpleCallback<LessonModel> callback) {
        showLoading();
        service.getLessonDetail(id).enqueue(new QinTongBaseCallback<ApiResponse<LessonModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<LessonModel>> response) {
                callback.onSuccess(response.body().getInfo());
            }
        });
    }

    /**
     * A null callback is allowed, and the save then runs without notifying anyone. images is sent
     * as the caller's string, unchanged.
     */
    public void saveNote(int lessonId, String contents, String images, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.saveNote(lessonId, contents, images).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                if(callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * This overload sends no images and uses the two-argument service method; the overload below
     * adds an images string.
     */
    public void saveHomework(int lessonId, String contents, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.saveHomework(lessonId, contents).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                if(callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    public void saveHomework(int lessonId, String contents, String images, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.saveHomework(lessonId, contents, images).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                if(callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    public void completeLesson(int lessonId, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        // ServerUrls.pos_address is a shared static read at call time, so whatever value it holds
        // at that moment is sent with the lesson id.
        service.completeLesson(lessonId, ServerUrls.pos_address).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                if(callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * The date is formatted to minute precision, so seconds are dropped; for example, 14:30:45 is
     * sent as "14:30" after the day part.
     */
    public void updateTime(int lessonId, Date date, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.updateTime(lessonId, DateTimeUtils.formatDate(date, "yyyy-MM-dd HH:mm"))
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        if(callback != null) {
                            callback.onSuccess(response.body());
                        }
                    }
                });
    }

    /**
     * Takes only the lesson id and tolerates a null callback, like the other single-lesson
     * actions.
     */
    public void cancelUpdateTime(int lessonId, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.cancelUpdateTime(lessonId)
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        if(callback != null) {
                            callback.onSuccess(response.body());
                        }
                    }
                });
    }

    public void acceptTime(int lessonId, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.acceptTime(lessonId)
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        if(callback != null) {
                            callback.onSuccess(response.body());
                        }
                    }
                });
    }

    /**
     * reason is sent as given, with no empty check in this method.
     */
    public void leaveLesson(int lessonId, String reason, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.leaveLesson(lessonId, reason).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                if(callback != null) {
                    callback.onSuccess(response.body());
                }
            }
        });
    }

    /**
     * Follows the same paged pattern as getCourseList, keyed by packageId with no date range.
     */
    public void getOtherLessonList(int page, int packageId, boolean isProcess, final SimpleCallback<ApiResponse<LessonModel>> callback) {
        if(page == 0) {
            showLoading();
        }
        Call<ApiResponse<LessonModel>> call;
        if(isProcess) {
            call = service.getOtherProcessingLesson(page, packageId);
        }else{
            call = service.getOtherCompleteLesson(page, packageId);
        }
        call.enqueue(new QinTongBaseCallback<ApiResponse<LessonModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<LessonModel>> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * Calls no showLoading, yet passes loadingFragment and ctx, not activity, into the callback.
     * callback must be non-null because it is invoked without a check.
     */
    public void submitAudioComment(int lessonId, String audioUrl, int audioTime, final SimpleCallback<ApiResponse> callback) {
        service.submitAudioComment(lessonId, audioUrl, audioTime)
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, ctx) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }

    /**
     * Unlike the other lists, keyword comes before page in the service call.
     */
    public void getStudentList(String keyword, boolean isProcess, int page, final SimpleCallback<ApiResponse<UserModel>> callback) {
        if(page == 0) {
            showLoading();
        }
        Call<ApiResponse<UserModel>> call;
        if(isProcess) {
            call = service.getStudentProcessingList(keyword, page);
        }else{
            call = service.getStudentCompletedList(keyword, page);
        }
        call.enqueue(new QinTongBaseCallback<ApiResponse<UserModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<UserModel>> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * The service methods take page before userId, although this method's parameters list them the
     * other way round.
     */
    public void getPackageList(boolean isProcess, int page, int userId, final SimpleCallback<ApiResponse<PackageModel>> callback) {
        if (page == 0) {
            showLoading();
        }
        Call<ApiResponse<PackageModel>> call;
        if (isProcess) {
            call = service.getPackageProcessingList(page, userId);
        } else {
            call = service.getPackageCompletedList(page, userId);
        }
        call.enqueue(new QinTongBaseCallback<ApiResponse<PackageModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<PackageModel>> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    public void getLessonList(int page, int packageId, boolean isProcess, final SimpleCallback<ApiResponse<LessonModel>> callback) {
        if (page == 0) {
            showLoading();
        }
        Call<ApiResponse<LessonModel>> call;
        if (isProcess) {
            call = service.getLessonProcessingList(page, packageId);
        } else {
            call = service.getLessonCompletedList(page, packageId);
        }
        call.enqueue(new QinTongBaseCallback<ApiResponse<LessonModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<LessonModel>> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * No loading indicator, and the callback is built with the no-argument constructor. callback
     * must be non-null.
     */
    public void pausePackage(int packageId, final SimpleCallback<ApiResponse> callback) {
        service.pausePackage(packageId).enqueue(new QinTongBaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * lessonStartTime and timeContent are sent as strings the caller has already formatted;
     * nothing is formatted here, unlike updateTime.
     */
    public void restartPackage(int packageId, String lessonStartTime, String timeContent, final SimpleCallback<ApiResponse> callback) {
        service.restartPackage(packageId, lessonStartTime, timeContent).enqueue(new QinTongBaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * Takes the same three values as restartPackage and differs only in the service method it
     * calls.
     */
    public void reschedulePackage(int packageId, String lessonStartTime, String timeContent, final SimpleCallback<ApiResponse> callback) {
        service.reschedulePackage(packageId, lessonStartTime, timeContent).enqueue(new QinTongBaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * Calls no showLoading, and callback must be non-null.
     */
    public void deleteAudioComment(int lessonId, final SimpleCallback<ApiResponse> callback) {
        service.deleteAudioComment(lessonId).enqueue(new QinTongBaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * aggreeUserLeave and refuseUserLeave take the same id and differ only in the endpoint. Both
     * show the indicator and require a non-null callback.
     */
    public void aggreeUserLeave(int id, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.aggreeUserLeave(id).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    public void refuseUserLeave(int id, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.refuseUserLeave(id).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }
}
