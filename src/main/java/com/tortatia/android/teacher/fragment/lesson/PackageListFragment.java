/*
 * Shows one page of a user's packages, processing or completed according to its is_processing
 * argument, and lets the user pause, reschedule or restart a package. Requests go through the
 * LessonManager from getManager. lazyFetchData asks for page pageNo, refresh and onLoadMore set
 * pageNo before calling it, and onSuccess either replaces or extends the adapter's rows.
 * Reschedule and restart first open SelectTimeActivity under request code 106, and mSelectTimeType
 * plus currUpdatePackageId carry the chosen action and package across to onActivityResult.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.lesson.SelectTimeActivity;
import com.tortatia.android.teacher.adapter.PackageAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.LessonManager;
import com.tortatia.android.teacher.model.PackageModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.dialog.NormalDialog;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

public class PackageListFragment extends QinTongBaseFragment<LessonManager> implements RefreshListener, SimpleCallback<ApiResponse<PackageModel>>, PackageAdapter.PackageAdapterListener {
    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;

    private PackageAdapter adapter;

    private boolean isProcessing = true;
    private int userId;
    private int pageNo = 0;

    /**
     * These values record which action is waiting for a time from SelectTimeActivity; INVALID
     * means none is waiting, and onActivityResult sets it back to INVALID after every result.
     */
    private static final int SELECT_TIME_TYPE_INVALID = 0;
    private static final int SELECT_TIME_TYPE_RESTART = 1;
    private static final int SELECT_TIME_TYPE_UPDATE = 2;
    private int mSelectTimeType = SELECT_TIME_TYPE_INVALID;
    private int currUpdatePackageId;

    @Override
    protected LessonManager getManager() {
        return new LessonManager(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getBundle();
        isProcessing = bundle.getBoolean("is_processing", true);
        // user_id arrives as a String and is parsed here, so a missing or non-numeric value throws
        // NumberFormatException when the fragment is created.
        userId = Integer.parseInt(bundle.getString("user_id"));
        String url = bundle.getString("pic_url");
        adapter = new PackageAdapter(getActivity(), isProcessing, url);
        adapter.setAdapterListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = mInflater.inflate(R.layout.fragment_recycle_view, null);
        ButterKnife.bind(this, rootView);
        refresh.setAdapter(adapter);
        refresh.setLoadMoreListener(this);
        // The adapter is built in onCreate, so a recreated view reattaches the same adapter and
        // its rows. The base class's lazyFirstFetchData is called on each view creation.
        lazyFirstFetchData();
        return rootView;
    }

    @Override
    protected void lazyFetchData() {
       manager.getPackageList(isProcessing, pageNo, userId, this);
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page and requests it. onSuccess appends that page because pageNo is
        // no longer 0; for example, after pages 0 and 1 the adapter holds both, in order.
        pageNo ++;
        lazyFetchData();
    }

    @Override
    public void refresh() {
        // Going back to page 0 and reopening load-more makes the next onSuccess clear the old rows
        // before it adds the new first page.
        pageNo = 0;
        refresh.canLoadMore(true);
        lazyFetchData();
    }

    @Override
    public void onSuccess(ApiResponse<PackageModel> model) {
        // Only a page-0 result replaces the list, and the count check skips clearing an adapter
        // that is already empty. canLoadMore then follows the response's hasMore flag, so
        // load-more stays open only while more pages are reported.
        if(pageNo == 0 && adapter.getItemCount() > 0)
            adapter.clearData();
        adapter.addData(model.getList());
        refresh.resetNormal();
        refresh.canLoadMore(model.isHasMore());
    }

    @Override
    public void pausePackage(final int packageId) {
        // Asks for confirmation first. Only the right-hand button sends pausePackage, and its
        // success reloads the list from page 0.
        new NormalDialog().setTitle("            确定停止课程？            ")
            .setLeftText("取消")
            .setRightText("确定")
            .setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manager.pausePackage(packageId, new SimpleCallback<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse model) {
                            refresh();
                        }
                    });
                }
            }).show(getFragmentManager(), "package_dialog");
    }

    @Override
    public void updatePackage(int packageId) {
        // Reschedule and restart open the same time picker under request code 106; the type and
        // package id set here tell onActivityResult which server call to make.
        mSelectTimeType = SELECT_TIME_TYPE_UPDATE;
        currUpdatePackageId = packageId;
        Intent intent = new Intent(getContext(), SelectTimeActivity.class);
        startActivityForResult(intent, 106);
    }

    @Override
    public void restartPackage(int packageId) {
        mSelectTimeType = SELECT_TIME_TYPE_RESTART;
        currUpdatePackageId = packageId;
        Intent intent = new Intent(getContext(), SelectTimeActivity.class);
        startActivityForResult(intent, 106);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // start_time and time_content from the picker are passed on unchanged as the course
            // time and lesson time.
            String courseTime = data.getStringExtra("start_time");
            String lessonTime = data.getStringExtra("time_content");
            if (mSelectTimeType == SELECT_TIME_TYPE_RESTART) {
                manager.restartPackage(currUpdatePackageId, courseTime, lessonTime, new SimpleCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse model) {
                        refresh();
                    }
                });
            } else if (mSelectTimeType == SELECT_TIME_TYPE_UPDATE) {
                manager.reschedulePackage(currUpdatePackageId, courseTime, lessonTime, new SimpleCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse model) {
                        refresh();
                    }
                });
            }
        }
        // This reset runs for every result, including cancels and other request codes, so a stale
        // type cannot trigger a later call.
        mSelectTimeType = SELECT_TIME_TYPE_INVALID;
    }
}
