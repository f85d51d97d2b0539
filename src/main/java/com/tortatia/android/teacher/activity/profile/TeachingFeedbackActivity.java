/*
 * Shows a paged list of comments in a pull-to-refresh list. onCreate binds the views, attaches a
 * CommentAdapter and requests page 0 through StaffInfoManager, with this activity acting as both
 * the load-more listener and the response callback. The shared pageNo field decides whether a
 * response replaces the list or extends it, so the counter must be set before each request is
 * sent.
 */
package com.tortatia.android.teacher.activity.profile;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.CommentAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.StaffInfoManager;
import com.tortatia.android.teacher.model.CommentModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

/**
 * 教学反馈
 */
public class TeachingFeedbackActivity extends QinTongBaseActivity<StaffInfoManager> implements RefreshListener, SimpleCallback<ApiResponse<CommentModel>> {

    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;

    /**
     * Zero-based page index sent with each request; onLoadMore advances it, refresh resets it, and
     * onSuccess reads it to tell a first page from a later one.
     */
    private int pageNo = 0;
    private CommentAdapter adapter;

    @Override
    public StaffInfoManager getManager() {
        return new StaffInfoManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recycle_view);
        ButterKnife.bind(this);
        refresh.setBackgroundColor(Color.WHITE);
        setTitle("全部评价");
        adapter = new CommentAdapter(this);
        refresh.setAdapter(adapter);
        // Load-more starts enabled; after each response, onSuccess sets it from the server's
        // hasMore flag.
        refresh.canLoadMore(true);
        refresh.setLoadMoreListener(this);
        getData();
    }

    private void getData() {
        manager.getCommentList(pageNo, this);
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getData();
    }

    @Override
    public void refresh() {
        pageNo = 0;
        getData();
    }

    @Override
    public void onSuccess(ApiResponse<CommentModel> apiResponse) {
        // Only a page-0 response clears old rows, so a refresh replaces the list while pages 1, 2
        // and later append to it. For example, after pages 0 and 1 are loaded, refresh() sets
        // pageNo to 0 and the next response drops both pages before adding.
        if (pageNo == 0) {
            if (adapter.getDataList().size() > 0) {
                adapter.clearData();
            }
        }
        adapter.addData(apiResponse.getList());
        // Ends the refresh or load-more indicator, then turns load-more off when the response
        // reports that no pages remain.
        refresh.resetNormal();
        refresh.canLoadMore(apiResponse.isHasMore());
    }
}
