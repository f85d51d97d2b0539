/*
 * Shows the lessons of one package as two LessonListFragment pages, in progress and completed, in
 * a ViewPager with two tabs. It reads package_id and package_lesson from its arguments, uses
 * package_lesson as the screen title and hands package_id to both pages. The pages load their own
 * data, so this container's lazyFetchData does nothing. Tab clicks move the pager and swipes move
 * the highlight, both through setIndex.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;
import com.zero.commonLibrary.manager.CommonBaseManager;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends QinTongBaseFragment {

    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.tab_1)
    TextView tab1;
    private LessonListFragment processingFragment;
    private LessonListFragment completedFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_list, null);
        ButterKnife.bind(this,view);
        // package_id is passed on as a string, and LessonListFragment parses it as an integer, so
        // a missing or non-numeric value fails there.
        String packageId = getBundle().getString("package_id");
        setTitle(getBundle().getString("package_lesson"));
        // The pages are made once: a recreated view keeps the ones its pager restores.
        if (fragmentList.isEmpty()) {
            processingFragment = new LessonListFragment();
            completedFragment = new LessonListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_processing", true);
            bundle.putString("package_id",packageId);
            processingFragment.setArguments(bundle);
            bundle = new Bundle();
            bundle.putBoolean("is_processing", false);
            bundle.putString("package_id",packageId);
            completedFragment.setArguments(bundle);
            fragmentList.add(processingFragment);
            fragmentList.add(completedFragment);
        }
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList));
        // Keeps the tab highlight in step when the user swipes instead of tapping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setIndex(position);
            }
        });
        setIndex(0);
        return view;
    }

    @Override
    protected void lazyFetchData() {

    }

    @OnClick({R.id.tab_1, R.id.tab_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_1:
                setIndex(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                // onPageSelected also calls setIndex after a page change, so either order of these
                // two calls gives the same highlight.
                viewPager.setCurrentItem(1);
                setIndex(1);
                break;
            default:
                break;
        }
    }

    /**
     * Hovered marks the selected tab; any index other than 0 or 1 clears both.
     */
    private void setIndex(int index) {
        tab1.setHovered(index == 0);
        tab2.setHovered(index == 1);
    }

    @Override
    protected CommonBaseManager getManager() {
        return null;
    }
}
