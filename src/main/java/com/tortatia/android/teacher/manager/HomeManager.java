/*
 * Serves the home screen: it loads home lesson data, uploads picked images, and checks for a newer
 * app build. updateVersion compares the installed versionCode with the server's staff version
 * code. If the server's code is higher, it shows a dialog whose confirm button calls downloadAPK.
 * downloadAPK either hands an already downloaded APK to installFile or queues a Wi-Fi-only
 * download with the system DownloadManager. Methods that call showLoading pass loadingFragment and
 * activity into their QinTongBaseCallback; the version check does neither.
 */
package com.tortatia.android.teacher.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;

import com.tortatia.android.teacher.callback.QinTongBaseCallback;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.http.service.HomeService;
import com.tortatia.android.teacher.manager.base.QinTongBaseManager;
import com.tortatia.android.teacher.model.HomeModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.UpdateVersionModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.ParameterUtils;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

import retrofit2.Response;

public class HomeManager extends QinTongBaseManager<HomeModel, HomeService> {

    public HomeManager(Context ctx) {
        super(ctx);
    }

    @Override
    protected HomeService getServiceClass() {
        return retrofit.create(HomeService.class);
    }

    /**
     * The callback receives the HomeModel body directly rather than an ApiResponse wrapper.
     */
    public void getHome(final SimpleCallback<HomeModel> callback) {
        showLoading();
        service.getHomeLesson().enqueue(new QinTongBaseCallback<HomeModel>(loadingFragment, activity) {
            @Override
            public void onSuccess(Response<HomeModel> response) {
                callback.onSuccess(response.body());
            }
        });
    }

    /**
     * Runs without a loading indicator, and the user sees nothing unless the server reports a
     * newer version.
     */
    public void updateVersion() {
        service.getVersionUpdate().enqueue(new QinTongBaseCallback<UpdateVersionModel>() {
            @Override
            public void onSuccess(final Response<UpdateVersionModel> response) {
                PackageManager pkMan = activity.getPackageManager();
                try {
                    PackageInfo pkinfo = pkMan.getPackageInfo(activity.getPackageName(), 0);
                    // PackageInfo.versionCode is an int, widened here for the comparison. For
                    // example, an installed 12 against a server 13 shows the dialog, while 13
                    // against 13 shows nothing.
                    long versionCode = pkinfo.versionCode;
                    if(versionCode < response.body().getStaffVersionCode()){
                        // The message is the server's staff text. Confirm starts the download, and
                        // cancel only dismisses the dialog.
                        new AlertDialog.Builder(activity)
                                .setTitle("版本更新")
                                .setMessage(response.body().getStaffText())
                                .setPositiveButton("下载更新", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The toast points the user to the notification bar,
                                        // because progress is reported by the system
                                        // DownloadManager rather than inside the app.
                                        ToastUtils.show(activity, "可在通知栏中查看下载进度~");
                                        downloadAPK(response.body().getStaffLink(), response.body().getStaffVersionCodeTxt());
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                } catch (Exception e) {
                    // Reached on any exception, such as NameNotFoundException from getPackageInfo
                    // or a failure while reading the body. It only prints the trace, so a failed
                    // check simply shows no dialog.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The file name comes from the server's version text; for example, versionCodeTxt "1.2.0"
     * gives "teacher-1.2.0.apk" inside the app's external files directory.
     */
    private void downloadAPK(String url, String versionCodeTxt) {
        DownloadManager downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Limited to Wi-Fi, so on mobile data the queued download waits until Wi-Fi is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String fileName = "teacher-" + versionCodeTxt + ".apk";
        File file = new File(activity.getExternalFilesDir(null) + File.separator + fileName);
        // If versionCodeTxt contains a path separator, the File's last segment differs from
        // fileName. For example, "../x" yields the name "x.apk" instead of "teacher-../x.apk", and
        // the method returns without downloading, so only a single-segment name inside the
        // directory proceeds.
        if (!fileName.equals(file.getName())) {
            return;
        }
        // A file that already has this name counts as a finished download and is installed without
        // touching the network.
        if (file.exists()) {
            installFile(file);
        } else {
            request.setDestinationUri(Uri.fromFile(file));
            request.setTitle(fileName);
            request.setDescription("下载完后请点击打开");
            request.setMimeType("application/vnd.android.package-archive");
            downloadManager.enqueue(request);
        }
    }

    /**
     * The authority is the package name plus ".provider". FileProvider.getUriForFile throws
     * IllegalArgumentException when no provider with that authority covers the file.
     */
    private void installFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // The installer reads the file through the provider only with this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Every picked image becomes a part named "images", so all files travel under one repeated
     * field name in a single request.
     */
    public void uploadMultiPics(List<ImageItem> images, final SimpleCallback<ApiResponse<PicModel>> callback) {
        showLoading();
        ParameterUtils param = new ParameterUtils();
        for (ImageItem image : images) {
            param.putPostPart("images", new File(image.path));
        }
        service.uploadMultiPics(param.genPostPart())
                .enqueue(new QinTongBaseCallback<ApiResponse<PicModel>>(loadingFragment, activity) {
                    @Override
                    public void onSuccess(Response<ApiResponse<PicModel>> response) {
                        callback.onSuccess(response.body());
                    }
                });
    }
}
