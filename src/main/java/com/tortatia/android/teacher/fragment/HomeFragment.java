/*
 * Shows the teacher's current lesson on the home screen. On view creation it asks HomeManager for
 * home data at once. onSuccess then either shows the empty view, or binds the lesson, makes the
 * whole page open LessonDetailActivity and embeds a GuideMapFragment at the lesson's position. The
 * binding must exist before the fetch starts, because the callback writes to it.
 */
package com.tortatia.android.teacher.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.databinding.FragmentHomeBinding;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.HomeManager;
import com.tortatia.android.teacher.model.HomeModel;
import com.tortatia.android.teacher.utils.ActivityUtils;
import com.zero.common.location.GuideMapFragment;

public class HomeFragment extends QinTongBaseFragment<HomeManager> implements SimpleCallback<HomeModel> {

	/**
	 * Set in onCreateView before the fetch is started, since onSuccess reads it.
	 */
	private FragmentHomeBinding binding;

	@Override
	protected HomeManager getManager() {
		return new HomeManager(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

		// Fetches immediately instead of waiting for a ViewPager visibility hint, and marks the
		// data as fetched so a later visible hint does not fetch again.
		lazyFirstFetchData();
		return binding.getRoot();
	}

	@Override
	protected void lazyFetchData() {
		manager.getHome(this);
	}

	@Override
	public void onSuccess(final HomeModel response) {
		// A null response and a response without lesson info are both treated as having no lesson.
		if (response == null || response.getLessonInfo() == null) {
			// 没有课程
			binding.emptyView.setVisibility(View.VISIBLE);
			binding.mainLayout.setVisibility(View.GONE);
		} else {
			binding.emptyView.setVisibility(View.GONE);
			binding.mainLayout.setVisibility(View.VISIBLE);

			// The listener captures the final response, so a tap opens the detail screen for the
			// lesson delivered in this call.
			binding.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
					intent.putExtra("lesson", response.getLessonInfo());
					startActivity(intent);
				}
			});
			binding.setLesson(response.getLessonInfo());

			GuideMapFragment mapFragment = new GuideMapFragment();
			Bundle bundle = new Bundle();
			// pos_x is passed under the lat key and pos_y under the lng key, and the lesson
			// address goes under the title key.
			bundle.putDouble("lat", response.getLessonInfo().getPos_x());
			bundle.putDouble("lng", response.getLessonInfo().getPos_y());
			bundle.putString("title", response.getLessonInfo().getAddress());
			mapFragment.setArguments(bundle);
			ActivityUtils.addFragment(getChildFragmentManager(), mapFragment, R.id.map);
		}
	}
}
