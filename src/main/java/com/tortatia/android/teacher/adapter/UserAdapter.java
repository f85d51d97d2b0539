/*
 * Lists users and passes the processing flag to each row's binding. A tap calls ActivityUtils.jump
 * with code 1 and the user's id, head picture URL and nickname.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.view.View;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.databinding.ItemUserBinding;
import com.tortatia.android.teacher.model.UserModel;
import com.tortatia.android.teacher.utils.ActivityUtils;
import com.zero.commonLibrary.util.ParameterUtils;

public class UserAdapter extends QinTongBaseAdapter<ItemUserBinding, UserModel> {

    private boolean isProcessing = true;

    public UserAdapter(Context context, boolean isProcessing) {
        super(context);
        this.isProcessing = isProcessing;
    }

    @Override
    public void setViewData(ItemUserBinding binding, int position) {
        // Captured as final, so the click listener uses the model bound to this row instead of
        // looking it up again at click time.
        final UserModel model = getItem(position);
        binding.setUser(getItem(position));
        binding.setProcessing(isProcessing);

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only string values are put here, so the numeric id goes through String.valueOf.
                ParameterUtils parameterUtils = new ParameterUtils();
                parameterUtils.put("user_id", String.valueOf(model.getUserId()));
                parameterUtils.put("pic_url", model.getHeadPicUrl());
                parameterUtils.put("nickname", model.getNickName());
                ActivityUtils.jump(context, 1, parameterUtils);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user;
    }
}
