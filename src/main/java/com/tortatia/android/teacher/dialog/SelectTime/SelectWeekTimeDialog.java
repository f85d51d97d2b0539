/*
 * Shows a bottom dialog with four linked columns (week, day, hour and exact time) built from the
 * TimeInfo list given through setShowTimeList, and passes the picked slot to a SelectTimeCallback.
 * The list must be set before the view is created, because onCreateView calls resetData, which
 * groups the entries into week labels and per-week day labels; onStart then builds the adapters
 * from those groups. Each column's rows come from getRelativeList, filtered by the selections in
 * the columns to its left, and callback reloads the columns to the right whenever a selection
 * changes.
 */
package com.tortatia.android.teacher.dialog.SelectTime;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ClickCallback so that every column's adapter reports row taps back to this dialog.
 */
public class SelectWeekTimeDialog extends BottomBaseDialog implements ClickCallback {
    @BindView(R.id.week_layout)
    RecyclerView weekLayout;
    @BindView(R.id.day_layout)
    RecyclerView dayLayout;
    @BindView(R.id.hour_layout)
    RecyclerView hourLayout;
    @BindView(R.id.time_layout)
    RecyclerView timeLayout;
    /**
     * Distinct week labels in the order they first appear in showTimeList; positions here match
     * the rows of weekAdapter.
     */
    private List<String> weekList;
    /**
     * Maps each week label to its distinct day labels in showTimeList order; getDayNo indexes
     * these lists with the day adapter's selected position.
     */
    private Map<String,List<String>> week2DayMap;
    private SimpleTextAdapter weekAdapter;
    private SimpleTextAdapter dayAdapter;
    private SimpleTextAdapter hourAdapter;
    private SimpleTextAdapter timeAdapter;
    private List<TimeInfo> showTimeList;
    /**
     * Passed unchanged to the callback; stays -1 when the dialog has no arguments and becomes 0
     * when the arguments lack "position".
     */
    private int existNo = -1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogHeight(DeviceUtils.dp2px(265));
        Bundle bundle = getArguments();
        if(bundle != null){
            existNo = bundle.getInt("position",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_week_time_dialog,null);
        ButterKnife.bind(this,rootView);
        // resetData iterates showTimeList, so a null list here throws a NullPointerException.
        resetData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back from the background, the lists keep the user's choices.
        if (weekLayout.getAdapter() != null) {
            return;
        }
        // The first start builds the adapters with the first item of each column preselected.
        // weekList.get(0) throws when showTimeList is empty.
        weekAdapter = new SimpleTextAdapter(getActivity(),weekList,this);
        weekAdapter.setLastSelectPosition(0);
        // The day column starts from the precomputed map, while the hour and time columns are
        // derived by getRelativeList from the positions set just above, so each
        // setLastSelectPosition must come before the next adapter is built.
        dayAdapter = new SimpleTextAdapter(getActivity(),week2DayMap.get(weekList.get(0)),this);
        dayAdapter.setLastSelectPosition(0);
        hourAdapter = new SimpleTextAdapter(getActivity(),getRelativeList(dayAdapter),this);
        hourAdapter.setLastSelectPosition(0);
        timeAdapter = new SimpleTextAdapter(getActivity(),getRelativeList(hourAdapter),this);
        timeAdapter.setLastSelectPosition(0);
        weekLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        hourLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        weekLayout.setAdapter(weekAdapter);
        dayLayout.setAdapter(dayAdapter);
        hourLayout.setAdapter(hourAdapter);
        timeLayout.setAdapter(timeAdapter);
        weekAdapter.notifyDataSetChanged();
        dayAdapter.notifyDataSetChanged();
        hourAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.close)
    public void onClick() {
        // A position of -1 means no row is chosen in that column; the matching notice is shown and
        // the dialog stays open.
        if(weekAdapter.getLastSelectPosition() == -1){
            ToastUtils.show(getActivity(),getString(R.string.select_week_notice));
            return;
        }
        if(dayAdapter.getLastSelectPosition() == -1){
            ToastUtils.show(getActivity(),getString(R.string.select_day_notice));
            return;
        }
        if(hourAdapter.getLastSelectPosition() == -1){
            ToastUtils.show(getActivity(),getString(R.string.select_hour_notice));
            return;
        }
        if(timeAdapter.getLastSelectPosition() == -1){
            ToastUtils.show(getActivity(),getString(R.string.select_time_notice));
            return;
        }
        try {
            // The selected time label, such as "09:30", is parsed after any hyphens are removed,
            // so the Date carries only hour and minute before it is wrapped in a java.sql.Time.
            Date time = new SimpleDateFormat("HH:mm").parse(timeAdapter.getData(timeAdapter.getLastSelectPosition()).replace("-",""));
            getDialogListener(SelectTimeCallback.class).select(getWeekNo(),getDayNo(),new Time(time.getTime()),existNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    @Override
    public void callback(SimpleTextAdapter adapter, int position){
        if(adapter == weekAdapter){
            dayAdapter.setLastSelectPosition(0);
            dayAdapter.setList(getRelativeList(weekAdapter));
            hourAdapter.setLastSelectPosition(0);
            hourAdapter.setList(getRelativeList(dayAdapter));
            timeAdapter.setLastSelectPosition(0);
            timeAdapter.setList(getRelativeList(hourAdapter));
        }else if(adapter == dayAdapter){
            hourAdapter.setLastSelectPosition(0);
            hourAdapter.setList(getRelativeList(adapter));
            timeAdapter.setLastSelectPosition(0);
            timeAdapter.setList(getRelativeList(hourAdapter));
        }else if(adapter == hourAdapter){
            timeAdapter.setLastSelectPosition(0);
            timeAdapter.setList(getRelativeList(adapter));
        }
    }
    /**
     * Builds the rows for the column to the right of the given adapter by filtering showTimeList
     * with the current selections, keeping each label once in list order; any other adapter gets
     * an empty list.
     */
    private List<String> getRelativeList(SimpleTextAdapter adapter){
        if(adapter == weekAdapter){
            String[] dayArr = getActivity().getResources().getStringArray(R.array.day);
            int weekNo = getWeekNo();
            List<String> list = new ArrayList<>();
            for(TimeInfo t : showTimeList){
                if(t.getWeekNo() == weekNo){
                    // The entry's day number is used directly as an index into the day array.
                    String day = dayArr[t.getDayNo()];
                    if(!list.contains(day)){
                        list.add(day);
                    }
                }
            }
            return list;
        }else if(adapter == dayAdapter){
            int weekNo = getWeekNo();
            int dayNo = getDayNo();
            List<String> list = new ArrayList<>();
            for(TimeInfo t : showTimeList){
                if(t.getWeekNo() == weekNo && t.getDayNo() == dayNo){
                    int hourOfDay = t.getTime().getHours();
                    // Hours are zero-padded and shown on the hour: 9 becomes "09:00" and 14
                    // becomes "14:00"; getHourNo reads the number back from before the colon.
                    String time = hourOfDay<10?"0"+hourOfDay+":00":hourOfDay+":00";
                    if(!list.contains(time)){
                        list.add(time);
                    }
                }
            }
            return list;
        }else if(adapter == hourAdapter){
            int weekNo = getWeekNo();
            int dayNo = getDayNo();
            int hour = getHourNo();
            List<String> list = new ArrayList<>();
            // Entries matching the selected week, day and hour are shown with their minutes, such
            // as "09:30", each time once.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            for(TimeInfo t : showTimeList){
                if(t.getWeekNo() == weekNo && t.getDayNo() == dayNo && t.getTime().getHours() == hour){
                    String time = sdf.format(new Date(t.getTime().getTime()));
                    if(!list.contains(time)){
                        list.add(time);
                    }
                }
            }
            return list;
        }
        return new ArrayList<>();
    }

    public void setShowTimeList(@NonNull List<TimeInfo> showTimeList) {
        this.showTimeList = showTimeList;
    }

    /**
     * Groups showTimeList by week label and day label. Example: entries with week numbers 2, 0, 2
     * give weekList holding the labels for 2 and then 0, with each week's days collected without
     * repeats.
     */
    private void resetData(){
        weekList = new ArrayList<>();
        week2DayMap = new HashMap<>();
        String[] weekArr = getActivity().getResources().getStringArray(R.array.week);
        String[] dayArr = getActivity().getResources().getStringArray(R.array.day);
        for(TimeInfo t : showTimeList){
            if(!weekList.contains(weekArr[t.getWeekNo()])){
                weekList.add(weekArr[t.getWeekNo()]);
            }
            String week = weekArr[t.getWeekNo()];
            String day = dayArr[t.getDayNo()];
            List<String> list;
            if(week2DayMap.containsKey(week)){
                list = week2DayMap.get(week);
            }else{
                list = new ArrayList<>();
            }
            if(!list.contains(day)){
                list.add(day);
                week2DayMap.put(week,list);
            }
        }
    }
    /**
     * Turns the selected week row back into its index in the week array by comparing labels, since
     * weekList follows the data order rather than the array order; returns 0 when no label
     * matches.
     */
    private int getWeekNo(){
        int week = weekAdapter.getLastSelectPosition();
        String[] weekStr = getActivity().getResources().getStringArray(R.array.week);
        String weekLabel = weekList.get(week);
        for(int i=0;i<weekStr.length;i++){
            if(weekStr[i].equals(weekLabel)){
                return i;
            }
        }
        return 0;
    }
    private int getDayNo(){
        int day = dayAdapter.getLastSelectPosition();
        String[] dayStr = getActivity().getResources().getStringArray(R.array.day);
        // The day label is looked up through the selected week's list in week2DayMap, so the day
        // column's row order must match that list.
        String dayLabel = week2DayMap.get(weekAdapter.getData(weekAdapter.getLastSelectPosition())).get(day);
        for(int i=0;i<dayStr.length;i++){
            if(dayStr[i].equals(dayLabel)){
                return i;
            }
        }
        return 0;
    }
    private int getHourNo(){
        // Example: "09:00" is cut at the colon to "09", which parses to 9.
        String hour = hourAdapter.getData(hourAdapter.getLastSelectPosition());
        return Integer.parseInt(hour.substring(0,hour.indexOf(":")));
    }
}
