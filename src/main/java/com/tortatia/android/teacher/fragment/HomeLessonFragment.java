/*
 * Renders one lesson page for the home pager from its arguments alone, with no network call. It
 * binds the LessonModel stored under the lesson key, opens LessonDetailActivity on a tap anywhere
 * in the page, and embeds a GuideMapFragment at the lesson's coordinates. This work runs from
 * onCreateView through lazyFirstFetchData, after the binding has been inflated.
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
import com.tortatia.android.teacher.databinding.ItemHomeLessonBinding;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.HomeManager;
import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.utils.ActivityUtils;
import com.zero.common.location.GuideMapFragment;

public class HomeLessonFragment extends QinTongBaseFragment<HomeManager> {

	private ItemHomeLessonBinding binding;

	@Override
	protected HomeManager getManager() {
		return new HomeManager(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.item_home_lesson, container, false);
		lazyFirstFetchData();
		return binding.getRoot();
	}

	@Override
	protected void lazyFetchData() {
		Bundle bundle = getBundle();
		if (bundle == null) {
			return;
		}

		// The cast expects a LessonModel stored as a Serializable under the lesson key, which is
		// how HomeFragment2 builds each page.
		final LessonModel model = (LessonModel) bundle.getSerializable("lesson");
		binding.setLesson(model);
		binding.getRoot().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), LessonDetailActivity.class);
				// The same model object read from the arguments is passed on to the detail screen.
				intent.putExtra("lesson", model);
				startActivity(intent);
			}
		});

		GuideMapFragment mapFragment = new GuideMapFragment();
		Bundle data = new Bundle();
		// Same mapping as the home screen: pos_x becomes lat, pos_y becomes lng and the address
		// becomes title.
		data.putDouble("lat", model.getPos_x());
		data.putDouble("lng", model.getPos_y());
		data.putString("title", model.getAddress());
		mapFragment.setArguments(data);
		ActivityUtils.addFragment(getChildFragmentManager(), mapFragment, R.id.map);
	}
}
