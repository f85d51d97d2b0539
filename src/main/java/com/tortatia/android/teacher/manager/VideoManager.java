/*
 * Uploads video records and fetches a sign value through VideoService. Both uploadVideo overloads
 * build a multipart body with ParameterUtils. The first sends name, key, video address and cover
 * address as text parts and shows loading first. The second sends name and key with the cover as a
 * file part named images, and calls no showLoading. getSign uses the bare callback with no loading
 * fragment or activity.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.http.service.VideoService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.VideoModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.ParameterUtils;

import java.io.File;

import retrofit2.Response;

public class VideoManager extends QinTongBaseManager<VideoModel, VideoService> {
    public VideoManager(Context context) {
        super(context);
    }

    @Override
    protected VideoService getServiceClass() {
        return retrofit.create(VideoService.class);
    }

    public void uploadVideo(String videoUrl, String coverUrl, String videoKey, String name, SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        // All four values go as text parts in the order name, videoKey, videoUrl, coverUrl.
        service.uploadVideo(new ParameterUtils()
                .putPostPart("name", name)
                .putPostPart("videoKey", videoKey)
                .putPostPart("videoUrl", videoUrl)
                .putPostPart("coverUrl", coverUrl)
                .genPostPart()
        ).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                if (simpleCallback != null) {
                    simpleCallback.onSuccess(response.body());
                }
            }
        });
    }

    public void getSign(SimpleCallback<ApiResponse> simpleCallback) {
        // No loading indicator is shown, and simpleCallback must not be null.
        service.getSign().enqueue(new QinTongBaseCallback<ApiResponse>() {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void uploadVideo(String videoKey, String name, File coverImage, SimpleCallback<ApiResponse> simpleCallback) {
        // No showLoading call here, although the callback still receives loadingFragment and
        // activity. The cover is sent as the file itself under the part name images.
        service.uploadVideo(new ParameterUtils()
                .putPostPart("name", name)
                .putPostPart("videoKey", videoKey)
                .putPostPart("images", coverImage).genPostPart())
                .enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse> response) {
                        if (simpleCallback != null) {
                            simpleCallback.onSuccess(response.body());
                        }
                    }
                });
    }
}
