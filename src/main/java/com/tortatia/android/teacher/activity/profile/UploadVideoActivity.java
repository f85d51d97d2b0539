/*
 * Lets the user pick and crop a cover image, enter a name and a link, and submit all three through
 * VideoManager. Both clickable views go through onClick, which dispatches on the view id. Tapping
 * the cover configures the ImagePicker and opens its grid with request code 103, and
 * onActivityResult stores the chosen image path in coverPath. upload reads coverPath and the two
 * text fields, so a cover must be chosen before submission can pass validation.
 */
package com.tortatia.android.teacher.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.VideoManager;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.widget.imagepicker.ImagePicker;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;
import com.zero.commonLibrary.widget.imagepicker.loader.ImageLoader;
import com.zero.commonLibrary.widget.imagepicker.ui.ImageGridActivity;
import com.zero.commonLibrary.widget.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传视频
 */
public class UploadVideoActivity extends QinTongBaseActivity<VideoManager> {

    @BindView(R.id.cover)
    CommonBaseImageView cover;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.link)
    EditText link;

    /**
     * Local path of the picked cover image; it stays null until onActivityResult receives a picker
     * result, and upload checks it first.
     */
    private String coverPath;

    @Override
    public VideoManager getManager() {
        return new VideoManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video1);
        ButterKnife.bind(this);
        setTitle("上传才艺视频");
    }

    @OnClick({R.id.cover, R.id.upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cover:
                selectCover();
                break;
            case R.id.upload:
                upload();
                break;
        }
    }

    private void upload() {
        // The checks run in order: cover, name, link. The first empty one shows its toast and
        // returns, so at most one message appears per tap.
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
        // Sends the link, the name and the cover as a File; on success it shows a toast and
        // finishes the activity, returning to the previous screen.
        manager.uploadVideo(link.getText().toString(), name.getText().toString(), new File(coverPath), new SimpleCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                ToastUtils.show(UploadVideoActivity.this, "上传成功");
                finish();
            }
        });
    }

    private void selectCover() {
        // All settings are applied on every tap before the grid opens, because the picker comes
        // from getInstance rather than being created here.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, CommonBaseImageView imageView, int width, int height) {
                // Grid images are drawn through the library's own image loader; the width and
                // height arguments are not used.
                com.zero.commonLibrary.image.ImageLoader.displayImage(imageView, path);
            }

            @Override
            public void clearMemoryCache() {

            }
        });
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setMultiMode(false);  //是否多选
        // The crop frame spans the screen width minus 40dp, and its height keeps the 730:400
        // output ratio. For example, a 1080px-wide screen at density 3 gives 1080 - 120 = 960px
        // wide and 960 * 400 / 730 = 526px high after truncation.
        int width = DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(40F);
        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight((int) (width * 400.0 / 730.0));  //裁剪框的高度。单位像素
        // The saved file is 730x400 pixels, so the frame and the output share one aspect ratio.
        imagePicker.setOutPutX(730);  //保存文件的宽度。单位像素
        imagePicker.setOutPutY(400);  //保存文件的高度。单位像素
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 103 is matched again in onActivityResult to recognise this picker's result.
        startActivityForResult(intent, 103);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 103) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Shows the chosen image in the cover view and keeps its path for upload.
                com.zero.commonLibrary.image.ImageLoader.displayImage(cover, images.get(0).path);
                coverPath = images.get(0).path;
            }
        }
    }
}
