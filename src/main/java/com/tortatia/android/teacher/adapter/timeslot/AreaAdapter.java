/*
 * Builds a row of cells, one per day's TimeSlotModel, each showing which districts are selected
 * for that day, and adds one blank cell at the end. Cells are built in code, and the holder finds
 * the text view by its index. Tapping a filled cell opens a district dialog over that day's region
 * array. The chosen list is then handed, together with the day, to the ChangeArea callback set by
 * the owner.
 */
package com.tortatia.android.teacher.adapter.timeslot;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.dialog.SelectDistrictDialog;
import com.tortatia.android.teacher.model.RegionModel;
import com.tortatia.android.teacher.model.TimeSlotModel;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {
    private List<TimeSlotModel> timeSlotModelList;
    private Context context;
    private ChangeArea changeArea;

    public AreaAdapter(Context context) {
        this.context = context;
        timeSlotModelList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Each cell is 90 percent-width units plus 2dp wide. It holds a 2dp left border (child 0)
        // followed by the 90-unit text view (child 1), the same widths the day headers and grid
        // cells use.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(AutoUtils.getPercentWidthSize(90) + DeviceUtils.dp2px(2), ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.WHITE);

        View leftBorderView = new View(context);
        leftBorderView.setLayoutParams(new ViewGroup.LayoutParams(DeviceUtils.dp2px(2), ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(leftBorderView);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(90), LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
        textView.setPadding(3, 3, 3, 3);
        linearLayout.addView(textView);


        return new ViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A recycled cell may still hold the listener of another day.
        holder.textView.setOnClickListener(null);
        // Positions at or past the list size show empty text; this includes the extra last cell
        // from getItemCount.
        if (timeSlotModelList.size() > position) {
            final RegionModel[] selectModels = timeSlotModelList.get(position).getAvailDistrictList();
            String regionContent = "";
            boolean isAll = true;
            // Any nonzero selected flag counts as selected, and each selected name is followed by
            // a newline. If every district is selected the label becomes 全部, and if none is, the
            // empty text becomes 未选择区域. Example: with districts A, B and C, selecting only A and C
            // gives "A\nC\n", and selecting all three gives 全部.
            if (selectModels != null && selectModels.length > 0) {
                for (RegionModel model : selectModels) {
                    if (model.getIsSelected() == 0) {
                        isAll = false;
                    } else {
                        regionContent += model.getName() + "\n";
                    }
                }

                if (isAll) {
                    regionContent = "全部";
                }

                if (TextUtils.isEmpty(regionContent)) {
                    regionContent = "未选择区域";
                }


                holder.textView.setText(regionContent);
                holder.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the array held by the day's model. The callback receives
                        // the model looked up at the position captured when the cell was bound.
                        new SelectDistrictDialog(context, selectModels).setSelectListener(new SelectDistrictDialog.SelectListener() {
                            @Override
                            public void select(List<RegionModel> districtList) {
                                if (changeArea != null) {
                                    changeArea.changeArea(timeSlotModelList.get(position), districtList);
                                }
                            }
                        }).show();
                    }
                });
            } else {
                holder.textView.setText("未选择区域");
            }
        } else {
            holder.textView.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Returns one more than the data, so the row always ends with a blank cell; with no data
        // it still shows that single cell.
        return timeSlotModelList.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            LinearLayout linearLayout = (LinearLayout) itemView;
            // Index 1 is used because index 0 is the border view, which is added first in
            // onCreateViewHolder.
            textView = (TextView) linearLayout.getChildAt(1);
        }
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every cell.
     */
    public void setDataList(List<TimeSlotModel> timeSlotModels) {
        timeSlotModelList = timeSlotModels;
        notifyDataSetChanged();
    }

    public void setChangeArea(ChangeArea changeArea) {
        this.changeArea = changeArea;
    }

    public interface ChangeArea {

        void changeArea(TimeSlotModel timeSlotModel, List<RegionModel> regionModels);

    }
}
