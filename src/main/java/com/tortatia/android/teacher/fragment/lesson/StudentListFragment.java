/*
 * Shows one page of students, processing or completed according to its is_processing argument,
 * optionally narrowed by a keyword. Requests go through the LessonManager from getManager and
 * carry the stored keyword, flag and page number. onLoadMore and refresh set pageNo before calling
 * lazyFetchData, and onSuccess replaces the rows for page 0 and appends later pages.
 * StudentFragment drives searches by calling notifyList on both pages.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.adapter.UserAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.LessonManager;
import com.tortatia.android.teacher.model.UserModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

public class StudentListFragment extends QinTongBaseFragment<LessonManager> implements RefreshListener, SimpleCallback<ApiResponse<UserModel>> {
    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;

    private UserAdapter adapter;

    private boolean isProcessing = true;
    private int pageNo = 0;
    private String keyword;

    @Override
    protected LessonManager getManager() {
        return new LessonManager(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isProcessing = getBundle().getBoolean("is_processing", true);
        adapter = new UserAdapter(getActivity(), isProcessing);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = mInflater.inflate(R.layout.fragment_recycle_view, null);
        ButterKnife.bind(this, rootView);
        refresh.setAdapter(adapter);
        refresh.setLoadMoreListener(this);
        // Unlike PackageListFragment, view creation starts no request here; within this class,
        // loads begin from refresh, onLoadMore or notifyList.
        return rootView;
    }

    @Override
    protected void lazyFetchData() {
       manager.getStudentList(keyword, isProcessing, pageNo, this);
    }

    @Override
    public void onLoadMore() {
        pageNo ++;
        lazyFetchData();
    }

    @Override
    public void refresh() {
        pageNo = 0;
        refresh.canLoadMore(true);
        lazyFetchData();
    }

    @Override
    public void onSuccess(ApiResponse<UserModel> model) {
        // For example, after a refresh pageNo is 0, so existing rows are cleared before the new
        // page is added; after one onLoadMore pageNo is 1, so the rows are appended.
        if(pageNo == 0 && adapter.getItemCount() > 0)
            adapter.clearData();
        adapter.addData(model.getList());
        refresh.resetNormal();
        refresh.canLoadMore(model.isHasMore());
    }

    /**
     * Stores the keyword for every later request, load-more pages included, then reloads from page
     * 0.
     */
    public void notifyList(String keyword){
        this.keyword = keyword;
        refresh();
    }
}
