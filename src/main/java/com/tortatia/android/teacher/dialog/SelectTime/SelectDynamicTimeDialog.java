/*
 * Shows a three-column picker of day, hour and minute whose options all come from the TimeInfo
 * list passed to setTimeList. The adapters get this dialog as their ClickCallback, and callback
 * rebuilds the lower columns through getRelativeList whenever a higher column changes.
 * onCreateView builds dayList, onStart creates and preselects the three adapters, and onClick
 * converts the chosen row back into a day index and a Time for the SelectTimeCallback, together
 * with the position read from the arguments.
 */
package com.tortatia.android.teacher.dialog.SelectTime;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.commom.BottomBaseDialog;
import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.info.TimeInfo;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.ToastUtils;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectDynamicTimeDialog extends BottomBaseDialog implements ClickCallback {

    @BindView(R.id.day_layout)
    RecyclerView dayLayout;
    @BindView(R.id.hour_layout)
    RecyclerView hourLayout;
    @BindView(R.id.time_layout)
    RecyclerView timeLayout;

    private SimpleTextAdapter dayAdapter;
    private SimpleTextAdapter hourAdapter;
    private SimpleTextAdapter timeAdapter;
    /**
     * Stays -1 when there are no arguments; with arguments but no "position" key it becomes 0. It
     * is passed back unchanged as the last argument of select.
     */
    private int existNo = -1;//如果是编辑状态，返回原位置给activity

    private SelectTimeCallback callback;
    /**
     * Set through setTimeList and must be non-null before onCreateView, since resetData iterates
     * it there and getRelativeList reads it on every rebuild.
     */
    private List<TimeInfo> showTimeList;
    /**
     * Holds one label per distinct day, in the order the days first appear in showTimeList; row i
     * of the day column is dayList.get(i).
     */
    private List<String> dayList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogHeight(DeviceUtils.dp2px(265));
        Bundle arguments = getArguments();
        if (arguments != null) {
            existNo = arguments.getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_time_dialog, null);
        ButterKnife.bind(this, view);
        // dayList is built here so that onStart can read it.
        resetData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the background, the lists keep the user's choices.
        if (dayLayout.getAdapter() != null) {
            return;
        }

        // Order matters: getRelativeList matches on the dayAdapter and hourAdapter fields and
        // reads their selections. Each adapter must be assigned and set to row 0 before the next
        // column's list is built from it; with no times, nothing is selected.
        int first = dayList.isEmpty() ? -1 : 0;
        dayAdapter = new SimpleTextAdapter(getActivity(), dayList, this);
        dayAdapter.setLastSelectPosition(first);
        hourAdapter = new SimpleTextAdapter(getActivity(), getRelativeList(dayAdapter), this);
        hourAdapter.setLastSelectPosition(first);
        timeAdapter = new SimpleTextAdapter(getActivity(), getRelativeList(hourAdapter), this);
        timeAdapter.setLastSelectPosition(first);
        hourLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayLayout.setAdapter(dayAdapter);
        hourLayout.setAdapter(hourAdapter);
        timeLayout.setAdapter(timeAdapter);
        dayAdapter.notifyDataSetChanged();
        hourAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.close)
    public void onClick() {
        // Each column needs a selection; the first empty one shows its notice and the dialog stays
        // open.
        if (dayAdapter.getLastSelectPosition() == -1) {
            ToastUtils.show(getActivity(), getString(R.string.select_day_notice));
            return;
        }
        if (hourAdapter.getLastSelectPosition() == -1) {
            ToastUtils.show(getActivity(), getString(R.string.select_hour_notice));
            return;
        }
        if (timeAdapter.getLastSelectPosition() == -1) {
            ToastUtils.show(getActivity(), getString(R.string.select_time_notice));
            return;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            // Entries here are "HH:mm" strings, so removing '-' leaves them unchanged. The parsed
            // Date carries only hour and minute, e.g. "09:30", and its millisecond value becomes
            // the Time.
            Date date = sdf.parse(timeAdapter.getData(timeAdapter.getLastSelectPosition()).replace("-",""));


            if (callback != null) {
                // The course id is always -1. dayNo is the index in R.array.day, not the row in
                // the day column, because getDayNo maps the label back.
                callback.select(-1, getDayNo(), new Time(date.getTime()), existNo);
            }
        } catch (Exception e) {
            // A parse failure is only logged; the dialog still closes below without notifying the
            // callback.
            e.printStackTrace();
        }
        dismiss();
    }

    @Override
    public void callback(SimpleTextAdapter adapter, int position) {
        // The rebuilds read the stored selections of dayAdapter and hourAdapter rather than
        // position. Each lower column is reset to row 0 so that its selection points at a valid
        // row of the new list.
        if (adapter == dayAdapter) {
            hourAdapter.setLastSelectPosition(0);
            hourAdapter.setList(getRelativeList(adapter));
            timeAdapter.setLastSelectPosition(0);
            timeAdapter.setList(getRelativeList(hourAdapter));
        } else if (adapter == hourAdapter) {
            timeAdapter.setLastSelectPosition(0);
            timeAdapter.setList(getRelativeList(adapter));
        }
    }

    /**
     * Returns the options for the column after the given adapter: "HH:00" hour labels for the day
     * column, or "HH:mm" times for the hour column, without duplicates and in showTimeList order.
     * Any other adapter yields an empty list.
     */
    private List<String> getRelativeList(SimpleTextAdapter adapter) {
        // Nothing selected in a column leaves the next one empty.
        if (adapter.getLastSelectPosition() == -1) {
            return new ArrayList<>();
        }
        if (adapter == dayAdapter) {
            int dayNo = getDayNo();
            //获取dayNo里的小时时间,不重复
            List<String> hours = new ArrayList<>();
            for (TimeInfo timeModel : showTimeList) {
                if (timeModel.getDayNo() == dayNo) {
                    int hourOfDay = timeModel.getTime().getHours();
                    // Single digits are zero-padded: hour 9 gives "09:00" and hour 14 gives
                    // "14:00".
                    String hour = hourOfDay < 10 ? "0" + hourOfDay + ":00" : hourOfDay + ":00";
                    if (!hours.contains(hour)) {
                        hours.add(hour);
                    }
                }
            }
            return hours;
        } else if (adapter == hourAdapter) {
            //获取某个小时里的时间,不重复
            int dayNo = getDayNo();
            int hourNo = getHourNo();//该小时数
            List<String> times = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            for (TimeInfo timeModel : showTimeList) {
                // Matches entries on the selected day whose hour equals the selected hour label,
                // so "09:00" collects 09:15 and 09:45 alike.
                if (timeModel.getDayNo() == dayNo && timeModel.getTime().getHours() == hourNo) {
                    String time = sdf.format(new Date(timeModel.getTime().getTime()));
                    if (!times.contains(time)) {
                        times.add(time);
                    }
                }
            }
            return times;
        }
        return new ArrayList<>();
    }

    /**
     * Each TimeInfo's day number is used as an index into R.array.day, so that number must lie
     * within the array.
     */
    private void resetData() {
        dayList = new ArrayList<>();
        String[] stringArray = getActivity().getResources().getStringArray(R.array.day);
        for (TimeInfo timeInfo : showTimeList) {
            String day = stringArray[timeInfo.getDayNo()];
            if (!dayList.contains(day)) {
                dayList.add(day);
            }
        }
    }

    /**
     * 返回星期几的顺序（0~6）
     */
    private int getDayNo() {
        // Reverses resetData by finding the selected label's index in R.array.day. If dayList
        // holds the labels of indexes 3 and 1, row 1 returns 1. Returns 0 when no label matches. A
        // selection is required, because -1 is not a valid index into dayList.
        int selectIndex = dayAdapter.getLastSelectPosition();
        String[] stringArray = getActivity().getResources().getStringArray(R.array.day);
        String day = dayList.get(selectIndex);
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i].equals(day)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 返回小时数
     */
    private int getHourNo() {
        // Takes the digits before the colon of the selected hour label: "09:00" becomes "09" and
        // then 9.
        String hour = hourAdapter.getData(hourAdapter.getLastSelectPosition());
        hour = hour.substring(0, hour.indexOf(":"));
        return Integer.parseInt(hour);
    }

    public void setCallback(SelectTimeCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before the dialog creates its view.
     */
    public void setTimeList(List<TimeInfo> showTimeList) {
        this.showTimeList = showTimeList;
    }
}
