/*
 * Lets the user pick a time of day in quarter-hour steps across three columns. The period column
 * maps through timeMap to an hour range, the hour column lists that range, and the minute column
 * offers :00, :15, :30 and :45. onCreate works out each column's starting row from the arguments,
 * and onStart builds and preselects the lists. callback rebuilds the lower columns on taps, and
 * onClick parses the chosen time and hands it to the listeners.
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
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.ToastUtils;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTimeDialog extends BottomBaseDialog implements ClickCallback {

    @BindView(R.id.day_layout)
    RecyclerView dayLayout;
    @BindView(R.id.hour_layout)
    RecyclerView hourLayout;
    @BindView(R.id.time_layout)
    RecyclerView timeLayout;

    /**
     * The key is the period row and the value is {first hour, end hour exclusive}, so keys 0 to 3
     * cover 07:00 to 20:45. Any period row that is used must be one of these keys.
     */
    private Map<Integer, int[]> timeMap = new HashMap<>();//每个时间段的小时范围
    private SimpleTextAdapter dayAdapter;
    private SimpleTextAdapter hourAdapter;
    private SimpleTextAdapter timeAdapter;
    private Time time;//编辑进来的时间
    /**
     * These three fields are the preselected rows of the period, hour and minute columns; all stay
     * 0 when there are no arguments.
     */
    private int initDayNo = 0;//编辑进来时指向的时间段
    private int initHourNo = 0;
    private int initTimeNo = 0;
    private int existNo = -1;//如果是编辑状态，返回原位置给activity

    private SelectTimeCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogHeight(DeviceUtils.dp2px(265));
        timeMap.put(0, new int[]{7, 11});
        timeMap.put(1, new int[]{11, 14});
        timeMap.put(2, new int[]{14, 18});
        timeMap.put(3, new int[]{18, 21});
        Bundle arguments = getArguments();
        if (arguments != null) {
            initDayNo = arguments.getInt("day_no", 0);
            existNo = arguments.getInt("position", 0);
            time = new Time(arguments.getLong("time", 0));
            // day_no -1 means the period is derived from the hour of time. A time outside 7 to 20
            // opens on the first time of the first period.
            if (initDayNo == -1 && time != null) {
                if (7 <= time.getHours() && time.getHours() < 11) {
                    initDayNo = 0;
                } else if (11 <= time.getHours() && time.getHours() < 14) {
                    initDayNo = 1;
                } else if (14 <= time.getHours() && time.getHours() < 18) {
                    initDayNo = 2;
                } else if (18 <= time.getHours() && time.getHours() < 21) {
                    initDayNo = 3;
                } else {
                    // Resetting time to 07:00 makes the hour and minute offsets computed below 0,
                    // which selects the first row of each column.
                    initDayNo = 0;
                    time = new Time(timeMap.get(0)[0], 0, 0);
                }
            }
            // For example, time 15:40 with day_no -1 picks period 2 (14 to 18), hour row 15 - 14 =
            // 1 and minute row 40 / 15 = 2, the ":30" entry, because the division rounds down.
            // With an explicit day_no, the offset is taken against that period's start hour.
            initHourNo = time.getHours() - timeMap.get(initDayNo)[0];//hourLayout中的位置
            initTimeNo = time.getMinutes() / 15;//timeLayout中的位置
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_time_dialog, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the background, the lists keep the user's choices.
        if (dayLayout.getAdapter() != null) {
            return;
        }

        String[] stringArray = getActivity().getResources().getStringArray(R.array.day);
        List<String> days = Arrays.asList(stringArray);
        dayAdapter = new SimpleTextAdapter(getActivity(), days, this);
        // The minute list is built before dayAdapter has a selection; while that selection is -1,
        // getRelativeList falls back to initDayNo for the hour range.
        hourAdapter = new SimpleTextAdapter(getActivity(), getRelativeList(initDayNo, dayAdapter), this);
        timeAdapter = new SimpleTextAdapter(getActivity(), getRelativeList(initHourNo, hourAdapter), this);
        hourLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayLayout.setAdapter(dayAdapter);
        hourLayout.setAdapter(hourAdapter);
        timeLayout.setAdapter(timeAdapter);
        // Selections are applied only after the adapters are attached, and each list is redrawn
        // afterwards.
        dayAdapter.setLastSelectPosition(initDayNo);
        dayAdapter.notifyDataSetChanged();
        hourAdapter.setLastSelectPosition(initHourNo);
        hourAdapter.notifyDataSetChanged();
        timeAdapter.setLastSelectPosition(initTimeNo);
        timeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.close)
    public void onClick() {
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
            // Entries look like "15:30-", so the trailing '-' is removed before parsing as
            // "HH:mm"; the result holds only hour and minute.
            Date date = sdf.parse(timeAdapter.getData(timeAdapter.getLastSelectPosition()).replace("-",""));

            // The listener that getDialogListener finds for SelectTimeCallback and the callback
            // from setCallback are each notified when present. In both cases dayNo is the period
            // row.
            if (getDialogListener(SelectTimeCallback.class) != null) {
                getDialogListener(SelectTimeCallback.class).select(-1, dayAdapter.getLastSelectPosition(), new Time(date.getTime()), existNo);
            }
            if (callback != null) {
                callback.select(-1, dayAdapter.getLastSelectPosition(), new Time(date.getTime()), existNo);
            }
        } catch (Exception e) {
            // A parse failure is only logged, and the dialog still closes.
            e.printStackTrace();
        }
        dismiss();
    }

    @Override
    public void callback(SimpleTextAdapter adapter, int position) {
        // A new period rebuilds the hour list for that period and the minute list for its first
        // hour, resetting both selections to row 0; a new hour rebuilds only the minutes.
        if (adapter == dayAdapter) {
            hourAdapter.setLastSelectPosition(0);
            hourAdapter.setList(getRelativeList(position, adapter));
            timeAdapter.setLastSelectPosition(0);
            timeAdapter.setList(getRelativeList(0, hourAdapter));
        } else if (adapter == hourAdapter) {
            timeAdapter.setLastSelectPosition(0);
            timeAdapter.setList(getRelativeList(position, adapter));
        }
    }

    /**
     * position is a period row when adapter is dayAdapter, and an hour offset within the selected
     * period when it is hourAdapter; any other adapter yields an empty list.
     */
    private List<String> getRelativeList(int position, SimpleTextAdapter adapter) {
        if (adapter == dayAdapter) {
            List<String> hours = new ArrayList<>();
            // For example, period 1 maps to {11, 14} and yields "11:00", "12:00" and "13:00";
            // hours below 10 get a leading zero, as in "07:00".
            for (int i = timeMap.get(position)[0]; i < timeMap.get(position)[1]; i++) {
                if (i < 10) {
                    hours.add("0" + i + ":00");
                } else {
                    hours.add(i + ":00");
                }
            }
            return hours;
        } else if (adapter == hourAdapter) {
            List<String> times = new ArrayList<>();
            hourAdapter.getData(position);
            // Produces four quarter-hour labels with a trailing '-': hour offset 1 in period 0
            // gives hour 8 and the labels "08:00-", "08:15-", "08:30-" and "08:45-".
            for (int i = 0; i <= 45; i += 15) {
                int day = initDayNo;
                if (dayAdapter.getLastSelectPosition() != -1) {
                    day = dayAdapter.getLastSelectPosition();
                }
                int hourOfDay = timeMap.get(day)[0] + position;
                if (hourOfDay < 10) {
                    if (i == 0) {
                        times.add("0" + hourOfDay + ":00-");
                    } else {
                        times.add("0" + hourOfDay + ":" + i + "-");
                    }
                } else {
                    if (i == 0) {
                        times.add(hourOfDay + ":00-");
                    } else {
                        times.add(hourOfDay + ":" + i + "-");
                    }
                }
            }
            return times;
        }
        return new ArrayList<>();
    }

    public void setCallback(SelectTimeCallback callback) {
        this.callback = callback;
    }
}
