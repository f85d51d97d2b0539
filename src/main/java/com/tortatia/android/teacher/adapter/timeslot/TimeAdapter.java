/*
 * Shows the column of time labels beside the grid, one cell per TimeInfo with its show text. Each
 * cell is a white vertical layout holding one text view. The list is the one given at
 * construction, and getDataList returns it unchanged.
 */
package com.tortatia.android.teacher.adapter.timeslot;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.info.TimeInfo;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 时间段 适配器
 */

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

    private Context context;
    private List<TimeInfo> timeInfoList;

    public TimeAdapter(Context context, List<TimeInfo> timeInfoList) {
        this.context = context;
        this.timeInfoList = timeInfoList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Cell height is 70 percent-height units plus 2dp, the same as an EventTimeAdapter cell,
        // so each label lines up with its row. The text fills the 70 units and the 2dp below stays
        // white.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(70) + DeviceUtils.dp2px(2)));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.WHITE);


        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(70)));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        linearLayout.addView(textView);


        return new ViewHolder(linearLayout);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LinearLayout linearLayout = (LinearLayout) holder.itemView;
        // The text view is the only child, added in onCreateViewHolder.
        TextView textView = (TextView) linearLayout.getChildAt(0);
        textView.setText(getTime(position));
    }


    private String getTime(int position) {
        return timeInfoList.get(position).getShowText();
    }

    @Override
    public int getItemCount() {
        // There is no extra blank cell here, unlike the day and area header rows.
        return timeInfoList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public List<TimeInfo> getDataList() {
        return timeInfoList;
    }

}
