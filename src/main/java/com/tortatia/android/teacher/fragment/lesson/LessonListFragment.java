/*
 * Lists one package's lessons, in progress or completed according to the is_processing argument,
 * using a CommonRefreshLayout and a LessonAdapter. onCreate reads the package id and onCreateView
 * starts the first load. Each request goes through LessonManager.getLessonList with the page
 * number, package id and state, and answers in onSuccess. refresh starts over from page 0,
 * onLoadMore asks for the next page, and notifyList reloads when the date strings it is given
 * change.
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

public class LessonListFragment extends QinTongBaseFragment<LessonManager> implements RefreshListener, SimpleCallback<ApiResponse<LessonModel>> {
    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;
    private LessonAdapter adapter;
    private boolean isProcessing = true;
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
        Bundle bundle = getBundle();
        isProcessing = bundle.getBoolean("is_processing", true);
        // Integer.parseInt throws NumberFormatException when package_id is absent or not a plain
        // integer, so this argument is required.
        packageId = Integer.parseInt(bundle.getString("package_id"));
        adapter = new LessonAdapter(getActivity(), isProcessing);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycle_view, null);
        ButterKnife.bind(this, view);
        refresh.setAdapter(adapter);
        refresh.setLoadMoreListener(this);
        // Starts the base class's first-load step once the list view and adapter are wired.
        lazyFirstFetchData();
        return view;
    }


    @Override
    protected void lazyFetchData() {
        manager.getLessonList(pageNo, packageId, isProcessing, this);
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
        if (pageNo == 0 && adapter.getItemCount() > 0)
            adapter.clearData();

        adapter.addData(response.getList());
        refresh.resetNormal();
        // Load-more is allowed again only while the response says more pages remain.
        refresh.canLoadMore(response.isHasMore());
    }

    public void notifyList(String from, String to) {
        // Reloads only on a change, compared with TextUtils.equals so that null matches null.
        if (!TextUtils.equals(from, dateFrom) || !TextUtils.equals(to, dateTo)) {
            this.dateFrom = from;
            this.dateTo = to;
            refresh();
        }
    }
}
