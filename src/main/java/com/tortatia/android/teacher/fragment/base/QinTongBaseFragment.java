/*
 * Base for the app's fragments. It adds a UserManager created in onCreate, lazy data loading for
 * fragments hosted in a ViewPager, and shortcuts that forward title and action bar changes to the
 * hosting QinTongBaseActivity. Subclasses implement lazyFetchData, which runs either when the
 * fragment becomes visible after its view exists, or at once through lazyFirstFetchData. Two flags
 * track this, and onDestroyView clears both, so a recreated view loads its data again.
 */
package com.tortatia.android.teacher.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.manager.UserManager;
import com.zero.commonLibrary.fragment.CommonBaseFragment;
import com.zero.commonLibrary.manager.CommonBaseManager;

public abstract class QinTongBaseFragment<Manager extends CommonBaseManager> extends CommonBaseFragment<Manager> {

	protected UserManager userManager;
	/***********************************************/
	/**                                           **/
	/**          下面用于ViewPager懒加载           **/
	/**                                           **/
	/***********************************************/
	private boolean isViewPrepared; // 标识fragment视图已经初始化完毕
	private boolean hasFetchData; // 标识已经触发过懒加载数据

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isViewPrepared = true;
	}

	/**
	 * 视图销毁的时候讲Fragment是否初始化的状态变为false
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing hasFetchData lets the next visible hint or first-fetch call load data into the
		// new view.
		hasFetchData = false;
		isViewPrepared = false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userManager = new UserManager(getActivity());
	}

	/**
	 * 实现Fragment数据的缓加载
	 *
	 * @param isVisibleToUser
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		logger.i(getClass().getName() + "------>isVisibleToUser = " + isVisibleToUser);
		// A hint that arrives before onViewCreated finds isViewPrepared false and loads nothing.
		// The data then waits for the next visible hint or a lazyFirstFetchData call.
		if (isVisibleToUser) {
			lazyFetchDataIfPrepared();
		}
	}

	private void lazyFetchDataIfPrepared() {
		// 用户可见fragment && 没有加载过数据 && 视图已经准备完毕
		if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
			hasFetchData = true;
			lazyFetchData();
		}
	}

	/**
	 * Loads without checking visibility or view readiness; subclasses call it from onCreateView,
	 * before onViewCreated sets isViewPrepared.
	 */
	protected void lazyFirstFetchData() {
		hasFetchData = true;
		lazyFetchData();
	}

	protected abstract void lazyFetchData();

	/**
	 * This and the helpers below cast the host activity, so they require the fragment to be
	 * attached to a QinTongBaseActivity.
	 */
	protected void hideActionBar() {
		((QinTongBaseActivity) getActivity()).hideActionBar();
	}

	protected void showActionBar() {
		((QinTongBaseActivity) getActivity()).showActionBar();
	}

	protected void setTitle(String title) {
		((QinTongBaseActivity) getActivity()).setTitle(title);
	}

	protected void setRightView(View view) {
		((QinTongBaseActivity) getActivity()).setRightView(view);
	}

	protected void onHeadRightViewClick() {
		((QinTongBaseActivity) getActivity()).onHeadRightViewClick();
	}

	/**
	 * Fragment用来拦截Back键的方法
	 *
	 * @return 是否拦截
	 */
	public boolean onBackClick() {
		// By default the fragment does not intercept Back.
		return false;
	}

	public Bundle getBundle() {
		Bundle bundle = getArguments();
		// Never returns null: a fragment created without arguments gets a fresh empty Bundle.
		return bundle == null ? new Bundle() : bundle;
	}
}
