/*
 * Lets the user edit a lesson's teaching note and its picture attachments, save both through
 * LessonManager and pass them back to the caller. The lesson arrives as the "lesson" extra; its
 * note fills the EditText and its note pictures fill a four-column grid ending in a default entry.
 * Picked images are compressed when large, uploaded through HomeManager and appended to the grid.
 * Tapping the right toolbar view saves the note with the comma-joined picture keys, and a
 * successful save returns both with RESULT_OK.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.ImageAttachmentAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.HomeManager;
import com.tortatia.android.teacher.manager.LessonManager;
import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.model.PicModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.activity.PhotosActivity;
import com.zero.commonLibrary.util.BitmapUtil;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.widget.imagepicker.ImagePicker;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;
import com.zero.commonLibrary.widget.imagepicker.loader.ImageLoader;
import com.zero.commonLibrary.widget.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditTeachingNoteActivity extends QinTongBaseActivity<LessonManager> implements SimpleCallback<ApiResponse>, ImageAttachmentAdapter.Callback {
    /**
     * Package-private so the generated binding class in this package can assign the bound views.
     */
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.photo_attachment)
    RecyclerView listview;
    private LessonModel lessonModel;
    private ImageAttachmentAdapter adapter;
    /**
     * Real pictures only, in adapter order; the default entry is kept last in the adapter alone,
     * so indexes below models.size() match in both lists.
     */
    private List<PicModel> models;
    /**
     * Set on save and read in onSuccess, so the result carries the exact key string that was sent.
     */
    private String notePics;
    /**
     * Kept so it can be re-added after the adapter is cleared.
     */
    private PicModel defaultPicModel;

    @Override
    public LessonManager getManager() {
        return new LessonManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The toolbar that setTitle and setRightView write to exists only after super.onCreate;
        // ButterKnife.bind needs setContentView first so the views can be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_teacher_content);
        ButterKnife.bind(this);
        // Title and save label are literal strings here, not resources.
        setTitle("教学笔记");
        TextView right = new TextView(this);
        right.setText("保存");
        right.setTextColor(getResources().getColor(R.color.blue));
        setRightView(right);
        // Requires a LessonModel in the "lesson" extra, which the next line reads.
        lessonModel = (LessonModel) getIntent().getSerializableExtra("lesson");
        editText.setText(lessonModel.getTeacherNote());
        initListView();
    }

    private void initListView() {
        // Four columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        listview.setLayoutManager(manager);
        adapter = new ImageAttachmentAdapter(this);
        defaultPicModel = new PicModel();
        defaultPicModel.setPicUrl("http://img.cdn.example/FD1B49B523E9A5FF2667AE54C04BFFEA.jpg");
        defaultPicModel.setDefaultImage(true);
        // A fresh ArrayList is needed because the list from Arrays.asList has a fixed size and
        // cannot grow or shrink.
        models = new ArrayList<>();
        models.addAll(Arrays.asList(lessonModel.getNotePics()));
        adapter.addData(models);
        // Appended after the real pictures so the default entry stays last.
        adapter.addData(defaultPicModel);
        adapter.setCallback(this);
        listview.setAdapter(adapter);
    }

    @Override
    public void onHeadRightViewClick() {
        super.onHeadRightViewClick();
        // Joins picture keys with commas, e.g. keys "a" and "b" give "a,b," and then "a,b". With
        // no pictures, the empty string clears them on the server.
        StringBuffer pics = new StringBuffer();
        if (models.size()> 0) {
            for (PicModel model :models){
                pics.append(model.getPicKey());
                pics.append(",");
            }
            // Guarded by the size check because on an empty buffer this would delete at index -1
            // and throw.
            pics.deleteCharAt(pics.length() - 1);
        }
        notePics = pics.toString();
        // This activity is the callback, so onSuccess runs after the save succeeds.
        manager.saveNote(lessonModel.getLessonId(), editText.getText().toString(),notePics,this);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Intent intent = new Intent();
        // The caller reads the note under "text" and the key string under "note_pics".
        intent.putExtra("text", editText.getText().toString());
        intent.putExtra("note_pics", notePics);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancelSelect(int index) {
        // Removes the same position from both lists, e.g. index 0 of adapter [A, B, default]
        // leaves [B, default] and models [B].
        models.remove(index);
        adapter.removeItem(index);
    }

    @Override
    public void selectImage() {
        // The picker is a shared instance, so its options are set again on each call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader(){

            @Override
            public void displayImage(Activity activity, String path, CommonBaseImageView imageView, int width, int height) {
                // Only the view and path are passed on; width and height go unused.
                com.zero.commonLibrary.image.ImageLoader.displayImage(imageView,path);
            }

            @Override
            public void clearMemoryCache() {

            }
        });
        imagePicker.setCrop(false);        //不进行裁剪
        imagePicker.setMultiMode(true);
        // At most 20 images per pick; onActivityResult checks for request code 103.
        imagePicker.setSelectLimit(20);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 103);
    }

    @Override
    public void browserImage(int index) {
        ArrayList<CharSequence> arrayList = new ArrayList<>();
        // With no real pictures a toast replaces the viewer.
        if (models.size() == 0){
            ToastUtils.show(this, getString(R.string.no_pic_show));
            return;
        }
        for (PicModel m : models){
            arrayList.add(m.getPicUrl());

        }
        Intent intent = new Intent(this, PhotosActivity.class);
        intent.putCharSequenceArrayListExtra("pic_url", arrayList);
        // The index also fits the URL list, since models keeps the adapter's order.
        intent.putExtra("cur_index", index);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //根据requestCode和resultCode接受返回结果。
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 103) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            //压缩图片
            for (ImageItem item :images) {
                // Any item with size over 2000000 is compressed, and its path is replaced so the
                // upload reads the compressed file.
                if (item.size > 2000000) {
                    item.path = BitmapUtil.compressBitmapToFile(item.path, 500);
                }
            }
            HomeManager homeManager = new HomeManager(this);
            // On success the returned pictures are appended to models and the adapter is refilled.
            homeManager.uploadMultiPics(images, new SimpleCallback<ApiResponse<PicModel>>() {
                @Override
                public void onSuccess(ApiResponse<PicModel> response) {
                    PicModel[] modelList = response.getList();
                    models.addAll(Arrays.asList(modelList));
                    // Refilling keeps the default entry last, e.g. models [A] plus uploaded [B]
                    // gives adapter [A, B, default].
                    adapter.clearData();
                    adapter.addData(models);
                    adapter.addData(defaultPicModel);
                }
            });
        }
    }
}
