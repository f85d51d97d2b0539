/*
 * Lists all of the user's past check-ins a page at a time, with refresh and load-more. Each
 * request goes through CheckInManager with the current page number. The shared action field tells
 * onSuccess whether the returned page replaces the list or is appended to it. The first load in
 * onCreate runs before any action is set, so it replaces the list just as a refresh does.
 */
package com.tortatia.android.teacher.activity.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.DailyCheckInAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.manager.CheckInManager;
import com.tortatia.android.teacher.model.TeacherCheckInModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

public class CheckInRecordActivity extends QinTongBaseActivity<CheckInManager>
        implements SimpleCallback<ApiResponse<TeacherCheckInModel>>, RefreshListener {

    @BindView(R.id.check_in_records)
    CommonRefreshLayout recordsLV;

    private CheckInManager manager;
    private DailyCheckInAdapter adapter;
    /**
     * Zero-based page index. refresh sets it back to 0, and each load-more advances it by one
     * before requesting.
     */
    private int page = 0;
    private int ACTION_REFRESH = 1, ACTION_LOADMORE = 2;
    /**
     * Starts at 0, which matches neither constant, so the first response takes the replace branch.
     */
    private int action;

    @Override
    public CheckInManager getManager() {
        return new CheckInManager(CheckInRecordActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_record);
        ButterKnife.bind(this);
        initView();
        manager = getManager();
        manager.getAllCheckInList(page, this);
    }

    private void initView() {
        adapter = new DailyCheckInAdapter(this);
        recordsLV.getRecycleView().setLayoutManager(new LinearLayoutManager(CheckInRecordActivity.this));
        recordsLV.getRecycleView().setAdapter(adapter);
        recordsLV.setLoadMoreListener(this);
        setTitle("我的签到记录");
    }

    @Override
    public void onSuccess(ApiResponse<TeacherCheckInModel> response) {
        TeacherCheckInModel[] responses = response.getList();
        // Only a load-more appends. A refresh and the first load both replace the list with page
        // 0.
        if (action == ACTION_LOADMORE) {
            adapter.addData(responses);
        } else {
            adapter.setData(responses);
        }
        adapter.notifyDataSetChanged();
        recordsLV.resetNormal();
        // The server's hasMore flag turns load-more on or off for the next scroll.
        recordsLV.canLoadMore(response.isHasMore());
    }

    @Override
    public void onLoadMore() {
        action = ACTION_LOADMORE;
        // The page is advanced before the request, so the first load-more asks for page 1.
        page++;
        manager.getAllCheckInList(page, this);
    }

    @Override
    public void refresh() {
        action = ACTION_REFRESH;
        page = 0;
        manager.getAllCheckInList(page, this);
    }
}
