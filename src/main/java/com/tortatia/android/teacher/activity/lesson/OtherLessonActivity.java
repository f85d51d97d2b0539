/*
 * Shows two lists for one lesson, switched by two tabs and a ViewPager. Both pages are
 * OtherLessonListFragment instances that get the same lesson but opposite is_processing flags. The
 * tab highlight follows the page whether the user swipes, through the page listener, or taps a
 * tab, through onClick; both paths go through setIndex.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.fragment.lesson.OtherLessonListFragment;
import com.tortatia.android.teacher.model.LessonModel;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;
import com.zero.commonLibrary.manager.CommonBaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * getManager returns null, so this screen provides no manager of its own.
 */
public class OtherLessonActivity extends QinTongBaseActivity<CommonBaseManager> {
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * fragmentList holds the processing list at index 0 and the completed list at index 1;
     * setIndex, onClick and the adapter all rely on that order.
     */
    private OtherLessonListFragment processingFragment, completedFragment;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_lesson_list);
        ButterKnife.bind(this);
        // The intent must carry a Serializable LessonModel under "lesson", or the title line fails
        // on null. The title joins the customer name, course name and level name.
        LessonModel lesson = (LessonModel) (getIntent().getSerializableExtra("lesson"));
        setTitle(lesson.getCustName() + "的" + lesson.getCourseName() + lesson.getCourseLvlName());
        processingFragment = new OtherLessonListFragment();
        completedFragment = new OtherLessonListFragment();
        // Each fragment gets its own Bundle; one shared Bundle would leave both fragments with
        // whichever is_processing value was written last.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_processing", true);
        bundle.putSerializable("lesson", lesson);
        processingFragment.setArguments(bundle);
        Bundle b = new Bundle();
        b.putBoolean("is_processing", false);
        b.putSerializable("lesson", lesson);
        completedFragment.setArguments(b);
        fragmentList.add(processingFragment);
        fragmentList.add(completedFragment);
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Keeps the tab highlight in step when the page changes by swiping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setIndex(position);
            }
        });
        // The page listener is not called for the initial page, so tab 0 is highlighted directly.
        setIndex(0);
        fragmentList.get(0).setUserVisibleHint(true);
    }

    /**
     * A tap sets the highlight and then the page. The page change may call setIndex again through
     * the listener, which only repeats the same state.
     */
    @OnClick({R.id.tab_1, R.id.tab_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1:
                setIndex(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                setIndex(1);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one tab is hovered for index 0 or 1; any other index leaves both tabs un-hovered.
     */
    private void setIndex(int index) {
        tab1.setHovered(index == 0);
        tab2.setHovered(index == 1);
    }

    @Override
    public CommonBaseManager getManager() {
        return null;
    }
}
