/*
 * Shows picked image attachments with a delete button and sends taps to a Callback set by the
 * owner. A tap on the delete button asks to cancel that position. A tap on the tile starts image
 * selection when the model is the default image, and otherwise opens the image browser at that
 * position.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemImageBinding;
import com.tortatia.android.teacher.model.PicModel;

public class ImageAttachmentAdapter extends QinTongBaseAdapter<ItemImageBinding, PicModel> {

    /**
     * It stays null until setCallback is called; every click checks for null, so taps before then
     * do nothing.
     */
    private Callback callback;

    public ImageAttachmentAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setViewData(ItemImageBinding binding, final int position) {
        final PicModel model = getItem(position);
        binding.setModel(model);
        binding.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.cancelSelect(position);
                }
            }
        });
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isDefaultImage()) {
                    if (null != callback) {
                        callback.selectImage();
                    }
                } else {
                    if (null != callback) {
                        callback.browserImage(position);
                    }
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }

    /**
     * Implemented by the screen that owns the list. The positions passed are the adapter positions
     * captured when the row was bound.
     */
    public interface Callback {
        void cancelSelect(int position);

        void browserImage(int position);

        void selectImage();
    }
}
