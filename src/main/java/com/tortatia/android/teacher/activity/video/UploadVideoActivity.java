/*
 * Lets the user pick a gallery video and a cover image cropped to 730×400, then uploads both with
 * TXUGCPublish and registers the result with the server. upload first checks the cover, title and
 * video path. It then shows a loading dialog and asks VideoManager for an upload signature, and
 * publishing starts on the main thread using that signature. Progress callbacks drive the progress
 * bar. On success, onPublishComplete sends the returned video URL, cover URL and id, together with
 * the title, to VideoManager.
 */
package com.tortatia.android.teacher.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.fragment.base.LoadingFragment;
import com.tortatia.android.teacher.manager.VideoManager;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.util.videoupload.TXUGCPublish;
import com.zero.commonLibrary.util.videoupload.TXUGCPublishTypeDef;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.widget.imagepicker.ImagePicker;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;
import com.zero.commonLibrary.widget.imagepicker.loader.ImageLoader;
import com.zero.commonLibrary.widget.imagepicker.ui.ImageGridActivity;
import com.zero.commonLibrary.widget.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class UploadVideoActivity extends QinTongBaseActivity<VideoManager> implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    @BindView(R.id.cover)
    CommonBaseImageView cover;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.link)
    TextView link;
    LoadingFragment loadingFragment;
    @BindView(R.id.upload_progress)
    ProgressBar uploadPB;
    /**
     * Both are set in onActivityResult; upload checks coverPath directly, but checks the video
     * through link's text, which is set together with videoPath.
     */
    private String videoPath, coverPath;
    /**
     * A new publisher is created for each upload attempt inside the signature callback.
     */
    private TXUGCPublish mVideoPublish;
    /**
     * Created on the main thread with the activity, so runnables posted to it run there.
     */
    private Handler mHandler = new Handler();

    @Override
    public VideoManager getManager() {
        return new VideoManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        ButterKnife.bind(this);
        // One dialog instance is reused for every upload and closed in onPublishComplete.
        loadingFragment = new LoadingFragment();
        setTitle("上传才艺视频");
    }

    @OnClick({R.id.cover, R.id.upload, R.id.video_path})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_path:
                selectVideo();
                break;
            case R.id.cover:
                selectCover();
                break;
            case R.id.upload:
                upload();
                break;
        }
    }

    private void upload() {
        // Checks run in the order cover, title, link and stop at the first empty one with a toast;
        // nothing is sent until all three pass.
        if (TextUtils.isEmpty(coverPath)) {
            ToastUtils.show(this, "请先上传封面");
            return;
        }
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.show(this, "请先输入标题");
            return;
        }
        if (TextUtils.isEmpty(link.getText().toString())) {
            ToastUtils.show(this, "请先输入链接");
            return;
        }
        loadingFragment.show(getSupportFragmentManager(), "upload_video");
        manager.getSign(new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(final ApiResponse apiResponse) {
                // Posted to mHandler so the publisher is created and the progress bar is touched
                // on the main thread, whichever thread delivers the signature.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPublish = new TXUGCPublish(getApplicationContext());
                        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                        // 上传签名由服务端返回
                        param.signature = apiResponse.getMsg();
                        param.videoPath = videoPath; // 视频地址
                        param.coverPath = coverPath; // 视频封面
                        mVideoPublish.setListener(UploadVideoActivity.this);
                        // A maximum of 100 matches the percentage computed in onPublishProgress.
                        uploadPB.setMax(100);
                        mVideoPublish.publishVideo(param);
                    }
                });
            }
        });
    }

    private void selectCover() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, CommonBaseImageView imageView, int width, int height) {
                com.zero.commonLibrary.image.ImageLoader.displayImage(imageView, path);
            }

            @Override
            public void clearMemoryCache() {

            }
        });   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Single-image mode with a rectangular crop, so the result always holds one item, which
        // onActivityResult reads at index 0.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setMultiMode(false);
        // The crop frame is the screen width less 40 dp, with its height at the 400:730 output
        // ratio; for example, a width of 1000 px gives (int)(1000*400/730) = 547.
        int width = DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(40);
        imagePicker.setFocusWidth(width);   //裁剪框的宽度
        imagePicker.setFocusHeight((int) (width * 400.0 / 730.0));  //裁剪框的高度
        imagePicker.setOutPutX(730);//保存文件的宽度
        imagePicker.setOutPutY(400);//保存文件的高度
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 103 is the cover and 104 is the video; onActivityResult branches on these.
        startActivityForResult(intent, 103);
    }

    private void selectVideo() {
        Intent videoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(videoIntent, 104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103) {
            // Only the picker's own result code counts; the first item becomes both the preview
            // and coverPath.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null && requestCode == 103) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    com.zero.commonLibrary.image.ImageLoader.displayImage(cover, images.get(0).path);
                    coverPath = images.get(0).path;
                }
            }
        } else if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    //查询所选视频的文件路径
                    Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();
                    videoPath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    // Showing the path in link is what lets upload's third check pass.
                    link.setText(videoPath);
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Multiplies before dividing to keep integer precision, in long arithmetic; for example,
        // 512 of 2048 bytes gives 512*100/2048 = 25.
        uploadPB.setProgress((int) (uploadBytes * 100 / totalBytes));
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
        // The dialog is closed for either outcome before the result is checked.
        if (loadingFragment.isShow()) {
            loadingFragment.dismiss();
        }
        // A failed upload has no URL to register (retCode 0 = success).
        if (txPublishResult.retCode != 0) {
            ToastUtils.show(this, "上传失败，请稍后重试");
            return;
        }
        // Registers the upload with the publish result and the title as it reads at completion;
        // only success shows a toast.
        manager.uploadVideo(txPublishResult.videoURL, txPublishResult.coverURL, txPublishResult.videoId, name.getText().toString(), new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtils.show(UploadVideoActivity.this, "上传成功，可在才艺视频中查看");
            }
        });
    }
}
