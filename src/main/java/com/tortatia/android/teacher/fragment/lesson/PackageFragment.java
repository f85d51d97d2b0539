/*
 * Hosts two PackageListFragment pages in a ViewPager, one for processing packages and one for
 * completed ones, for the user whose id, picture url and nickname arrive in this fragment's
 * bundle. onCreateView builds the pages once and hands them to a ViewPagerFragmentAdapter on the
 * child fragment manager. It keeps the two tab labels in step with the pager: swipes reach
 * setIndex through the page listener, and tab clicks reach it through onClick. The fragment
 * fetches no data of its own.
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

public class PackageFragment extends QinTongBaseFragment {
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private PackageListFragment processingFragment;
    private PackageListFragment completedFragment;

    private List<Fragment> fragmentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = mInflater.inflate(R.layout.fragment_tab_list, null);
        ButterKnife.bind(this, rootView);

        // The three bundle values are read again on every view creation. The nickname becomes the
        // title, and the user id and picture url are copied unchanged into both pages' arguments.
        String userId = getBundle().getString("user_id");
        String url = getBundle().getString("pic_url");
        String nickName = getBundle().getString("nickname");
        setTitle(nickName);

        // The pages are made once: a recreated view keeps the ones its pager restores.
        if (fragmentList.isEmpty()) {
            processingFragment = new PackageListFragment();
            completedFragment = new PackageListFragment();

            // The two argument bundles differ only in is_processing, true for page 0 and false for
            // page 1, which matches the order the pages are added below.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_processing", true);
            bundle.putString("user_id", userId);
            bundle.putString("pic_url", url);
            processingFragment.setArguments(bundle);
            Bundle newBundle = new Bundle();
            newBundle.putBoolean("is_processing", false);
            newBundle.putString("user_id", userId);
            newBundle.putString("pic_url", url);
            completedFragment.setArguments(newBundle);

            fragmentList.add(processingFragment);
            fragmentList.add(completedFragment);
        }
        viewPager.setCurrentItem(0);
        // The child fragment manager keeps the pages nested under this fragment rather than under
        // the activity.
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setIndex(position);
            }
        });

        // onPageSelected fires only when the page changes, so the starting highlight on tab 1 has
        // to be set here by hand.
        setIndex(0);

        return rootView;
    }

    @Override
    protected void lazyFetchData() {

    }

    @OnClick({R.id.tab_1, R.id.tab_2})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tab_1:
                setIndex(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                viewPager.setCurrentItem(1);
                setIndex(1);
                break;
            default:
                break;
        }
    }

    /**
     * Marks exactly one tab as hovered for index 0 or 1; any other index clears both.
     */
    private void setIndex(int index){
        tab1.setHovered(index == 0);
        tab2.setHovered(index == 1);
    }

    /**
     * Returns no manager; each list page creates its own LessonManager.
     */
    @Override
    protected CommonBaseManager getManager() {
        return null;
    }
}
