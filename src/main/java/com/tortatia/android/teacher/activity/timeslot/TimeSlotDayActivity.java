/*
 * Shows a teacher's schedule grid for each day from today through the last day of the current
 * month. A horizontal header lists the days, a left column lists the times, the middle list holds
 * one horizontal row per time, and a footer shows the areas. The manager loads the slots with this
 * activity as the callback, and onSuccess gives the same list to three adapters. Edits come back
 * through changeArea and selectTimeList. Each sends an update to the manager and, on success,
 * patches the shared models and repaints the visible cells. Vertical scrolling of the middle list
 * is copied onto the time column to keep the two aligned.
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
import com.zero.commonLibrary.util.DateTimeUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TimeSlotDayActivity extends QinTongBaseActivity<TimeSlotManager> implements SimpleCallback<List<TimeSlotModel>>,
    AreaAdapter.ChangeArea, EventTimeAdapter.SelectTimeListListener {
    private DayAdapter dayAdapter;
    private LinearLayoutManager headerManager;
    private AreaAdapter areaAdapter;
    private EventDayAdapter eventDayAdapter;
    private TimeAdapter timeAdapter;
    private List<TimeInfo> timeInfoList;
    /**
     * initRecycleView calls getInitData before onCreate recomputes this value, so the placeholder
     * grid always has 30 empty models.
     */
    private int dayCount = 30;
    private TimeSlotSelectInfo lastSelectInfo;
    /**
     * Becomes true on the first setLastSelectInfo call and stays true, which ends the scroll nudge
     * in the layout listener.
     */
    private boolean removeLayoutListener = false;
    private LinearLayoutManager middleManager;
    private LinearLayoutManager leftManager;
    @BindView(R.id.head)
    RecyclerView header;
    @BindView(R.id.left)
    RecyclerView left;
    @BindView(R.id.middle)
    RecyclerView middle;
    @BindView(R.id.foot)
    RecyclerView footer;

    @Override
    public TimeSlotManager getManager() {
        return new TimeSlotManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_slot);
        ButterKnife.bind(this);
        setTitle("具体时间");
        // The same list feeds both EventDayAdapter and TimeAdapter, so a row position in the
        // middle list matches a position in the time column, and selectTimeList relies on this.
        timeInfoList = TimeInfo.getTimeSlotTimeList();
        initRecycleView();
        Date startDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Moving ahead one month, going to day 1 and stepping back one day gives the last day of
        // this month at the current time of day. For example, 10 March 14:30 becomes 31 March
        // 14:30, which gives dayCount 21. On the last day of a month the end equals the start, so
        // dayCount is 0.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = calendar.getTime();
        // The integer division truncates, so only whole days between the two instants are counted.
        dayCount = (int) ((endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24));
        // The result arrives in onSuccess.
        manager.getTimeslot(startDate, endDate, this);
    }

    private void initRecycleView() {
        dayAdapter = new DayAdapter(this, false);
        areaAdapter = new AreaAdapter(this);
        eventDayAdapter = new EventDayAdapter(this, timeInfoList, this, header, footer);
        timeAdapter = new TimeAdapter(this, timeInfoList);
        // Empty models let the grid lay out before the server data arrives.
        eventDayAdapter.setDataList(getInitData());
        areaAdapter.setChangeArea(this);
        headerManager = new LinearLayoutManager(this);
        headerManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        header.setLayoutManager(headerManager);
        header.setAdapter(dayAdapter);
        leftManager = new LinearLayoutManager(this);
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        left.setLayoutManager(leftManager);
        left.setAdapter(timeAdapter);
        LinearLayoutManager footManager = new LinearLayoutManager(this);
        footManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        footer.setNestedScrollingEnabled(false);
        footer.setLayoutManager(footManager);
        footer.setAdapter(areaAdapter);

        middleManager = new LinearLayoutManager(this);
        middleManager.setOrientation(LinearLayoutManager.VERTICAL);
        middle.setLayoutManager(middleManager);
        middle.setAdapter(eventDayAdapter);
        // Only the middle list drives the time column, and scrolling the column itself does not
        // move the grid.
        middle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                left.scrollBy(dx, dy);
            }
        });
        // On every layout change until removeLayoutListener is set, the grid scrolls down by the
        // scaled height of 140 and returns 100 ms later. The net offset is zero, and both steps
        // also pass through the scroll listener above to the time column.
        middle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                if (!removeLayoutListener) {
                    logger.i("onLayoutChange------>");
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

    private List<TimeSlotModel> getInitData() {
        List<TimeSlotModel> timeSlotModelList = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            TimeSlotModel timeSlotModel = new TimeSlotModel();
            timeSlotModelList.add(timeSlotModel);
        }
        return timeSlotModelList;
    }

    /**
     * All three adapters receive the same list, so they share the TimeSlotModel objects. The
     * identity match in selectTimeList depends on this sharing.
     */
    @Override
    public void onSuccess(List<TimeSlotModel> list) {
        dayAdapter.setDataList(list);
        areaAdapter.setDataList(list);
        eventDayAdapter.setDataList(list);
    }

    @Override
    public void changeArea(final TimeSlotModel model, final List<RegionModel> selectAreaList) {
        // The update sends no time list and the code -1000. On success every available district
        // whose region id is in the selection is marked 1 and the others 0. For example, with
        // selected ids {3} and available {2,3}, region 2 becomes 0 and region 3 becomes 1. A null
        // or empty selection clears all of them.
        manager.updateTimesSlot(DateTimeUtils.parseShortTime(model.getDateRecord()), null, selectAreaList, -1000,
            new SimpleCallback() {
                @Override
                public void onSuccess(Object result) {
                    List<Integer> selectIdList = new ArrayList<>();
                    if (selectAreaList != null && selectAreaList.size() > 0) {
                        for (RegionModel areaModel : selectAreaList) {
                            selectIdList.add(areaModel.getRegionId());
                        }
                    }
                    for (RegionModel areaModel : model.getAvailDistrictList()) {
                        if (selectIdList.contains(areaModel.getRegionId())) {
                            areaModel.setIsSelected(1);
                        } else {
                            areaModel.setIsSelected(0);
                        }
                    }
                    areaAdapter.notifyDataSetChanged();
                }
            });
    }

    @Override
    public void selectTimeList(final TimeSlotModel timeSlotModel, final List<TimeInfo> list, final boolean teaching) {
        // Teaching sends 0 and otherwise -100, and the same two codes are written into the event
        // map below.
        manager.updateTimesSlot(DateTimeUtils.parseTime(timeSlotModel.getDateRecord(), "yyyy-MM-dd"), list, null, teaching ? 0 : -100
            , new SimpleCallback() {
                @Override
                public void onSuccess(Object result) {
                    // pos is the first visible time row. Its TimeInfo is the lower bound for
                    // repainting cells directly.
                    int pos = leftManager.findFirstVisibleItemPosition();
                    TimeInfo timeInfo = timeInfoList.get(pos);
                    // The search for the day starts at the first visible header day and compares
                    // by identity. If it finds nothing, index stays at that first visible day.
                    int index = headerManager.findFirstVisibleItemPosition();
                    List<TimeSlotModel> arrayList = dayAdapter.getDataList();
                    for (int i = index; i < arrayList.size(); i++) {
                        if (arrayList.get(i) == timeSlotModel) {
                            index = i;
                            break;
                        }
                    }
                    for (TimeInfo info : list) {
                        String key = info.getPostText();
                        Map<String, Integer> eventMap = timeSlotModel.getEventMap();
                        if (eventMap != null && eventMap.containsKey(key)) {
                            // Only slots whose value is already 0 or -100 are switched. Any other
                            // value skips the key, so the slot keeps its state. For example, 0
                            // with teaching false becomes -100.
                            int type = eventMap.get(key);
                            if (type == 0 || type == -100) {
                                timeSlotModel.getEventMap().put(key, teaching ? 0 : -100);
                            } else {
                                continue;
                            }
                            // Only slots at or after the first visible time get a color change
                            // here. Rows off the screen are bound anew below.
                            if (!timeInfo.getTime().after(info.getTime())) {
                                //不是前一个时间段
                                int timePos = pos;
                                // The search for a row with the same time in milliseconds starts
                                // at pos. If none matches, timePos stays at pos.
                                for (int i = pos; i < timeAdapter.getDataList().size(); i++) {
                                    if (timeAdapter.getDataList().get(i).getTime().getTime() == info.getTime().getTime()) {
                                        timePos = i;
                                        break;
                                    }
                                }
                                // Each row of the middle list is itself a RecyclerView that holds
                                // the day cells.
                                RecyclerView row = (RecyclerView) middleManager.findViewByPosition(timePos);
                                // A row below the screen is not laid out: it is bound when it shows.
                                if (row == null) {
                                    continue;
                                }
                                View cell = row.getLayoutManager().findViewByPosition(index);
                                // A day scrolled out of the row is bound anew when it shows.
                                if (cell == null) {
                                    row.getAdapter().notifyItemChanged(index);
                                    continue;
                                }
                                // A new holder around the existing cell only gives access to
                                // eventView, so the colour changes without rebinding the cell.
                                EventTimeViewHolder holder = new EventTimeViewHolder(cell);
                                holder.eventView.setBackgroundColor(getResources().getColor(teaching ? R.color.green : R
                                    .color
                                    .background_color));
                            }
                        }
                    }
                    // Rows off the screen may be kept bound with the old colours: they are bound anew.
                    int next = middleManager.findLastVisibleItemPosition() + 1;
                    // For example, with 48 rows and rows 10 to 17 visible, next is 18. This call
                    // rebinds rows 0 to 9, the next one rebinds rows 18 to 47, and the visible
                    // rows keep the colours painted above.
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
    public void setLastSelectInfo(TimeSlotSelectInfo info) {
        // Any selection also stops the layout-change nudge for good.
        removeLayoutListener = true;
        lastSelectInfo = info;
    }
}
