/*
 * Draws one row of the time-slot grid: one cell per day's TimeSlotModel for a single TimeInfo.
 * Each cell is colored by the value in that day's event map under the time's post text. Cells
 * whose status is 0 or -100 can be tapped to choose a range. The first tap stores a start cell in
 * the shared SelectTimeListListener, and a second tap in the same day opens a dialog whose answer
 * is reported with the times in between. Since the listener holds the start, every row checks it
 * when binding.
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
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.info.TimeInfo;
import com.tortatia.android.teacher.info.TimeSlotSelectInfo;
import com.tortatia.android.teacher.model.TimeSlotModel;
import com.zero.commonLibrary.dialog.NormalDialog;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class EventTimeAdapter extends RecyclerView.Adapter<EventTimeViewHolder> {

    private Context context;
    private List<TimeSlotModel> timeSlotModelList;
    //竖
    private TimeInfo time;
    /**
     * Resolved once in the constructor: green for status 0, the background color for -100, yellow
     * for the pending start cell, and another color for any other status.
     */
    private int CAN_TEACHING_COLOR;
    private int NOT_TEACHING_COLOR;
    private int TEMP_SELECTED_COLOR;
    private int HAS_COURSE_COLOR;
    private SelectTimeListListener selectTimeListListener;

    public EventTimeAdapter(Context context,
                            SelectTimeListListener selectTimeListListener) {
        this.context = context;
        timeSlotModelList = new ArrayList<>();
        this.selectTimeListListener = selectTimeListListener;
        CAN_TEACHING_COLOR = context.getResources().getColor(R.color.green);
        NOT_TEACHING_COLOR = context.getResources().getColor(R.color.background_color);
        TEMP_SELECTED_COLOR = context.getResources().getColor(R.color.yellow);
        HAS_COURSE_COLOR = context.getResources().getColor(R.color.blue_more_less);
    }

    @Override
    public EventTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Each cell is 90 percent-width by 70 percent-height units, plus 2dp in each direction.
        // The border is child 0 and the event view is child 1, which EventTimeViewHolder relies
        // on.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(AutoUtils.getPercentWidthSize(90) + DeviceUtils.dp2px(2), AutoUtils.getPercentHeightSize(70) + DeviceUtils.dp2px(2)));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(Color.WHITE);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(AutoUtils.getPercentWidthSize(90), AutoUtils.getPercentHeightSize(70)));
        textView.setBackgroundColor(context.getResources().getColor(R.color.background_color));
        textView.setGravity(Gravity.CENTER);

        View leftBorderView = new View(context);
        leftBorderView.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtils.dp2px(2), LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(leftBorderView);
        linearLayout.addView(textView);

        return new EventTimeViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(final EventTimeViewHolder holder, int position) {
        final TimeSlotModel timeSlotModel = timeSlotModelList.get(position);
        int status = getLocalStatus(position);
        if (status == 0) {
            holder.eventView.setBackgroundColor(CAN_TEACHING_COLOR);
        } else if (status == -100) {
            holder.eventView.setBackgroundColor(NOT_TEACHING_COLOR);
        } else if (status == -1) {
            holder.eventView.setBackgroundColor(TEMP_SELECTED_COLOR);
            // Points the shared selection at this view, because recycling may have moved the start
            // cell into a different view than the one first tapped.
            selectTimeListListener.getLastSelectInfo().setBindView(holder.eventView);
        } else {
            holder.eventView.setBackgroundColor(HAS_COURSE_COLOR);
        }
        // A new tag on each bind records what this view now shows. The click code reads the tag on
        // the start cell's view to check that the view still shows that start.
        holder.eventView.setTag(new TimeSlotSelectInfo(timeSlotModel, time, holder.eventView));
        // The start cell, bound while selected, takes taps as its real status does.
        final int realStatus = getRealStatus(timeSlotModel, time);
        holder.eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cells whose status is 0 or -100 respond. The first tap marks a start
                // cell. A second tap in the same column (same TimeSlotModel) opens the dialog for
                // the range between the two times. A tap in another column moves the start.
                if (realStatus == 0 || realStatus == -100) {
                    //判断上次选中的有没有，有的话变为默认颜色
                    if (selectTimeListListener.getLastSelectInfo() == null) {
                        // There is no start yet, so this cell becomes the start and is painted
                        // yellow.
                        v.setBackgroundColor(TEMP_SELECTED_COLOR);
                        selectTimeListListener.setLastSelectInfo(new TimeSlotSelectInfo(timeSlotModel,
                                time, v));
                    } else {
                        TimeSlotModel lastModel = selectTimeListListener.getLastSelectInfo().getTimeSlotModel();
                        TimeInfo lastTime = selectTimeListListener.getLastSelectInfo().getTimeInfo();
                        //不是新选中的时候才去设置为原本的颜色
                        if (lastModel != timeSlotModel) {
                            //判断上次选中的有没有，有的话变为默认颜色
                            TimeSlotSelectInfo lastInfo = (TimeSlotSelectInfo) selectTimeListListener.getLastSelectInfo().getBindView().getTag();
                            if (lastInfo.getTimeInfo() == selectTimeListListener.getLastSelectInfo().getTimeInfo() &&
                                    lastInfo.getTimeSlotModel() == selectTimeListListener.getLastSelectInfo().getTimeSlotModel()) {
                                if (getRealStatus(lastInfo.getTimeSlotModel(), lastInfo.getTimeInfo()) == 0) {
                                    lastInfo.getBindView().setBackgroundColor(CAN_TEACHING_COLOR);
                                } else {
                                    lastInfo.getBindView().setBackgroundColor(NOT_TEACHING_COLOR);
                                }
                            }
                            // The same selection object is updated in place to point at the new
                            // cell, then passed back to the listener.
                            selectTimeListListener.getLastSelectInfo().setTimeInfo(time);
                            selectTimeListListener.getLastSelectInfo().setTimeSlotModel(timeSlotModel);
                            selectTimeListListener.getLastSelectInfo().setBindView(v);
                            v.setBackgroundColor(TEMP_SELECTED_COLOR);
                            selectTimeListListener.setLastSelectInfo(selectTimeListListener.getLastSelectInfo());
                        } else {
                            // This is the same day as the start, so the times reported are those
                            // getBetweenTimeList gives for this time and the start time.
                            final List<TimeInfo> selectTimeList = time.getBetweenTimeList(lastTime);
                            // The left button reports the range as not available for teaching
                            // (false) and the right button as available (true); both clear the
                            // shared start first. The cast requires the context to be a
                            // QinTongBaseActivity.
                            new NormalDialog()
                                    .setLeftText("不可上课时间")
                                    .setLeftClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            selectTimeListListener.setLastSelectInfo(null);
                                            if (selectTimeListListener != null) {
                                                selectTimeListListener.selectTimeList(timeSlotModel, selectTimeList, false);
                                            }
                                        }
                                    }).setRightText("可上课时间")
                                    .setRightClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            selectTimeListListener.setLastSelectInfo(null);
                                            if (selectTimeListListener != null) {
                                                selectTimeListListener.selectTimeList(timeSlotModel, selectTimeList, true);
                                            }
                                        }
                                    }).setTitle("您要设置为").show(((QinTongBaseActivity) context).getSupportFragmentManager(), "dialog");
                        }
                    }
                }
            }
        });

    }

    /**
     * 逻辑上的颜色状态
     */
    private int getLocalStatus(int position) {
        // Starts from the real status and replaces it with -1 when the shared selection holds this
        // very model and time, compared by reference. Example: a green cell (0) that is the
        // pending start returns -1 and is drawn yellow.
        TimeSlotModel slotModel = timeSlotModelList.get(position);
        int status = getRealStatus(slotModel, time);
        if (selectTimeListListener.getLastSelectInfo() != null) {
            TimeSlotModel lastModel = selectTimeListListener.getLastSelectInfo().getTimeSlotModel();
            TimeInfo lastTime = selectTimeListListener.getLastSelectInfo().getTimeInfo();
            if (lastModel == slotModel && lastTime == time) {
                status = -1;
            }
        }
        return status;
    }

    /**
     * 后台设置的真实颜色状态
     */
    private int getRealStatus(TimeSlotModel slotModel, TimeInfo timeInfo) {
        // Returns -100 when the day has no event map or no entry under this time's post text.
        // Otherwise it returns the stored value; any value other than 0, -1 or -100 draws as
        // having a course.
        String postText = timeInfo.getPostText();
        int status = -100;
        if (slotModel.getEventMap() != null && slotModel.getEventMap().containsKey(postText)) {
            status = slotModel.getEventMap().get(postText);
        }
        return status;
    }


    @Override
    public int getItemCount() {
        return timeSlotModelList.size();
    }

    /**
     * Called by EventDayAdapter on every bind; the list is shared across rows, and only the time
     * differs from row to row.
     */
    public void setTime(List<TimeSlotModel> timeSlotModelList, TimeInfo time) {
        this.timeSlotModelList = timeSlotModelList;
        this.time = time;
        notifyDataSetChanged();
    }

    /**
     * Besides receiving the chosen range, the listener holds the single pending start cell that
     * every row reads and writes.
     */
    public interface SelectTimeListListener {

        void selectTimeList(TimeSlotModel timeSlotModel, List<TimeInfo> timeInfoList, boolean canTeaching);

        void setLastSelectInfo(TimeSlotSelectInfo timeSlotSelectInfo);

        TimeSlotSelectInfo getLastSelectInfo();


    }
}
