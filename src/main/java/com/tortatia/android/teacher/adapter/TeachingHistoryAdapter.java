/*
 * Shows teaching history entries by binding each TeachingHistoryInfo to the item_teaching_history
 * layout; rows have no click handling.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemTeachingHistoryBinding;
import com.tortatia.android.teacher.info.TeachingHistoryInfo;

public class TeachingHistoryAdapter extends QinTongBaseAdapter<ItemTeachingHistoryBinding, TeachingHistoryInfo> {

    public TeachingHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public void setViewData(ItemTeachingHistoryBinding binding, int position) {
        // All display logic lives in the layout's bindings; this only hands over the item.
        binding.setInfo(getItem(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_teaching_history;
    }
}
