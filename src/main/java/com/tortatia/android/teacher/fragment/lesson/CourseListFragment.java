/*
 * Shows one list of courses, either in progress or completed according to the is_processing
 * argument, through a CommonRefreshLayout and a LessonAdapter. Each request goes through
 * LessonManager.getCourseList with the page number, the date strings and the state, and answers in
 * onSuccess. onSuccess replaces the rows for page 0 and appends them for later pages. refresh,
 * onLoadMore and notifyList differ only in how they set pageNo and the dates before fetching.
 */
package com.tortatia.android.teacher.fragment.lesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.adapter.LessonAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.LessonManager;
import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

public class CourseListFragment extends QinTongBaseFragment<LessonManager> implements RefreshListener, SimpleCallback<ApiResponse<LessonModel>> {
    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;
    private LessonAdapter adapter;
    private boolean isProcessing = true;
    /**
     * Zero-based page of the last request; refresh sets it to 0 and each load-more adds 1.
     */
    private int pageNo = 0;
    private int packageId;
    private String dateFrom;
    private String dateTo;


    @Override
    protected LessonManager getManager() {
        return new LessonManager(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isProcessing = getBundle().getBoolean("is_processing", true);
        // The adapter is made here rather than in onCreateView, so its rows survive a rebuilt
        // view.
        adapter = new LessonAdapter(getActivity(), isProcessing);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_view, null);
        ButterKnife.bind(this, view);
        refresh.setAdapter(adapter);
        refresh.setLoadMoreListener(this);

        return view;
    }

    @Override
    protected void lazyFetchData() {
        manager.getCourseList(pageNo, dateFrom, dateTo, isProcessing, this);
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        lazyFetchData();
    }

    @Override
    public void refresh() {
        pageNo = 0;
        refresh.canLoadMore(true);
        lazyFetchData();
    }

    @Override
    public void onSuccess(ApiResponse<LessonModel> response) {
        // Page 0 answers a refresh, so old rows are dropped first. For example, a refresh followed
        // by one load-more shows page 0 and then page 1.
        if (pageNo == 0 && adapter.getItemCount() > 0)
            adapter.clearData();

        adapter.addData(response.getList());
        refresh.resetNormal();
        // Load-more stays enabled only while the response reports more pages.
        refresh.canLoadMore(response.isHasMore());
    }

    public void notifyList(String from, String to) {
        // TextUtils.equals counts two nulls as equal but not null and "", so the first call with
        // empty strings still differs from the initial nulls and triggers a reload.
        if (!TextUtils.equals(from, dateFrom) || !TextUtils.equals(to, dateTo)) {
            this.dateFrom = from;
            this.dateTo = to;
            refresh();
        }
    }
}
