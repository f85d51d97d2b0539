/*
 * Shows a filterable, paged list of lesson records. getData sends the page number and date range
 * to StaffInfoManager.getLessonList, with the activity as callback. onSuccess converts each page
 * through TeachingHistoryInfo.parse and replaces or appends rows. The header icon opens
 * TimeFilterActivity with the current filter. An OK result replaces the dates (-1 means none),
 * rewrites the title through notifyList, and reloads from page 0.
 */
package com.tortatia.android.teacher.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.activity.lesson.TimeFilterActivity;
import com.tortatia.android.teacher.adapter.TeachingHistoryAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.info.TeachingHistoryInfo;
import com.tortatia.android.teacher.manager.StaffInfoManager;
import com.tortatia.android.teacher.model.LessonRecordModel;
import com.tortatia.android.teacher.model.base.ApiResponse;
import com.zero.commonLibrary.util.DateTimeUtils;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;
import com.zero.commonLibrary.view.loadmore.RefreshListener;

import java.util.Date;

public class ProfileLessonActivity extends QinTongBaseActivity<StaffInfoManager> implements
        RefreshListener, SimpleCallback<ApiResponse<LessonRecordModel>> {

    @BindView(R.id.refresh)
    CommonRefreshLayout refresh;

    private TeachingHistoryAdapter adapter;
    /**
     * Pages count from 0, as refresh() and every filter change restart.
     */
    private int pageNo = 0;
    /**
     * Both bounds start at the current moment, so the first load asks for the present day's range.
     * Either bound may later become null when the filter returns -1.
     */
    private Date dateFrom = new Date(), dateTo = new Date();
    /**
     * An opaque selection index passed to TimeFilterActivity and read back from its result so the
     * filter screen reopens on the same choice.
     */
    private int timeFilterType = 0;

    @Override
    public StaffInfoManager getManager() {
        return new StaffInfoManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recycle_view);
        ButterKnife.bind(this);

        // The initial title carries no date text even though both dates are set; a date only
        // appears after a filter result.
        setTimeTitle("");

        ImageView filterView = new ImageView(this);
        filterView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        filterView.setImageResource(R.drawable.ic_lesson_filter);
        setRightView(filterView);

        adapter = new TeachingHistoryAdapter(this);
        refresh.setAdapter(adapter);
        // Load-more is enabled up front; onSuccess then follows the server's isHasMore.
        refresh.canLoadMore(true);
        refresh.setLoadMoreListener(this);
        getData();
    }

    private void getData() {
        manager.getLessonList(pageNo, dateFrom, dateTo, this);
    }

    @Override
    public void onHeadRightViewClick() {
        super.onHeadRightViewClick();
        // Null dates travel as -1, the same sentinel onActivityResult maps back to null.
        Intent intent = new Intent(this, TimeFilterActivity.class);
        intent.putExtra("position", timeFilterType);
        intent.putExtra("date_from", dateFrom != null ? dateFrom.getTime() : -1);
        intent.putExtra("date_to", dateTo != null ? dateTo.getTime() : -1);
        // Request code 100 is the value onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 100) {
            // A cancelled filter or a missing result Intent leaves every filter field and the list
            // unchanged.
            if (resultCode == Activity.RESULT_OK && resultData != null) {
                timeFilterType = resultData.getIntExtra("position", 0);
                long dateFromTime = resultData.getLongExtra("date_from", -1);
                long dateToTime = resultData.getLongExtra("date_to", -1);
                // -1 and an absent extra both default to -1, so either case clears the bound.
                if (dateFromTime != -1) {
                    dateFrom = new Date(dateFromTime);
                } else {
                    dateFrom = null;
                }
                if (dateToTime != -1) {
                    dateTo = new Date(dateToTime);
                } else {
                    dateTo = null;
                }
                notifyList();
            }
        }
    }

    /**
     * Builds the title from whichever bounds exist. With no bounds there is no date. With one
     * bound, that date is shown. Two bounds on the same formatted day show one date, otherwise
     * "from~to". It always ends by reloading page 0.
     */
    private void notifyList() {
        if (dateFrom == null && dateTo == null) {
            setTimeTitle("");
        } else if (dateFrom == null) {
            setTimeTitle(DateTimeUtils.formatDate(dateTo, "yyyy-MM-dd"));
        } else if (dateTo == null) {
            setTimeTitle(DateTimeUtils.formatDate(dateFrom, "yyyy-MM-dd"));
        } else {
            String toText = DateTimeUtils.formatDate(dateTo, "yyyy-MM-dd");
            String fromText = DateTimeUtils.formatDate(dateFrom, "yyyy-MM-dd");
            if (TextUtils.equals(fromText, toText)) {
                setTimeTitle(fromText);
            } else {
                setTimeTitle(fromText + "~" + toText);
            }
        }
        refresh();
    }

    private void setTimeTitle(String title) {
        setTitle("课时业绩  " + title);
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
    public void onSuccess(ApiResponse<LessonRecordModel> response) {
        // Old rows are cleared only for page 0, so a filter change or refresh replaces the list
        // while load-more appends.
        if (pageNo == 0 && adapter.getDataList().size() > 0) {
            adapter.clearData();
        }
        // Server records are converted to adapter items before they are added.
        adapter.addData(TeachingHistoryInfo.parse(response.getList()));
        refresh.resetNormal();
        refresh.canLoadMore(response.isHasMore());
    }
}
