/*
 * Binds each teacher check-in record to the item_check_in layout. It also holds a CheckInManager
 * and a deletion callback supplied by the owner.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemCheckInBinding;
import com.tortatia.android.teacher.manager.CheckInManager;
import com.tortatia.android.teacher.model.TeacherCheckInModel;

public class SingleCheckInAdapter extends QinTongBaseAdapter<ItemCheckInBinding, TeacherCheckInModel> {

    /**
     * Static, so the first constructor call creates it with that call's context, and every later
     * instance shares it.
     */
    private static CheckInManager manager;

    private DelCallBack callBack;

    public SingleCheckInAdapter(Context context, DelCallBack callBack) {
        super(context);
        if (null == manager) {
            manager = new CheckInManager(context);
        }
        this.callBack = callBack;
    }

    @Override
    public void setViewData(ItemCheckInBinding binding, final int position) {
        binding.setModel(getItem(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_check_in;
    }

    public interface DelCallBack {
        void onDelSuccess();
    }
}
