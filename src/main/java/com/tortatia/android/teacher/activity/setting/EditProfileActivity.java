/*
 * Shows the login user's profile through data binding and lets the user change the head picture or
 * open the nickname editor. A head picture change goes through the shared ImagePicker, which is
 * configured on each tap. The picker returns a cropped image to onActivityResult, which shows it
 * at once, uploads it through UserManager and then writes the returned URL into the locally stored
 * user. The bound user is refreshed on every resume so changes made in the nickname screen appear.
 */
package com.tortatia.android.teacher.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.databinding.ActivityEditProfileBinding;
import com.tortatia.android.teacher.manager.UserManager;
import com.tortatia.android.teacher.model.LoginUserModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.view.SquareImageView;
import com.zero.commonLibrary.widget.imagepicker.ImagePicker;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;
import com.zero.commonLibrary.widget.imagepicker.loader.ImageLoader;
import com.zero.commonLibrary.widget.imagepicker.ui.ImageGridActivity;
import com.zero.commonLibrary.widget.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class EditProfileActivity extends QinTongBaseActivity<UserManager> {

    @BindView(R.id.image)
    SquareImageView image;
    @BindView(R.id.text)
    TextView text;

    /**
     * Data binding for the layout; setUser and setPhone feed its fields, while ButterKnife
     * separately binds image and text.
     */
    private ActivityEditProfileBinding binding;

    @Override
    public UserManager getManager() {
        return new UserManager(EditProfileActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set through DataBindingUtil before ButterKnife.bind so the views
        // exist when they are looked up.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        setTitle("个人资料");
        binding.setUser(manager.getLoginUser().getUser());
        String phone = manager.getLoginUser().getUser().getMobile();
        // Only an 11-character number is masked: the first three and last three characters are
        // kept around four asterisks, so 12345678901 becomes 123****901. An empty or null number,
        // or one of another length, is shown unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11)
            phone = phone.substring(0, 3) + "****" + phone.substring(8, 11);
        binding.setPhone(phone);
    }

    @OnClick({R.id.head_pic, R.id.nick_name})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.head_pic:
                // ImagePicker is a single shared instance, so every option is set again on each
                // tap before the grid opens.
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
                imagePicker.setCrop(true);        //允许裁剪
                imagePicker.setSaveRectangle(false); //是否按矩形区域保存
                imagePicker.setSelectLimit(1);    //选中数量限制
                imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
                imagePicker.setMultiMode(false);
                // The crop box is square, sized to the screen width less 40dp. On a 1080-pixel
                // screen at density 3 that is 1080 − 120 = 960 pixels each way.
                imagePicker.setFocusWidth(DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(40));   //裁剪框的宽度，单位像素
                imagePicker.setFocusHeight(DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(40));  //裁剪框的高度，单位像素
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 103 is the one onActivityResult checks.
                startActivityForResult(intent, 103);
                break;
            case R.id.nick_name:
                // Opens the nickname editor. Its change is picked up by onResume rather than by a
                // result callback.
                startActivity(EditNickNameActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every resume so a nickname saved in EditNickNameActivity shows on return; that
        // screen saved it through its own manager, so the stored login is read again.
        manager = getManager();
        binding.setUser(manager.getLoginUser().getUser());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with its own RESULT_CODE_ITEMS, not RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && null != data) {
            if (103 == requestCode) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The chosen image is shown from its local path before the upload finishes. The
                // selection limit of 1 makes index 0 the only item.
                com.zero.commonLibrary.image.ImageLoader.displayImage(image, images.get(0).path);
                manager.updateHeadPic(images.get(0).path, new SimpleCallback<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<String> response) {
                        LoginUserModel user = manager.getLoginUser();
                        user.getUser().setHeadPicUrl(response.getData());
                        manager.updateLocalUser(user);
                    }
                });
            }
        }
    }
}
