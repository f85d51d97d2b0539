/*
 * A tab fragment that neither creates a manager nor loads data: getManager returns null and
 * lazyFetchData does nothing.
 */
package com.tortatia.android.teacher.fragment;

import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.zero.commonLibrary.manager.CommonBaseManager;

public class StatFragment extends QinTongBaseFragment {
	@Override
	protected CommonBaseManager getManager() {
		return null;
	}

	@Override
	protected void lazyFetchData() {

	}
}
