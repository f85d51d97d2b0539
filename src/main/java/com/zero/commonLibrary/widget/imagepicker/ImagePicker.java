/*
 * Keeps the picker options in one lazily created shared instance, with plain getters and setters.
 * Values persist between launches until a caller changes them, since nothing resets them. The grid
 * activity reads the camera flag, style and focus size when it is created, and the other options
 * as it handles taps and the done button.
 */
package com.zero.commonLibrary.widget.imagepicker;

import com.zero.commonLibrary.widget.imagepicker.loader.ImageLoader;
import com.zero.commonLibrary.widget.imagepicker.view.CropImageView;

/**
 * Shared settings of the picker (ui.ImageGridActivity); callers set them before each launch.
 */
public class ImagePicker {

    // 选择完成时的结果码和结果列表（ArrayList<ImageItem>）
    public static final int RESULT_CODE_ITEMS = 1004;
    /**
     * Key of the ArrayList<ImageItem> extra in the result intent.
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /**
     * Created on the first getInstance call and kept in a static field for the life of the
     * process.
     */
    private static ImagePicker instance;

    /**
     * Has no default: the grid uses it to draw every cell and clears its cache in onDestroy, so it
     * must be set before the picker opens.
     */
    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private boolean multiMode = true;
    /**
     * Only checked in multi mode, and only when adding: an extra pick is refused with a toast.
     */
    private int selectLimit = 9;
    /**
     * With CIRCLE, the crop is cut round and saved as PNG unless saveRectangle is on.
     */
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    /**
     * Frame size in view pixels, centred on the crop view.
     */
    private int focusWidth = 800;
    private int focusHeight = 800;
    /**
     * Pixel size of the saved crop; the framed area is scaled to it whatever the frame size.
     */
    private int outPutX = 800;
    private int outPutY = 800;

    public static ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean show) {
        this.showCamera = show;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isSaveRectangle() {
        return saveRectangle;
    }

    public void setSaveRectangle(boolean rectangle) {
        this.saveRectangle = rectangle;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multi) {
        this.multiMode = multi;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int limit) {
        this.selectLimit = limit;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int px) {
        this.focusWidth = px;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int px) {
        this.focusHeight = px;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int px) {
        this.outPutX = px;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int px) {
        this.outPutY = px;
    }
}
