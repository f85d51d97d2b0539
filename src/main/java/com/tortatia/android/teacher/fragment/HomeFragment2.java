/*
 * Pages through all of the teacher's lessons. After fetching home data through HomeManager, it
 * builds one HomeLessonFragment per lesson in the returned array and hands them to a ViewPager.
 * Each page gets its LessonModel as a serializable argument under the lesson key. An absent or
 * empty list hides the pager and shows the empty view instead.
 */
package com.tortatia.android.teacher.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.HomeManager;
import com.tortatia.android.teacher.model.HomeModel;
import com.tortatia.android.teacher.model.LessonModel;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment2 extends QinTongBaseFragment<HomeManager> implements SimpleCallback<HomeModel> {

	/**
	 * Both views are filled by ButterKnife.bind in onCreateView, which must run before onSuccess
	 * touches them.
	 */
	@BindView(R.id.viewpager)
	ViewPager viewPager;
	@BindView(R.id.empty_view)
	RelativeLayout emptyView;

	@Override
	protected HomeManager getManager() {
		return new HomeManager(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_2, container, false);
		ButterKnife.bind(this, view);
		lazyFirstFetchData();
		return view;
	}

	@Override
	protected void lazyFetchData() {
		manager.getHome(this);
	}

	@Override
	public void onSuccess(HomeModel response) {
		// A null response, a null list and a zero-length array all count as no lessons.
		if (response == null || response.getList() == null || response.getList().length <= 0) {
			// 没有课程
			viewPager.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			viewPager.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

			List<Fragment> list = new ArrayList<>();
			for (LessonModel lessonModel : response.getList()) {
				HomeLessonFragment fragment = new HomeLessonFragment();
				Bundle bundle = new Bundle();
				// HomeLessonFragment reads this key back in its own lazyFetchData.
				bundle.putSerializable("lesson", lessonModel);
				fragment.setArguments(bundle);
				list.add(fragment);
			}
			viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), list));
			// Starts on the first lesson each time new data arrives.
			viewPager.setCurrentItem(0);
			// Keeps every page alive off screen. For example, with 3 lessons the limit is 3, so no
			// page's view and embedded map are torn down and rebuilt while swiping.
			viewPager.setOffscreenPageLimit(list.size());
		}
	}
}
