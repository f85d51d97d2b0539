/*
 * Sends picture requests for one package through the MusicPicService Retrofit interface: upload a
 * batch of image files as one multipart request, delete a picture, rename it, and fetch a
 * package's picture list. Each public method shows the loading indicator first. It then enqueues
 * an asynchronous call and forwards only the response body to the caller's SimpleCallback, from
 * the onSuccess override of a QinTongBaseCallback built with the inherited loadingFragment and
 * activity.
 */
package com.tortatia.android.teacher.manager;

import android.content.Context;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.http.service.MusicPicService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.PackagePicModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.ParameterUtils;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import retrofit2.Response;

public class MusicPicManager extends QinTongBaseManager<PackagePicModel, MusicPicService> {
    public MusicPicManager(Context context) {
        super(context);
    }

    @Override
    protected MusicPicService getServiceClass() {
        // Retrofit generates an implementation of the interface's annotated methods from the
        // inherited retrofit instance. Its type matches the service type parameter of the base
        // manager.
        return retrofit.create(MusicPicService.class);
    }

    /**
     * Each ImageItem gets its own putPostPart call under the same name images. Three picked images
     * give three images parts plus one packageId part in a single request. An empty list adds only
     * the packageId part.
     */
    public void uploadLessonPics(List<ImageItem> beanList, int packageId, SimpleCallback<ApiResponse<PicModel>> simpleCallback) {
        showLoading();
        ParameterUtils parameterUtils = new ParameterUtils();
        for (ImageItem imageBean : beanList) {
            parameterUtils.putPostPart("images", new File(imageBean.path));
        }
        parameterUtils.putPostPart("packageId", String.valueOf(packageId));
        service.uploadLessonPics(parameterUtils.genPostPart()).enqueue(new QinTongBaseCallback<ApiResponse<PicModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<PicModel>> response) {
                // Only the parsed body reaches the caller, not the status or headers.
                // simpleCallback is not null-checked here or in the other methods of this class,
                // so callers must always pass one.
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void delMusicPic(int picId, SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        service.delMusicPic(picId).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    public void updateMusicPic(int picId, String name, SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        service.updateMusicPic(picId, name).enqueue(new QinTongBaseCallback<ApiResponse>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }

    /**
     * The call is parsed as ApiResponse<PackagePicModel>, but the callback parameter is the raw
     * ApiResponse, so callers get the package payload without its generic type.
     */
    public void getMusicPicList(int packageId, String packageName, SimpleCallback<ApiResponse> simpleCallback) {
        showLoading();
        service.getMusicPicList(packageId, packageName).enqueue(new QinTongBaseCallback<ApiResponse<PackagePicModel>>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<ApiResponse<PackagePicModel>> response) {
                simpleCallback.onSuccess(response.body());
            }
        });
    }
}
