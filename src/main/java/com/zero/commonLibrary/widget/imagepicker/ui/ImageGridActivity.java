/*
 * Queries MediaStore for JPEG and PNG file paths and shows them in a grid whose cells the
 * configured ImageLoader draws. In multi mode, taps toggle items in the selected list up to the
 * limit and the done button returns that list. In single mode, a tap either returns at once or
 * decodes the picture into the crop view, which covers the grid until done or back is pressed.
 * Camera shots are saved to the cache directory, put first in the grid and handled like a tap.
 */
package com.zero.commonLibrary.widget.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.zero.commonLibrary.R;
import com.zero.commonLibrary.util.ToastUtils;
import com.zero.commonLibrary.view.CommonBaseImageView;
import com.zero.commonLibrary.widget.imagepicker.ImagePicker;
import com.zero.commonLibrary.widget.imagepicker.bean.ImageItem;
import com.zero.commonLibrary.widget.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures of the gallery with the ImagePicker settings: several up to the limit, or one,
 * cropped when crop is on. Returns them with RESULT_CODE_ITEMS and EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to recognise the camera's answer.
     */
    private static final int REQUEST_CAMERA = 1001;
    // Larger pictures are decoded at a power-of-two fraction for cropping.
    private static final int MAX_DECODE_SIZE = 2048;

    private ImagePicker imagePicker;
    /**
     * Grid entries, newest first; camera shots are inserted at the front.
     */
    private List<ImageItem> images = new ArrayList<>();
    /**
     * Declared as ArrayList so it can go straight into the result intent as a Serializable extra.
     */
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private TextView titleView;
    private CropImageView cropView;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        titleView = (TextView) findViewById(R.id.picker_title);
        cropView = (CropImageView) findViewById(R.id.picker_crop);
        // The crop view takes the style and frame size once here; later ImagePicker changes do not
        // reach this screen.
        cropView.setFocusStyle(imagePicker.getStyle());
        cropView.setFocusSize(imagePicker.getFocusWidth(), imagePicker.getFocusHeight());
        findViewById(R.id.picker_ok).setOnClickListener(this);
        View camera = findViewById(R.id.picker_camera);
        // The button is hidden rather than left without a listener, so it takes no room in the
        // layout.
        camera.setVisibility(imagePicker.isShowCamera() ? View.VISIBLE : View.GONE);
        camera.setOnClickListener(this);

        // The entries are filled before the adapter is created, so the first layout already shows
        // every picture.
        loadImages();
        adapter = new GridAdapter();
        ((GridView) findViewById(R.id.picker_grid)).setAdapter(adapter);
        updateTitle();
    }

    // 相册中的 JPEG/PNG 图片，最新的在前
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_ADDED + " desc");
        // A null cursor leaves the grid empty.
        if (cursor == null) {
            return;
        }
        int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            // The DATA column holds the file path; newItem reads the file's name and length from
            // disk for each row.
            images.add(newItem(new File(cursor.getString(column))));
        }
        cursor.close();
    }

    private ImageItem newItem(File file) {
        ImageItem item = new ImageItem();
        item.name = file.getName();
        item.path = file.getAbsolutePath();
        item.size = file.length();
        return item;
    }

    private void updateTitle() {
        if (imagePicker.isMultiMode()) {
            // For example, two picks with a limit of nine show "已选 2/9".
            titleView.setText("已选 " + selected.size() + "/" + imagePicker.getSelectLimit());
        } else {
            titleView.setText("选择图片");
        }
    }

    private void onItemClick(ImageItem item) {
        // In single mode, the tapped item replaces any earlier pick.
        if (!imagePicker.isMultiMode()) {
            selected.clear();
            selected.add(item);
            if (imagePicker.isCrop()) {
                startCrop(item);
            } else {
                finishWithResult();
            }
            return;
        }
        // ImageItem defines no equals, so contains and remove match by reference; this works
        // because the grid and the selected list hold the same objects.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= imagePicker.getSelectLimit()) {
            ToastUtils.show(this, "最多选择" + imagePicker.getSelectLimit() + "张图片");
        } else {
            selected.add(item);
        }
        // Redraws the grid so the checkboxes follow the selected list.
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    private void startCrop(ImageItem item) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        options.inSampleSize = 1;
        // For example, 5000x3000 gives 5000 > 2048 at sample size 1, then 2500 > 2048 at 2, and
        // stops at 4, decoding 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // CropImageView's override resets its matrix, so each picture starts out covering the
        // frame.
        cropView.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
        cropView.setVisibility(View.VISIBLE);
        titleView.setText("裁剪");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_camera) {
            // The camera returns its picture as a Bitmap in the "data" extra, which
            // onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (cropView.getVisibility() == View.VISIBLE) {
            // 完成裁剪: the cropped copy replaces the picked picture.
            boolean round = imagePicker.getStyle() == CropImageView.Style.CIRCLE && !imagePicker.isSaveRectangle();
            // The output size comes from the settings, not from the frame; saveRectangle keeps a
            // circle frame's crop square.
            Bitmap bitmap = cropView.getCropBitmap(imagePicker.getOutPutX(), imagePicker.getOutPutY(), imagePicker.isSaveRectangle());
            selected.clear();
            // Round crops are saved as PNG because JPEG has no alpha channel, so the clear corners
            // outside the circle would be lost.
            selected.add(saveBitmap(bitmap, "crop_", round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG));
            finishWithResult();
        } else if (selected.isEmpty()) {
            finish();
        } else {
            finishWithResult();
        }
    }

    private ImageItem saveBitmap(Bitmap bitmap, String prefix, Bitmap.CompressFormat format) {
        // The timestamp gives each save its own name in the cache directory.
        File file = new File(getCacheDir(), prefix + System.currentTimeMillis()
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            Log.e("ImageGridActivity", "save picture failed", e);
        }
        return newItem(file);
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        // The result code is RESULT_CODE_ITEMS, not RESULT_OK, so callers must check for that
        // value.
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            // The camera hands back its picture in "data"; it joins the grid as if tapped.
            ImageItem item = saveBitmap((Bitmap) data.getExtras().get("data"), "camera_", Bitmap.CompressFormat.JPEG);
            // Index 0 keeps the newest-first order of the grid.
            images.add(0, item);
            // The shot is then cropped or returned in single mode, or added if it is under the
            // limit in multi mode.
            onItemClick(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the crop view returns to the grid and drops the single pick instead of
        // closing.
        if (cropView.getVisibility() == View.VISIBLE) {
            cropView.setVisibility(View.GONE);
            selected.clear();
            adapter.notifyDataSetChanged();
            updateTitle();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loader's memory cache once the picker closes.
        imagePicker.getImageLoader().clearMemoryCache();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses a recycled cell when one is given, inflating only when there is none.
                convertView = getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
            }
            final ImageItem item = images.get(position);
            CommonBaseImageView imageView = (CommonBaseImageView) convertView.findViewById(R.id.picker_image);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.picker_check);
            // Asks the loader for a square a third of the screen wide, e.g. 360x360 on a 1080 px
            // screen.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            imagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, imageView, size, size);
            checkBox.setText(item.name);
            // The checked state is read from the selected list on every bind, so recycled cells
            // never keep an old state.
            checkBox.setChecked(selected.contains(item));
            // The picture and its name both pick it.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            };
            imageView.setOnClickListener(listener);
            checkBox.setOnClickListener(listener);
            return convertView;
        }
    }
}
