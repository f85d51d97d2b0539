/*
 * Lets the user edit and save their nickname. The field is filled from the stored login user, and
 * a save label in the header sends the update through the manager inherited from the base
 * activity. A successful response shows a toast and closes the screen.
 */
package com.tortatia.android.teacher.activity.setting;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.UserManager;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.ToastUtils;

public class EditNickNameActivity extends QinTongBaseActivity<UserManager>
        implements SimpleCallback<ApiResponse> {

    @BindView(R.id.nick_name)
    TextInputEditText nickName;

    @Override
    public UserManager getManager() {
        return new UserManager(EditNickNameActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nick_name);
        ButterKnife.bind(this);
        setTitle("昵称");
        // The save label is built in code and placed as the header's right view; its clicks arrive
        // through onHeadRightViewClick.
        TextView rightView = new TextView(this);
        rightView.setText("保存");
        rightView.setTextColor(getResources().getColor(R.color.blue));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rightView.setLayoutParams(params);
        setRightView(rightView);
        nickName.setText(manager.getLoginUser().getUser().getNickName());
    }

    @Override
    public void onHeadRightViewClick() {
        super.onHeadRightViewClick();
        // The text is sent exactly as typed, with no trimming or empty check here, and this
        // activity receives the response.
        manager.updateNickName(nickName.getText().toString(), this);
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // finish runs only here, so the screen stays open with the edited text unless the save
        // succeeds.
        ToastUtils.show(this, "保存成功");
        finish();
    }
}
