/*
 * Builds the teacher's profile tab. It shows the logged-in user from UserManager straight away,
 * requests staff info through StaffInfoManager and binds it when onSuccess fires. Taps on its
 * entries go to the matching activity or to a share-code dialog. The fragment registers itself as
 * the one click listener for all entries, so onClick tells them apart by comparing the clicked
 * view with each binding field. Its lazy fetch does nothing, and all loading happens in
 * onCreateView.
 */
package com.tortatia.android.teacher.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.profile.MessageActivity;
import com.tortatia.android.teacher.activity.profile.ProfileLessonActivity;
import com.tortatia.android.teacher.activity.profile.ProfileStudentActivity;
import com.tortatia.android.teacher.activity.profile.TeachingFeedbackActivity;
import com.tortatia.android.teacher.activity.profile.VideoActivity;
import com.tortatia.android.teacher.activity.setting.CheckInActivity;
import com.tortatia.android.teacher.activity.setting.CheckInRecordActivity;
import com.tortatia.android.teacher.activity.setting.EditProfileActivity;
import com.tortatia.android.teacher.activity.setting.SettingActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.databinding.FragmentMeBinding;
import com.tortatia.android.teacher.dialog.ShareCodeDialog;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.StaffInfoManager;
import com.tortatia.android.teacher.manager.UserManager;
import com.tortatia.android.teacher.model.StaffInfoModel;

public class MeFragment extends QinTongBaseFragment<UserManager> implements View.OnClickListener, SimpleCallback<StaffInfoModel> {

	/**
	 * Assigned only in getManager, so it stays null until getManager has been called; onCreateView
	 * uses it without a check.
	 */
	private StaffInfoManager staffInfoManager;
	FragmentMeBinding binding;

	@Override
	protected UserManager getManager() {
		staffInfoManager = new StaffInfoManager(getActivity());
		return new UserManager(getActivity());
	}

	@Override
	protected void lazyFetchData() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);

		binding.headPicLayout.setOnClickListener(this);
		binding.shareCode.setOnClickListener(this);
		binding.lesson.setOnClickListener(this);
		binding.student.setOnClickListener(this);
		binding.sale.setOnClickListener(this);
		binding.feedback.setOnClickListener(this);
		binding.message.setOnClickListener(this);
		binding.video.setOnClickListener(this);
		binding.signIn.setOnClickListener(this);

		// Reads the login user held by UserManager and binds it directly, so the header fills in
		// before the staff info request returns.
		binding.setUser(manager.getLoginUser().getUser());

		// The reply arrives in onSuccess, which stores it in the binding for display and for the
		// share-code dialog.
		staffInfoManager.getStaffInfo(this);

		binding.settings.setOnClickListener(this);

		binding.checkIn.setOnClickListener(this);
		binding.signIn.setOnClickListener(this);

		return binding.getRoot();
	}

	@Override
	public void onClick(View view) {
		// Identity comparison against the binding's views picks the destination, and the first
		// matching branch wins.
		if (view == binding.settings) {
			startActivity(SettingActivity.class);

		} else if (view == binding.shareCode) {
			ShareCodeDialog shareCodeDialog = new ShareCodeDialog();
			// Passes whatever staff info the binding currently holds, which is the value last set
			// by onSuccess.
			shareCodeDialog.setStaffInfo(binding.getInfo()).show(getChildFragmentManager(), "share_code_dialog");

		} else if (view == binding.headPicLayout) {
			startActivity(EditProfileActivity.class);

		} else if (view == binding.lesson) {
			startActivity(ProfileLessonActivity.class);

		} else if (view == binding.student) {
			startActivity(ProfileStudentActivity.class);

		} else if (view == binding.message) {
			startActivity(MessageActivity.class);

		} else if (view == binding.video) {
			startActivity(VideoActivity.class);

		} else if (view == binding.feedback) {
			startActivity(TeachingFeedbackActivity.class);

		} else if (view == binding.checkIn) {
			// checkIn opens the check-in screen, while signIn opens the check-in record list.
			startActivity(CheckInActivity.class);

		} else if (view == binding.signIn) {
			startActivity(CheckInRecordActivity.class);

		}
	}

	@Override
	public void onSuccess(StaffInfoModel response) {
		// Each successful reply replaces the bound staff info, which both the layout and the
		// share-code dialog read.
		binding.setInfo(response);
	}
}
