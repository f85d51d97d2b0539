/*
 * Lists the user's videos page by page in a refreshable list, fetching each page through
 * StaffInfoManager.getVideoList with this activity as the callback. pageNo is shared between the
 * paging listeners and onSuccess: onLoadMore and refresh set it before each request, and onSuccess
 * uses it to choose between replacing and appending.
 */
package com.tortatia.android.teacher.activity.profile;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.VideoAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.StaffInfoManager;
import com.tortatia.android.teacher.model.VideoModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

/**
 * 我的视频
 */
public class VideoActivity extends QinTongBaseActivity<StaffInfoManager> implements SimpleCallback<ApiResponse<VideoModel>>, RefreshListener {

    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;

    private int pageNo = 0;
    private VideoAdapter adapter;

    @Override
    public StaffInfoManager getManager() {
        return new StaffInfoManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recycle_view);
        ButterKnife.bind(this);
        setTitle("我的视频");
        adapter = new VideoAdapter(this);
        // canLoadMore is not called here; only refresh() and onSuccess set it.
        refresh.setLoadMoreListener(this);
        refresh.setAdapter(adapter);
        getData();
    }

    private void getData() {
        manager.getVideoList(pageNo, this);
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getData();
    }

    @Override
    public void refresh() {
        pageNo = 0;
        // Re-enables load-more on refresh, because a previous last page may have turned it off.
        refresh.canLoadMore(true);
        getData();
    }

    @Override
    public void onSuccess(ApiResponse<VideoModel> apiResponse) {
        // A page-0 response always clears the adapter before adding, so a refresh replaces the
        // rows instead of appending duplicates.
        if (pageNo == 0) {
            adapter.clearData();
        }
        adapter.addData(apiResponse.getList());
        refresh.resetNormal();
        // Stops further paging once the server reports that no more pages remain.
        refresh.canLoadMore(apiResponse.isHasMore());
    }
}
