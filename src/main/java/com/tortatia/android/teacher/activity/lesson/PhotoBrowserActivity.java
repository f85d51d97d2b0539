/*
 * Shows the pictures of one package as a swipeable pager with a row of indicator dots and returns
 * the URL of the tapped picture to the caller. init() fetches the package's pictures and, on
 * success, rebuilds the fragments, the adapter and the dots from the response, so list, fragments,
 * tabs and the pager pages all share one index order. The add button opens a multi-select image
 * picker whose result is uploaded, and the delete button removes the picture on screen; both then
 * call init() again to reload. The package is chosen by the "package_id" intent extra.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.LiveplayManager;
import com.tortatia.android.teacher.model.PackagePicModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.fragment.PhotoItemFragment;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.view.ScaleViewPager;
import com.zero.commonLibrary.widget.imagepicker.ImagePicker;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;
import com.zero.commonLibrary.widget.imagepicker.loader.ImageLoader;
import com.zero.commonLibrary.widget.imagepicker.ui.ImageGridActivity;
import com.zero.commonLibrary.widget.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 选择图谱的浏览
 */
public class PhotoBrowserActivity extends QinTongBaseActivity<LiveplayManager> implements PhotoItemFragment.OnPhotoClick, ViewPager.OnPageChangeListener {

    /**
     * Its current item index is what deleteImage uses to pick the entry of list to delete.
     */
    @BindView(R.id.photos)
    ScaleViewPager photoVP;

    @BindView(R.id.indicate)
    RadioGroup tabGroup;

    /**
     * One PhotoItemFragment per entry of list, in the same order; the adapter is handed this same
     * list object.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * One dot per picture, at the same index as its pager page, so onPageSelected can index it
     * directly.
     */
    private List<RadioButton> tabs = new ArrayList<>();

    /**
     * Stays null until the first load succeeds, which is why deleteImage checks it before
     * indexing.
     */
    private PackagePicModel[] list;

    /**
     * Read from the "package_id" extra, falling back to 0 when it is absent; used both to list and
     * to upload pictures.
     */
    private int packageId;

    @Override
    public LiveplayManager getManager() {
        return new LiveplayManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        ButterKnife.bind(this);
        setTitle("选择图谱");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must be set before init(), since the fetch sends it.
        packageId = getIntent().getIntExtra("package_id", 0);
        init();
    }

    private void init() {
        // This success handler runs again after every delete and upload, so it has to rebuild all
        // state from scratch.
        manager.getMusicPicList(packageId, "", new SimpleCallback<ApiResponse<PackagePicModel>>() {

            @Override
            public void onSuccess(ApiResponse<PackagePicModel> data) {
                list = data.getList();
                photoVP.destroyDrawingCache();
                // Clearing fragments, tabs and the dot views first keeps a reload from appending
                // duplicate pages or dots.
                fragments.clear();
                tabs.clear();
                tabGroup.removeAllViews();

                for (PackagePicModel model : list) {
                    PhotoItemFragment fragment = new PhotoItemFragment();
                    fragment.setData(model.getPicUrl());
                    fragment.setListener(PhotoBrowserActivity.this);
                    fragments.add(fragment);
                }
                // A fresh adapter is built on each load over the shared fragments list.
                PicFragmentAdapter adapter = new PicFragmentAdapter(PhotoBrowserActivity.this, getSupportFragmentManager(), fragments);
                adapter.notifyDataSetChanged();
                photoVP.setAdapter(adapter);
                photoVP.setCurrentItem(0);
                photoVP.addOnPageChangeListener(PhotoBrowserActivity.this);

                for (int i = 0; i < list.length; i++) {
                    RadioButton radioButton = new RadioButton(PhotoBrowserActivity.this);
                    radioButton.setButtonDrawable(R.drawable.selector_pic_tab);
                    RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.leftMargin = 3;
                    param.rightMargin = 3;
                    radioButton.setLayoutParams(param);
                    // Dots only reflect the current page; tapping one does nothing.
                    radioButton.setClickable(false);
                    tabGroup.addView(radioButton);
                    tabs.add(radioButton);
                }

                // With an empty package there is no dot to check. Since all dots sit in one
                // RadioGroup, checking one clears the one checked before.
                if (tabs.size() > 0) {
                    tabs.get(0).setChecked(true);
                }
            }
        });
    }



    /**
     * 图片点击事件
     */
    @Override
    public void onPhotoClick(String url) {
        // The URL goes back under "pic_url" with RESULT_OK, and the browser closes.
        Intent intent = new Intent();
        intent.putExtra("pic_url", url);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.add, R.id.del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                openImageSelector();
                break;
            case R.id.del:
                deleteImage();
                break;
        }
    }

    /**
     * 删除图片
     */
    private void deleteImage() {
        // After a reload the pager is back on item 0, so this is the page the user is looking at
        // now.
        int position = photoVP.getCurrentItem();
        // nothing loaded or no picture to delete
        if (list == null || position >= list.length) {
            return;
        }
        // The same index selects the picture's id in list, because pages were built from list in
        // order.
        int picId = list[position].getId();
        manager.delMusicPic(picId, new SimpleCallback<ApiResponse>() {

            @Override
            public void onSuccess(ApiResponse data) {
                init();
            }

        });
    }

    /**
     * 打开图库选择器
     */
    private void openImageSelector() {
        // The shared picker is configured on every launch, before ImageGridActivity opens.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Activity activity,
                                     String path,
                                     CommonBaseImageView imageView,
                                     int width,
                                     int height) {
                // width and height are ignored; the common image loader decides the sizing.
                com.zero.commonLibrary.image.ImageLoader.displayImage(imageView, path);
            }

            @Override
            public void clearMemoryCache() {
            }
        });

        // 是否显示拍照按钮
        imagePicker.setShowCamera(false);
        // 是否裁剪
        imagePicker.setCrop(false);
        // 是否保存截图
        imagePicker.setSaveRectangle(false);
        // 选中数量限制
        imagePicker.setSelectLimit(20);
        // 裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // 是否多选
        imagePicker.setMultiMode(true);
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 103 is the one onActivityResult checks before reading picked items.
        startActivityForResult(intent, 103);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code carries selected items; any other result, including a
        // cancel, is ignored.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS) {
            return;
        }

        if (data == null) {
            return;
        }

        if (requestCode == 103) {
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (ImageItem item : items) {
                // 2M limit
                if (item.size > 2097152L) {
                    ToastUtils.show(this, "上传的图片文件有超过2M的，操作失败！");
                    return;
                }
            }

            manager.uploadLessonPics(items, packageId, new SimpleCallback<ApiResponse<PicModel>>() {

                @Override
                public void onSuccess(ApiResponse<PicModel> data) {
                    // Reloading puts the new pictures into the pager and rebuilds the dots to
                    // match.
                    init();
                    ToastUtils.show(PhotoBrowserActivity.this, "上传乐谱成功~");
                }
            });

        }

    }



    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page index and dot index match, because both were built from list in the same loop
        // order.
        tabs.get(position).setChecked(true);
    }

    /**
     * Pages are served straight from the activity's fragments list.
     */
    class PicFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = null;
        private Context context;

        public PicFragmentAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.context = context;
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as removed when the data
            // changes, so it rebuilds them instead of keeping stale fragments after a reload.
            return POSITION_NONE;
        }

    }

}
