/*
 * Drives the body of a time-slot grid: one horizontally scrolling row per TimeInfo, each row an
 * EventTimeAdapter over the shared day list. Every row created is kept in rowViewList. A
 * horizontal drag on one row is then copied to all the other rows and to the extra views passed
 * in, which keeps the columns aligned. All rows share the selection listener, so the pending start
 * cell is held outside any single row. setDataList swaps the day list and rebinds every row.
 */
package com.tortatia.android.teacher.adapter.timeslot;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tortatia.android.teacher.info.TimeInfo;
import com.tortatia.android.teacher.model.TimeSlotModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师空间
 */

public class EventDayAdapter extends RecyclerView.Adapter<EventDayAdapter.ViewHolder> {

    private Context context;
    private List<TimeInfo> timeInfoList;
    private List<TimeSlotModel> timeSlotModelList;
    /**
     * Shared by the scroll listeners of all rows, and set while one row is leading a drag.
     */
    private boolean hasScroll = false;//是否有列表正在被拖动
    /**
     * Holds every row RecyclerView this adapter has created; entries are only ever added.
     */
    List<View> rowViewList = new ArrayList<>();
    /**
     * Scrolled by the same dx and dy as the leading row; the varargs array may be empty.
     */
    private View[] horScrollViews;
    private EventTimeAdapter.SelectTimeListListener selectTimeListListener;

    public EventDayAdapter(Context context, List<TimeInfo> timeInfoList, EventTimeAdapter.SelectTimeListListener selectTimeListListener, View... horScrollViews) {
        this.context = context;
        this.timeInfoList = timeInfoList;
        timeSlotModelList = new ArrayList<>();
        this.horScrollViews = horScrollViews;
        this.selectTimeListListener = selectTimeListListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        // Each row gets its own EventTimeAdapter and its own scroll listener instance, so the isMe
        // flag is kept per row.
        recyclerView.setAdapter(new EventTimeAdapter(context, selectTimeListListener));
        recyclerView.addOnScrollListener(new EventDayAdapter.EventRecycleScrollListener());

        if (!rowViewList.contains(recyclerView)) {
            rowViewList.add(recyclerView);
        }
        return new ViewHolder(recyclerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.itemView;
        EventTimeAdapter timeAdapter = (EventTimeAdapter) recyclerView.getAdapter();
        // A row made or laid out afresh starts where the rows on the screen are scrolled to.
        for (View view : rowViewList) {
            RecyclerView.LayoutManager shown = ((RecyclerView) view).getLayoutManager();
            // Only another row that is attached and has children can serve as the reference. Its
            // first visible position and that child's left edge are copied to this row.
            if (view != recyclerView && view.getParent() != null && shown.getChildCount() > 0) {
                ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .scrollToPositionWithOffset(shown.getPosition(shown.getChildAt(0)), shown.getChildAt(0).getLeft());
                break;
            }
        }
        // The row's cells are the whole day list, all shown for this row's TimeInfo.
        timeAdapter.setTime(timeSlotModelList, timeInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return timeInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setDataList(List<TimeSlotModel> timeSlotModelList) {
        this.timeSlotModelList = timeSlotModelList;
        notifyDataSetChanged();
    }

    public List<TimeSlotModel> getDataList() {
        return timeSlotModelList;
    }

    private class EventRecycleScrollListener extends RecyclerView.OnScrollListener {

        /**
         * True only on the row whose drag started while no other row was leading. It stays true
         * through the fling until that row reports idle.
         */
        private boolean isMe = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !hasScroll) {
                //同步滚动
                hasScroll = true;
                isMe = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && hasScroll && isMe) {
                isMe = false;
                hasScroll = false;
            }
            // A drag that starts on a second row while another row leads stops every row. It then
            // clears the shared flag and this row's own flag.
            if (!isMe && hasScroll && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                for (View row : rowViewList) {
                    ((RecyclerView) row).stopScroll();
                }
                isMe = false;
                hasScroll = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the leading row forwards its movement to the others. The rows it moves with
            // scrollBy have isMe false here, so they do not pass the movement on.
            if (isMe) {
                for (View row : rowViewList) {
                    if (row == recyclerView) {
                        continue;
                    }
                    row.scrollBy(dx, dy);
                }
                if (horScrollViews != null) {
                    for (View view : horScrollViews) {
                        view.scrollBy(dx, dy);
                    }
                }
            }
        }
    }
}
