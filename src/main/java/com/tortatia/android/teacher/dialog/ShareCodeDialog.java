/*
 * Dialog showing the logged-in user's share code and code image, with icons that share the staff
 * member's link. Callers pass a StaffInfoModel through setStaffInfo before showing. onStart then
 * sizes the window, fills the code and image from the stored login user, sets the share text from
 * the model when present, and registers this class as the click listener for the three share
 * icons. Tapping the root view dismisses the dialog, and share clicks do nothing when no model was
 * set.
 */
package com.tortatia.android.teacher.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.commom.BaseDialog;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.manager.UserManager;
import com.tortatia.android.teacher.model.StaffInfoModel;
import com.tortatia.android.teacher.model.UserModel;
import com.zero.commonLibrary.image.ImageLoader;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.ShareUtils;
import com.zero.commonLibrary.view.SquareImageView;

public class ShareCodeDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.image)
    SquareImageView image;
    @BindView(R.id.timeline)
    ImageView timeline;
    @BindView(R.id.wechat)
    ImageView wechat;
    @BindView(R.id.qq)
    ImageView qq;
    @BindView(R.id.share_code)
    TextView shareCode;
    @BindView(R.id.share_content)
    TextView shareContent;

    private StaffInfoModel model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_code, null);
        ButterKnife.bind(this, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    public ShareCodeDialog setStaffInfo(StaffInfoModel model) {
        this.model = model;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Leaves 40 dp of total horizontal margin. For example, on a 1080 px wide screen at
        // density 3 the width is 1080 - 120 = 960 px.
        p.width = DeviceUtils.getScreenWidth() - DeviceUtils.dp2px(40);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        // Reads the user through UserManager on every start, so a logged-in user must exist by the
        // time the dialog shows.
        UserModel userModel = new UserManager(getActivity()).getLoginUser().getUser();
        ImageLoader.displayImage(image, userModel.getShareCodePicUrl());
        shareCode.setText(userModel.getShareCode());
        timeline.setOnClickListener(this);
        wechat.setOnClickListener(this);
        qq.setOnClickListener(this);

        // Without a model the share text keeps whatever the layout defines.
        if (model != null) {
            shareContent.setText(model.getShareContent());
        }
    }

    @Override
    public void onClick(View v) {
        if (model == null) {
            return;
        }
        // Only the wechat icon passes false as the last argument. The timeline and qq icons both
        // take the else branch and pass true.
        if (v == wechat) {
            ShareUtils.shareUrl(getActivity(), "YOUR_WECHAT_APP_ID", model.getShareUrl(),
                    model.getShareTitle(), model.getShareDesc(), model.getSharePic(), false);
        } else {
            ShareUtils.shareUrl(getActivity(), "YOUR_WECHAT_APP_ID", model.getShareUrl(),
                    model.getShareTitle(), model.getShareDesc(), model.getSharePic(), true);
        }
    }
}
