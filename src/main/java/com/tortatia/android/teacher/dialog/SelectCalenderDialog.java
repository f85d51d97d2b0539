/*
 * Keeps two Calendars: selected, the picked day, and shown, the month on screen. onCreateView
 * resets both from the arguments and draws. The arrow buttons move only shown, a day tap moves
 * selected into the shown month, and each change redraws the whole grid through showMonth. 确定
 * reports selected even while another month is on screen, then dismisses.
 */
package com.tortatia.android.teacher.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar to pick one day. The optional argument "time" (ms) is the day selected at first;
 * 确定 hands the day and the tag to the callback.
 */
public class SelectCalenderDialog extends DialogFragment implements View.OnClickListener {

    private ChooseDateCallback callback;
    private Object tag;
    /**
     * The selected day; its month is the one shown.
     */
    protected Calendar selected = Calendar.getInstance();
    private Calendar shown = Calendar.getInstance();
    private TextView month;
    private LinearLayout days;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, before the dialog is built; theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_calender, container, false);
        month = (TextView) view.findViewById(R.id.month);
        days = (LinearLayout) view.findViewById(R.id.days);
        view.findViewById(R.id.prev_month).setOnClickListener(this);
        view.findViewById(R.id.next_month).setOnClickListener(this);
        view.findViewById(R.id.sure).setOnClickListener(this);
        // Read on every show, since the same dialog is shown again with new arguments.
        selected = Calendar.getInstance();
        if (getArguments() != null && getArguments().containsKey("time")) {
            selected.setTimeInMillis(getArguments().getLong("time"));
        }
        // A copy, so paging through months never changes the selected day.
        shown = (Calendar) selected.clone();
        showMonth();
        return view;
    }

    /**
     * One row of weekday names, then the days of the shown month in rows of seven, Sunday first.
     */
    private void showMonth() {
        month.setText(new SimpleDateFormat("yyyy年MM月").format(shown.getTime()));
        days.removeAllViews();
        Calendar first = (Calendar) shown.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar counts Sunday as 1, so blank is the number of empty cells before day 1; a month
        // that starts on Wednesday (4) gets 3.
        int blank = first.get(Calendar.DAY_OF_WEEK) - 1;
        int count = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean sameMonth = shown.get(Calendar.YEAR) == selected.get(Calendar.YEAR)
                && shown.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
        LinearLayout row = null;
        // i starts at -7 so that the first seven cells form the weekday header. Example: blank 3
        // and 30 days runs i from -7 to 32, which is 40 cells. That gives the header row, then
        // empty cells 0-2 and days 1-30 in cells 3-32, across five more rows, the last holding
        // five cells.
        for (int i = -7; i < blank + count; i++) {
            // A new row starts when i+7 is a multiple of seven; i = -7 matches first, so row is
            // set before its first use.
            if ((i + 7) % 7 == 0) {
                row = new LinearLayout(getActivity());
                days.addView(row);
            }
            TextView cell = new TextView(getActivity());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(getResources().getColor(R.color.normal_text));
            // Cells are 40dp squares; the last row simply ends short when the month does.
            row.addView(cell, DeviceUtils.dp2px(40), DeviceUtils.dp2px(40));
            if (i < 0) {
                cell.setText(String.valueOf("日一二三四五六".charAt(i + 7)));
                cell.setTextColor(getResources().getColor(R.color.gray_text));
            } else if (i >= blank) {
                final int day = i - blank + 1;
                cell.setText(String.valueOf(day));
                // Highlights only when the shown month is the selected one; otherwise the same day
                // number would light up in every month.
                if (sameMonth && day == selected.get(Calendar.DAY_OF_MONTH)) {
                    cell.setBackgroundColor(getResources().getColor(R.color.blue));
                    cell.setTextColor(getResources().getColor(R.color.white));
                }
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the year and month from shown, so a tap after paging moves the
                        // selection into that month, and the redraw moves the highlight.
                        selected.set(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), day);
                        showMonth();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_month:
                shown.add(Calendar.MONTH, -1);
                showMonth();
                break;
            case R.id.next_month:
                shown.add(Calendar.MONTH, 1);
                showMonth();
                break;
            case R.id.sure:
                // Reports selected, not shown: paging without tapping a day keeps the earlier day.
                onSure(selected.getTime());
                dismiss();
                break;
        }
    }

    /**
     * Protected so a subclass can handle the date itself; with no callback set, the choice is
     * dropped.
     */
    protected void onSure(Date date) {
        if (callback != null) {
            callback.chooseDate(tag, date);
        }
    }

    public void setCallback(ChooseDateCallback callback) {
        this.callback = callback;
    }

    /**
     * Handed back unchanged as the first argument of chooseDate.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public interface ChooseDateCallback {
        void chooseDate(Object tag, Date date);
    }
}
