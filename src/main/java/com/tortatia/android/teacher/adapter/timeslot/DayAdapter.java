/*
 * Shows a row of day headers, one per TimeSlotModel. The flag given at construction picks the
 * label: either the week name or the local show time. Each cell is a white layout holding a single
 * text view as child 0, and one blank cell follows the data.
 */
package com.tortatia.android.teacher.adapter.timeslot;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.model.TimeSlotModel;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期适配器
 */

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {

    private Context context;
    private List<TimeSlotModel> dataList;
    /**
     * Set once in the constructor: true shows getWeekName and false shows getLocal_show_time.
     */
    private boolean isWeek;

    public DayAdapter(Context context, boolean isWeek) {
        this.context = context;
        dataList = new ArrayList<>();
        this.isWeek = isWeek;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(AutoUtils.getPercentWidthSize(90) + DeviceUtils.dp2px(2), ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);


        TextView textView = new TextView(context);
        // The text view is as wide as the cell, 90 percent-width units plus 2dp, and pinned to its
        // right edge. This matches the cell width of the time-slot grid.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(90) + DeviceUtils.dp2px(2), RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textView.setLayoutParams(params);
        textView.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        textView.setGravity(Gravity.CENTER);
        relativeLayout.addView(textView);


        return new ViewHolder(relativeLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The extra last position from getItemCount, and any position past the data, gets an empty
        // label so that a recycled cell does not keep an old day's text.
        if (dataList.size() > position) {
            if (isWeek) {
                holder.textView.setText(dataList.get(position).getWeekName());
            } else {
                holder.textView.setText(dataList.get(position).getLocal_show_time());
            }

        } else {
            holder.textView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = (RelativeLayout) itemView;
            textView = (TextView) relativeLayout.getChildAt(0);
        }
    }

    /**
     * Holds the caller's list itself, and getDataList hands back that same reference.
     */
    public void setDataList(List<TimeSlotModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public List<TimeSlotModel> getDataList() {
        return dataList;
    }
}
