/*
 * Main tabbed screen, built as a ViewPager linked to a TabLayout. The logged-in user's type
 * decides the tab set: type 0 gets four tabs (home, timetable, students, me), any other type gets
 * only the me tab. Each tab gets a custom view. The hovered state of that view marks the selected
 * tab, and the teacher layout also changes the status bar colour. On creation it also reports
 * online status with the JPush registration id, asks HomeManager for a version update and, when
 * logged in, starts IM. Activity results go only to fragments whose user-visible hint is true.
 */
package com.tortatia.android.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.githang.statusbar.StatusBarCompat;
import com.tortatia.android.teacher.QinTongApplication;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.fragment.HomeFragment2;
import com.tortatia.android.teacher.fragment.MeFragment;
import com.tortatia.android.teacher.fragment.lesson.CourseFragment;
import com.tortatia.android.teacher.fragment.lesson.StudentFragment;
import com.tortatia.android.teacher.manager.HomeManager;
import com.tortatia.android.teacher.manager.UserManager;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends QinTongBaseActivity<UserManager> {

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    /**
     * The list order sets the page positions, and getTabView and the tab listener rely on them:
     * index 0 to 3 for a teacher, only index 0 otherwise.
     */
    private List<Fragment> fragmentList;

    /*
    * 用户类型为0时显示老师端的全部tab
    * */
    private boolean isTeacher = true;

    @Override
    public UserManager getManager() {
        return new UserManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        hideActionBar();
        // Must run before showViewPager, which reads isTeacher both to build the fragment list and
        // to build the tab views.
        isTeacher = manager.getLoginUser().getUser().getUserType()==0;
        showViewPager();
        updateStatus();
        //  version update
        HomeManager homeManager=new HomeManager(this);
        homeManager.updateVersion();
        // IM init
        if (manager.hasLogin()) {
            ((QinTongApplication) QinTongApplication.getInstance()).getImMessageManager().initIM(this, manager.getLoginUser());
        }
    }

    private void updateStatus() {
        // 更新状态
        if (manager.hasLogin()) {
            // Sends "updateOnline" with this device's JPush registration id; it only runs when a
            // user is logged in.
            manager.updateStatus("updateOnline", JPushInterface.getRegistrationID(this), 0);
        }
    }

    /**
     * show viewpager
     */
    private void showViewPager() {
        fragmentList = new ArrayList<>();
        if(isTeacher){//只有老师端有首页课表，学员
            HomeFragment2 homeFragment = new HomeFragment2();
            CourseFragment courseFragment = new CourseFragment();
            StudentFragment studentFragment = new StudentFragment();
            MeFragment meFragment1 = new MeFragment();
            fragmentList.add(homeFragment);
            fragmentList.add(courseFragment);
            fragmentList.add(studentFragment);
            fragmentList.add(meFragment1);
        }else{
            MeFragment meFragment1 = new MeFragment();
            fragmentList.add(meFragment1);
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (4 for a teacher, 1 otherwise), so the pager keeps every
        // page alive instead of destroying pages that are off screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
        // setupWithViewPager creates one tab per adapter page, so the loop below can give each tab
        // its custom view. The show*TabLayout methods then read tab 0's custom view, so the loop
        // has to run first.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }

        if(isTeacher){
            showTeacherTabLayout();
        }else{
            showOtherTabLayout();
        }
    }

    private void showOtherTabLayout() {
        StatusBarCompat.setStatusBarColor(this, 0, false);
        // With a single tab the selection never changes, so tab 0 is marked hovered once and no
        // listener is added.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        View view=tab.getCustomView();
        view.setHovered(true);
    }

    /**
     * 老师端选中变换状态栏颜色
     */
    private void showTeacherTabLayout() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.nav_bar_color), true);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // The listener added below only reacts to later selection changes, so the starting tab is
        // marked here.
        tab.getCustomView().setHovered(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().setHovered(true);
                // Positions 0 to 2 use nav_bar_color with the flag set to true. Position 3 (我的)
                // uses a fixed colour with the flag set to false.
                if (tab.getPosition()==0) {
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.nav_bar_color), true);
                }else if(tab.getPosition()==1){
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.nav_bar_color), true);
                }else if(tab.getPosition()==2){
                    StatusBarCompat.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.nav_bar_color), true);
                }else if(tab.getPosition()==3){
                    StatusBarCompat.setStatusBarColor(MainActivity.this, Color.parseColor("#001d5a"), false);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the hovered state on the old tab keeps the hovered mark on the selected
                // tab only.
                tab.getCustomView().setHovered(false);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.getCustomView().setHovered(true);
            }
        });
    }

    /**
     * 首页的tab
     * @param i
     * @return
     */
    private View getTabView(int i) {
        // Each call inflates a new view, because a view can be the custom view of one tab only.
        View v = getLayoutInflater().inflate(R.layout.item_home_tab, null);
        if(isTeacher){
            // Positions match fragmentList: 0 home, 1 timetable, 2 students, 3 me.
            if(i==0){//首页
                ((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.icon_home_selector);
                ((TextView)v.findViewById(R.id.title)).setText("首页");
            }else if(i==1){//课表
                ((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.icon_course_selector);
                ((TextView)v.findViewById(R.id.title)).setText("课表");
            }else if(i==2){//学员
                ((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.icon_student_selector);
                ((TextView)v.findViewById(R.id.title)).setText("学员");
            }else if(i==3){//我的
                ((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.icon_me_selector);
                ((TextView)v.findViewById(R.id.title)).setText("我的");
            }
        }else{
            ((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.icon_me_selector);
            ((TextView)v.findViewById(R.id.title)).setText("我的");
        }
        // For a non-teacher, i is ignored because there is only one page, the me page.
        return v;
    }

    /**
     * Lets other code switch pages with a smooth scroll. The index must be below the page count.
     */
    public void setIndex(int index) {
        viewPager.setCurrentItem(index, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragments whose user-visible hint is false are skipped, so they never see the result.
        for (Fragment fragment : fragmentList) {
            if (fragment.getUserVisibleHint()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
