/*
 * Shows images read-only and reports a tap on any tile, with its position, to a Callback; there
 * are no delete or add actions.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemImageSimpleBinding;
import com.tortatia.android.teacher.model.PicModel;

public class SimpleImageAdapter extends QinTongBaseAdapter<ItemImageSimpleBinding, PicModel> {

    /**
     * It is null until setCallback is called; the null check ignores taps before then.
     */
    private Callback callback;

    public SimpleImageAdapter(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setViewData(ItemImageSimpleBinding binding, final int position) {
        binding.setModel(getItem(position));
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.browserImage(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image_simple;
    }

    /**
     * Receives the adapter position captured when the row was bound.
     */
    public interface Callback {
        void browserImage(int position);
    }
}
