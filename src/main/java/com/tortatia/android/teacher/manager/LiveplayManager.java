/*
 * Wraps LiveplayService for a lesson's live room and for pictures tied to a package or lesson.
 * initLiveplayRoom fetches room data for a lesson, and startPush and finishPush each take a room
 * id. The remaining methods upload, list, update and delete pictures. Each method enqueues one
 * asynchronous Retrofit call and passes the response body to the caller's SimpleCallback;
 * initLiveplayRoom passes only the data inside it. Uploads are built as multipart bodies with
 * ParameterUtils.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.http.service.LiveplayService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.LivePlayRoomModel;
import com.tortatia.android.teacher.model.PackagePicModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.ParameterUtils;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import retrofit2.Response;

public class LiveplayManager extends QinTongBaseManager<LivePlayRoomModel, LiveplayService> {
    public LiveplayManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected LiveplayService getServiceClass() {
        return retrofit.create(LiveplayService.class);
    }

    /**
     * Hands the caller only getData(), whereas LessonManager.getLessonDetail reads getInfo() from
     * its wrapper.
     */
    public void initLiveplayRoom(int lessonId, final SimpleCallback<LivePlayRoomModel> callback) {
        showLoading();
        service.initLiveplayRoom(lessonId)
                .enqueue(new QinTongBaseCallback<ApiResponse<LivePlayRoomModel>>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse<LivePlayRoomModel>> response) {
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Calls no showLoading here, but still passes loadingFragment and activity into the callback,
     * as finishPush does.
     */
    public void startPush(int roomId, final SimpleCallback<ApiResponse> callback) {
        service.startPush(roomId).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    public void finishPush(int roomId, final SimpleCallback<ApiResponse> callback) {
        service.finishPush(roomId).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * All files share the part name "images". The packageId text part is added after them, so one
     * request carries both the images and the package they belong to.
     */
    public void uploadLessonPics(List<ImageItem> images, int packageId, final SimpleCallback<ApiResponse<PicModel>> callback) {
        showLoading();
        ParameterUtils param = new ParameterUtils();
        for (ImageItem image : images) {
            param.putPostPart("images", new File(image.path));
        }
        param.putPostPart("packageId", String.valueOf(packageId));
        service.uploadLessonPics(param.genPostPart())
                .enqueue(new QinTongBaseCallback<ApiResponse<PicModel>>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse<PicModel>> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }

    public void delMusicPic(int id, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.delMusicPic(id)
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }

    /**
     * musicNote is sent as given together with the picture id, and the indicator is shown first.
     */
    public void updateMusicPic(int id, String musicNote, final SimpleCallback<ApiResponse> callback) {
        showLoading();
        service.updateMusicPic(id, musicNote)
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }

    /**
     * Shows the indicator on every call and passes keyword to the service unchanged.
     */
    public void getMusicPicList(int packageId, String keyword, final SimpleCallback<ApiResponse<PackagePicModel>> callback) {
        showLoading();
        service.getMusicPicList(packageId, keyword)
                .enqueue(new QinTongBaseCallback<ApiResponse<PackagePicModel>>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse<PackagePicModel>> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }

    /**
     * Uploads a single file under the same "images" part name as the batch upload, but keyed by
     * lessonId rather than packageId. It shows no indicator and builds its callback with the
     * no-argument constructor.
     */
    public void uploadLessonMusicPic(File file, int lessonId, final SimpleCallback<ApiResponse> callback) {
        ParameterUtils param = new ParameterUtils();
        param.putPostPart("images", file)
                .putPostPart("lessonId", String.valueOf(lessonId));
        service.uploadLessonMusicPic(param.genPostPart())
                .enqueue(new QinTongBaseCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }
}
