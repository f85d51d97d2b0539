/*
 * Shows a weekly template timetable as four linked lists: days across the top, times down the
 * left, a grid in the middle and a district picker along the bottom. Each grid row lines up with a
 * time, and each cell in a row lines up with a day. The grid starts with blank placeholder models
 * so it can lay out before data arrives. onCreate then asks TimeSlotManager for the template, and
 * onSuccess gives the same list to the header, footer and grid adapters. Area and time changes go
 * to the manager first, and only its success callback updates the shared models and repaints
 * cells.
 */
package com.tortatia.android.teacher.activity.timeslot;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.adapter.timeslot.AreaAdapter;
import com.tortatia.android.teacher.adapter.timeslot.DayAdapter;
import com.tortatia.android.teacher.adapter.timeslot.EventDayAdapter;
import com.tortatia.android.teacher.adapter.timeslot.EventTimeAdapter;
import com.tortatia.android.teacher.adapter.timeslot.EventTimeViewHolder;
import com.tortatia.android.teacher.adapter.timeslot.TimeAdapter;
import com.tortatia.android.teacher.callback.SimpleCallback;
import com.tortatia.android.teacher.info.TimeInfo;
import com.tortatia.android.teacher.info.TimeSlotSelectInfo;
import com.tortatia.android.teacher.manager.TimeSlotManager;
import com.tortatia.android.teacher.model.RegionModel;
import com.tortatia.android.teacher.model.TimeSlotModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上课时间选择
 */
public class TimeSlotWeekActivity extends QinTongBaseActivity<TimeSlotManager> implements SimpleCallback<List<TimeSlotModel>>, AreaAdapter.ChangeArea, EventTimeAdapter.SelectTimeListListener {
    /**
     * Time rows from TimeInfo.getTimeSlotTimeList(); the same list feeds the left column and the
     * grid, so a time index in one matches a row index in the other.
     */
    private List<TimeInfo> timeInfoList;
    private DayAdapter dayAdapter;
    private AreaAdapter areaAdapter;
    private EventDayAdapter eventDayAdapter;
    private TimeAdapter timeAdapter;
    /**
     * Held for EventTimeAdapter through getLastSelectInfo/setLastSelectInfo; this activity only
     * stores it.
     */
    private TimeSlotSelectInfo lastSelectInfo;
    /**
     * Kept as fields because selectTimeList reads their first and last visible positions to find
     * which cells are on screen.
     */
    private LinearLayoutManager headerManager, leftManager, middleManager;
    //时间段时间
    @BindView(R.id.left)
    RecyclerView left;
    //表头日期
    @BindView(R.id.head)
    RecyclerView header;
    //表尾地区
    @BindView(R.id.foot)
    RecyclerView footer;
    //表中事件
    @BindView(R.id.middle)
    RecyclerView middle;
    /**
     * Number of blank placeholder models the grid shows until the server list replaces them.
     */
    private int dayCount = 30;
    /**
     * Becomes true on the first selection and is never reset; from then on, layout changes no
     * longer trigger the nudge scroll in initRecycleView.
     */
    private boolean removeLayoutListener = false;

    @Override
    public TimeSlotManager getManager() {
        return new TimeSlotManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_slot);
        ButterKnife.bind(this);
        setTitle("通用时间");
        // Must be filled before initRecycleView, which passes it to both the grid and the time
        // adapters.
        timeInfoList = TimeInfo.getTimeSlotTimeList();
        initRecycleView();
        // The result arrives in onSuccess, which replaces the placeholders.
        manager.getTemplateTimeSlot(this);
    }

    private void initRecycleView() {
        //初始化4个方向的RecyclerView
        dayAdapter = new DayAdapter(this, true);
        areaAdapter = new AreaAdapter(this);
        // The grid adapter gets this activity as its selection listener, and also gets the header
        // and footer lists.
        eventDayAdapter = new EventDayAdapter(this, timeInfoList, this, header, footer);
        timeAdapter = new TimeAdapter(this, timeInfoList);

        eventDayAdapter.setDataList(getInitData());
        areaAdapter.setChangeArea(this);
        //设置表头
        headerManager = new LinearLayoutManager(this);
        headerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        header.setLayoutManager(headerManager);
        header.setAdapter(dayAdapter);

        //设置左侧
        leftManager = new LinearLayoutManager(this);
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        left.setLayoutManager(leftManager);
        left.setAdapter(timeAdapter);

        //设置表尾
        LinearLayoutManager footLayoutManager = new LinearLayoutManager(this);
        footLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With nested scrolling off, the footer row does not pass its scrolls on to a parent
        // scrolling view.
        footer.setNestedScrollingEnabled(false);
        footer.setLayoutManager(footLayoutManager);
        footer.setAdapter(areaAdapter);
        //表中
        middleManager = new LinearLayoutManager(this);
        middleManager.setOrientation(LinearLayoutManager.VERTICAL);
        middle.setLayoutManager(middleManager);
        middle.setAdapter(eventDayAdapter);
        middle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves the left column by the grid's own scroll so each time stays beside its
                // row; left is vertical, so only dy moves it.
                left.scrollBy(dx, dy);
            }
        });
        middle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Until a selection is made, each layout scrolls the grid down by the
                // screen-scaled height of 140 and back up 100 ms later; the net position is
                // unchanged, and the listener above makes the left column follow both moves.
                if (!removeLayoutListener) {
                    middle.scrollBy(0, AutoUtils.getPercentHeightSize(140));
                    middle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            middle.scrollBy(0, -AutoUtils.getPercentHeightSize(140));
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * For example, with dayCount 30 this returns 30 empty models.
     */
    private List<TimeSlotModel> getInitData() {
        List<TimeSlotModel> timeSlotModels = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            timeSlotModels.add(new TimeSlotModel());
        }
        return timeSlotModels;
    }

    @Override
    public void onSuccess(List<TimeSlotModel> timeSlotModels) {
        // All three adapters hold the same model instances; selectTimeList relies on this when it
        // finds the tapped day by reference in dayAdapter's list.
        dayAdapter.setDataList(timeSlotModels);
        areaAdapter.setDataList(timeSlotModels);
        eventDayAdapter.setDataList(timeSlotModels);
    }

    @Override
    public void changeArea(final TimeSlotModel timeSlot, final List<RegionModel> selectAreaList) {
        // Sends only the district change, with null for the times and -1000 as the status; local
        // flags change only after the server accepts it.
        manager.updateTemplateTimeSlot(timeSlot.getWeekDateNum(), null, selectAreaList, -1000, new SimpleCallback() {
            @Override
            public void onSuccess(Object o) {
                List<Integer> selectIdList = new ArrayList<>();
                // A null or empty selection leaves the id list empty, so every district below is
                // cleared.
                if (selectAreaList != null && selectAreaList.size() > 0) {
                    for (RegionModel regionModel : selectAreaList) {
                        selectIdList.add(regionModel.getRegionId());
                    }
                }
                // For example, selected ids [3, 5] over districts 3, 4 and 5 set the flags to 1, 0
                // and 1.
                for (RegionModel regionModel : timeSlot.getAvailDistrictList()) {
                    if (selectIdList.contains(regionModel.getRegionId())) {
                        regionModel.setIsSelected(1);
                    } else {
                        regionModel.setIsSelected(0);
                    }
                }
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void selectTimeList(final TimeSlotModel timeSlotModel, final List<TimeInfo> timeInfoList, final boolean select) {
        // Selecting sends status 0 and deselecting sends -100; the same two values are written
        // into the event map on success.
        manager.updateTemplateTimeSlot(timeSlotModel.getWeekDateNum(), timeInfoList, null, select ? 0 : -100, new SimpleCallback() {
            @Override
            public void onSuccess(Object o) {
                int timePosition = leftManager.findFirstVisibleItemPosition();
                TimeInfo timeInfo = TimeSlotWeekActivity.this.timeInfoList.get(timePosition);
                // Searches from the first visible day for the tapped model, compared by reference;
                // if it is not found, firstDayPosition stays the first visible day.
                int firstDayPosition = headerManager.findFirstVisibleItemPosition();
                for (int i = firstDayPosition; i < dayAdapter.getDataList().size(); i++) {
                    if (dayAdapter.getDataList().get(i) == timeSlotModel) {
                        firstDayPosition = i;
                        break;
                    }
                }
                // Event map keys are each TimeInfo's getPostText(); only cells already at 0 or
                // -100 are flipped, and other values are left alone.
                for (TimeInfo info : timeInfoList) {
                    String week = info.getPostText();
                    if (timeSlotModel.getEventMap() != null && timeSlotModel.getEventMap().containsKey(week)) {
                        Integer type = timeSlotModel.getEventMap().get(week);
                        if (type == 0 || type == -100) {
                            timeSlotModel.getEventMap().put(week, select ? 0 : -100);
                            // A time earlier than the first visible row lies above the screen, so
                            // its map entry is updated but no repaint is attempted here.
                            if (timeInfo.getTime().after(info.getTime())) {
                                continue;
                            }
                            int timePos;
                            // Looks for the row whose time matches in milliseconds, starting at
                            // the first visible row; if none matches, it falls back to the first
                            // visible row.
                            for (timePos = timePosition; timePos < timeAdapter.getDataList().size(); timePos++) {
                                if (timeAdapter.getDataList().get(timePos).getTime().getTime() == info.getTime().getTime()) {
                                    break;
                                }
                            }
                            if (timePos >= timeAdapter.getDataList().size()) {
                                timePos = timePosition;
                            }
                            //刷新对应格子的颜色
                            RecyclerView childRecyclerView = (RecyclerView) middleManager.findViewByPosition(timePos);
                            // A row below the screen is not laid out: it is bound when it shows.
                            if (childRecyclerView == null) {
                                continue;
                            }
                            View view = childRecyclerView.getLayoutManager().findViewByPosition(firstDayPosition);
                            // A day scrolled out of the row is bound anew when it shows.
                            if (view == null) {
                                childRecyclerView.getAdapter().notifyItemChanged(firstDayPosition);
                                continue;
                            }
                            // Wraps the existing cell view to reach its eventView and recolours it
                            // in place: green when selected, the background colour otherwise.
                            EventTimeViewHolder holder = new EventTimeViewHolder(view);
                            holder.eventView.setBackgroundColor(getResources().getColor(select ? R.color.green : R.color.background_color));
                        }
                    }
                }
                // Rows off the screen may be kept bound with the old colours: they are bound anew.
                int next = middleManager.findLastVisibleItemPosition() + 1;
                eventDayAdapter.notifyItemRangeChanged(0, middleManager.findFirstVisibleItemPosition());
                eventDayAdapter.notifyItemRangeChanged(next, eventDayAdapter.getItemCount() - next);
            }
        });
    }

    @Override
    public TimeSlotSelectInfo getLastSelectInfo() {
        return lastSelectInfo;
    }

    @Override
    public void setLastSelectInfo(TimeSlotSelectInfo lastSelectInfo) {
        // Any recorded selection switches off the layout listener's nudge scroll for good.
        removeLayoutListener = true;
        this.lastSelectInfo = lastSelectInfo;
    }
}
