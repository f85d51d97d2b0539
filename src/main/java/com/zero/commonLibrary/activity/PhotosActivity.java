/*
 * Builds one PhotoItemFragment per URL from the intent and pages through them, with a
 * "current/total" counter kept in step with the pager. count is set once in onCreate, and
 * showIndex uses it on every page change. Each fragment reports taps back through onPhotoClick.
 */
package com.zero.commonLibrary.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zero.commonLibrary.R;
import com.zero.commonLibrary.adapter.ViewPagerFragmentAdapter;
import com.zero.commonLibrary.fragment.PhotoItemFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures: extras "pic_url" (the URLs) and "cur_index" (the first one shown). A tap
 * on a picture closes it.
 */
public class PhotosActivity extends FragmentActivity implements PhotoItemFragment.OnPhotoClick {

    private TextView indexView;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        indexView = (TextView) findViewById(R.id.photos_index);
        // The extra is required: without "pic_url" this list is null and the loop throws.
        ArrayList<CharSequence> urls = getIntent().getCharSequenceArrayListExtra("pic_url");
        List<Fragment> fragments = new ArrayList<>();
        for (CharSequence url : urls) {
            PhotoItemFragment fragment = new PhotoItemFragment();
            fragment.setData(url.toString());
            fragment.setListener(this);
            fragments.add(fragment);
        }
        // An empty list leaves count at 0, and the counter then reads 1/0.
        count = fragments.size();
        ViewPager pager = (ViewPager) findViewById(R.id.photos_pager);
        pager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Example: cur_index 2 with five URLs opens the third picture and shows 3/5.
        int index = getIntent().getIntExtra("cur_index", 0);
        pager.setCurrentItem(index);
        // Needed because for index 0 the pager is already on that page, so no page change fires to
        // set the counter.
        showIndex(index);
    }

    private void showIndex(int position) {
        indexView.setText((position + 1) + "/" + count);
    }

    @Override
    public void onPhotoClick(String url) {
        // The tapped URL is ignored; a tap on any picture closes the screen.
        finish();
    }
}
