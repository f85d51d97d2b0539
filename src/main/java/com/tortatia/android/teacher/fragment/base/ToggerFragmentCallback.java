/*
 * Callback that hands a Fragment to the implementer through its single togger method.
 */
package com.tortatia.android.teacher.fragment.base;

import android.support.v4.app.Fragment;

public interface ToggerFragmentCallback {
	void togger(Fragment fragment);
}
