/*
 * Lets the user search and filter students shown on two StudentListFragment pages in a ViewPager,
 * one with is_processing true and one with it false. The search box, its clear button and the date
 * filter all end in notifyList, which pushes the current keyword into both pages so each reloads
 * from page 0. The date range itself travels through GlobalInfo's static fields. Tab clicks and
 * page swipes both go through setIndex, which keeps the two tab labels highlighted in step with
 * the pager.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.lesson.TimeFilterActivity;
import com.tortatia.android.teacher.constants.GlobalInfo;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;
import com.zero.commonLibrary.manager.CommonBaseManager;
import com.zero.commonLibrary.util.StringUtils;
import com.zero.commonLibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentFragment extends QinTongBaseFragment {
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.search)
    EditText keywordET;
    @BindView(R.id.close)
    ImageView close;

    private StudentListFragment processingFragment;
    private StudentListFragment completedFragment;

    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Holds the last keyword sent to the pages; it is null until a search or a clear sets it.
     */
    private String keyword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = mInflater.inflate(R.layout.fragment_home_lesson_list, null);
        ButterKnife.bind(this, rootView);

        // The pages receive only is_processing here. The keyword reaches them later through
        // notifyList.
        // The pages are made once: a recreated view keeps the ones its pager restores.
        if (fragmentList.isEmpty()) {
            processingFragment = new StudentListFragment();
            completedFragment = new StudentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_processing", true);
            processingFragment.setArguments(bundle);
            Bundle newBundle = new Bundle();
            newBundle.putBoolean("is_processing", false);
            completedFragment.setArguments(newBundle);

            fragmentList.add(processingFragment);
            fragmentList.add(completedFragment);
        }
        viewPager.setCurrentItem(0);
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setIndex(position);
            }
        });
        initKeywordET();
        return rootView;
    }

    /**
     * The text watcher only toggles the clear button: it is hidden while the box is empty and
     * shown once the box holds text, and that includes after the close button's setText("").
     */
    private void initKeywordET(){
        keywordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(keywordET.getText().toString()))
                    close.setVisibility(View.GONE);
                else
                    close.setVisibility(View.VISIBLE);

            }
        });

        keywordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action does anything. An empty keyword shows a toast and
                // sends no request; otherwise both pages reload and the keyboard is hidden.
                // Returning true reports every editor action as handled.
                switch(actionId){
                    case EditorInfo.IME_ACTION_SEARCH:
                        keyword = keywordET.getText().toString();
                        if(StringUtils.isEmpty(keyword))
                            ToastUtils.show(getContext(), "请输入学员姓名");
                        else {
                            notifyList();
                            hideKeyboard(keywordET);
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        // Highlights tab 1 and marks page 0 as visible to the user through
        // Fragment.setUserVisibleHint.
        setIndex(0);
        fragmentList.get(0).setUserVisibleHint(true);
    }

    @OnClick({R.id.tab_1, R.id.tab_2, R.id.time_filter, R.id.close})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.close:
                // Clearing sets the keyword to an empty string rather than null, empties the box,
                // and reloads both pages with that empty keyword.
                keyword = "";
                keywordET.setText("");
                notifyList();
                break;
            case R.id.tab_1:
                setIndex(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                viewPager.setCurrentItem(1);
                setIndex(1);
                break;
            case R.id.time_filter:
                // Request code 100 ties this launch to the matching branch in onActivityResult.
                startActivityForResult(new Intent(getActivity(), TimeFilterActivity.class), 100);
                break;
            default:
                break;
        }
    }

    private void setIndex(int index){
        tab1.setHovered(index == 0);
        tab2.setHovered(index == 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present. The chosen range replaces
        // GlobalInfo.filterDateFrom and filterDateTo, and both pages then reload with the current
        // keyword.
        if(requestCode == 100 && data != null){
            GlobalInfo.filterDateFrom = data.getStringExtra("date_from");
            GlobalInfo.filterDateTo = data.getStringExtra("date_to");
            notifyList();
        }
    }

    /**
     * Calls each page's notifyList, which stores the keyword and refreshes from page 0. Both pages
     * receive the same keyword, so switching tabs shows lists narrowed alike.
     */
    private void notifyList(){
        processingFragment.notifyList(keyword);
        completedFragment.notifyList(keyword);
    }

    /**
     * Returns no manager; each StudentListFragment builds its own LessonManager.
     */
    @Override
    protected CommonBaseManager getManager() {
        return null;
    }
}
