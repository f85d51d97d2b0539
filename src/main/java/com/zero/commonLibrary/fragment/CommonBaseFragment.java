package com.zero.commonLibrary.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zero.commonLibrary.log.Logger;
import com.zero.commonLibrary.manager.CommonBaseManager;

/**
 * Base fragment: builds its manager in onCreate, so it is there before onCreateView.
 */
public abstract class CommonBaseFragment<Manager extends CommonBaseManager> extends Fragment {
    protected Manager manager;
    // Set at construction: a ViewPager may send visibility hints before onCreate.
    protected Logger logger = Logger.getLogger(getClass());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = getManager();
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected abstract Manager getManager();
}
