package com.zero.commonLibrary.dialog;

/**
 * The library's name for the app's spinner dialog; one implementation serves both.
 */
public class LoadingFragment extends com.tortatia.android.teacher.fragment.base.LoadingFragment {
}
