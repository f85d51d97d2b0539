/*
 * Pages through an array of package pictures in a ViewPager, building a zoomable PhotoDraweeView
 * for each page and loading its URL through ImageLoader.
 */
package com.tortatia.android.teacher.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tortatia.android.teacher.model.PackagePicModel;
import com.zero.commonLibrary.image.ImageLoader;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoPagerAdapter extends PagerAdapter {

    private PackagePicModel[] list;

    private Context context;

    private OnPhotoTapListener listener;

    public PhotoPagerAdapter(PackagePicModel[] list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count is the array length, fixed at construction.
        return list.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView photoDraweeView = new PhotoDraweeView(context);
        ImageLoader.displayImage(photoDraweeView, list[position].getPicUrl());
        container.addView(photoDraweeView);
        return photoDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnPhotoTapListener {
        void onItemClick(int position);
    }
}
