/*
 * Hosts two CourseListFragment pages in a ViewPager, one built with is_processing true and one
 * with false, plus two tabs and a time-range label. The tab highlight follows both tab clicks and
 * swipes through setIndex. Tapping the time filter opens TimeFilterActivity with the current
 * choice. Its result replaces dateFrom, dateTo and timeFilterType, and notifyList formats the
 * range for the label and hands the same strings to both pages. notifyList needs both pages to
 * exist, which onCreateView ensures.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.lesson.TimeFilterActivity;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.utils.TimeUtils;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;
import com.zero.commonLibrary.manager.CommonBaseManager;
import com.zero.commonLibrary.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseFragment extends QinTongBaseFragment {

    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    private CourseListFragment processingFragment;
    private CourseListFragment completedFragment;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.time_text)
    TextView timeText;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The default range runs from now to the value TimeUtils.addDays(30) gives; a bound becomes
     * null when the filter screen returns -1 for it. The pages keep their own date strings, which
     * start null and change only through notifyList.
     */
    private Date dateFrom = new Date();
    private Date dateTo = TimeUtils.addDays(30);
    /**
     * Sent to and read back from the filter screen as "position"; this class only passes it
     * through.
     */
    private int timeFilterType = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_course_list, null);
        ButterKnife.bind(this,view);
        // The pages are made once: a recreated view keeps the ones its pager restores.
        if (fragmentList.isEmpty()) {
            processingFragment = new CourseListFragment();
            completedFragment = new CourseListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_processing", true);
            processingFragment.setArguments(bundle);
            bundle = new Bundle();
            bundle.putBoolean("is_processing", false);
            completedFragment.setArguments(bundle);
            fragmentList.add(processingFragment);
            fragmentList.add(completedFragment);
        }
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList));
        // A swipe changes the page without a tab click, so this listener keeps the highlight in
        // step.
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
        setIndex(0);
        // Marks the first page as visible through the standard Fragment hint when this container's
        // own lazy load runs.
        fragmentList.get(0).setUserVisibleHint(true);
    }

    @OnClick({R.id.tab_1, R.id.tab_2, R.id.time_filter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_1:
                // The page listener also calls setIndex when the page changes, so the order of
                // these two calls gives the same highlight.
                setIndex(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                viewPager.setCurrentItem(1);
                setIndex(1);
                break;
            case R.id.time_filter:
                // The filter screen opens on the current choice; -1 marks a missing bound.
                Intent intent = new Intent(getActivity(), TimeFilterActivity.class);
                intent.putExtra("position", timeFilterType);
                intent.putExtra("date_from", dateFrom != null ? dateFrom.getTime() : -1);
                intent.putExtra("date_to", dateTo != null ? dateTo.getTime() : -1);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the hovered state as the selected-tab marker: 0 lights tab1, 1 lights tab2, and any
     * other index clears both.
     */
    private void setIndex(int index) {
        tab1.setHovered(index == 0);
        tab2.setHovered(index == 1);
    }


    @Override
    protected CommonBaseManager getManager() {
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled picks and empty results are ignored, so the current range
        // stays as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing position falls back to 0, and a missing or -1 bound clears that side of
            // the range to null.
            timeFilterType = data.getIntExtra("position", 0);
            long from = data.getLongExtra("date_from", -1);
            long to = data.getLongExtra("date_to", -1);
            if (from != -1) {
                dateFrom = new Date(from);
            } else {
                dateFrom = null;
            }

            if (to != -1) {
                dateTo = new Date(to);
            } else {
                dateTo = null;
            }

            notifyList();

        }
    }

    /**
     * Both pages get "yyyy-MM-dd" strings, with an empty string for a missing bound. The label
     * shows a single date when only one bound is set or both fall on the same day, and "from~to"
     * otherwise; with both bounds null it is blank and each page receives two empty strings.
     */
    private void notifyList() {
        String from = "";
        String to = "";
        if (dateFrom == null && dateTo == null) {
            timeText.setText("");
        } else if (dateFrom == null) {
            to = DateTimeUtils.formatDate(dateTo, "yyyy-MM-dd");
            timeText.setText(to);
        } else if (dateTo == null) {
            from = DateTimeUtils.formatDate(dateFrom, "yyyy-MM-dd");
            timeText.setText(DateTimeUtils.formatDate(dateFrom, "yyyy-MM-dd"));
        } else {
            to = DateTimeUtils.formatDate(dateTo, "yyyy-MM-dd");
            from = DateTimeUtils.formatDate(dateFrom, "yyyy-MM-dd");
            if (TextUtils.equals(from, to)) {
                timeText.setText(from);
            } else {
                timeText.setText(from + "~" + to);
            }
        }
        // Each page compares these with what it last received and reloads from page 0 only on a
        // change.
        processingFragment.notifyList(from, to);
        completedFragment.notifyList(from, to);
    }

}
