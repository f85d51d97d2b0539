/*
 * Lists the lessons of the package that a given LessonModel belongs to, in progress or completed
 * according to is_processing, through a CommonRefreshLayout and a PackageLessonAdapter. The first
 * request is sent from onCreate, using the package id of the LessonModel passed as "lesson"; later
 * requests come from refresh and load-more. Each response arrives in onSuccess, which replaces the
 * rows for page 0 and appends later pages.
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
import com.tortatia.android.teacher.adapter.PackageLessonAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.fragment.base.QinTongBaseFragment;
import com.tortatia.android.teacher.manager.LessonManager;
import com.tortatia.android.teacher.model.LessonModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

public class OtherLessonListFragment extends QinTongBaseFragment<LessonManager> implements RefreshListener, SimpleCallback<ApiResponse<LessonModel>> {
    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;
    private PackageLessonAdapter adapter;
    private boolean isProcessing = true;
    private int pageNo = 0;
    private LessonModel lessonModel;

    @Override
    protected LessonManager getManager() {
        return new LessonManager(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isProcessing = getBundle().getBoolean("is_processing", true);
        adapter = new PackageLessonAdapter(getActivity(), isProcessing);
        // The arguments must hold a LessonModel under "lesson", because every request reads its
        // package id.
        lessonModel = (LessonModel) getBundle().getSerializable("lesson");
        // The first page is requested here, after the adapter and lessonModel are set and before
        // any view exists.
        lazyFetchData();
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
        manager.getOtherLessonList(pageNo, lessonModel.getPackageId(), isProcessing, this);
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
        // Load-more stays on only while the response reports more pages.
        refresh.canLoadMore(response.isHasMore());
    }

}
