/*
 * Adds hour and minute steppers to the day picker of SelectCalenderDialog so one lesson can be
 * moved to a new moment. onCreateView reads the lesson from the arguments and stores its time
 * under "time" before the superclass builds the view, then fills in the lesson label and wires the
 * steppers. Each click changes the inherited calendar selected and redraws the hour and minute
 * through showTime. onSure sends the lesson's old time and the chosen date to the callback.
 */
package com.tortatia.android.teacher.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.info.CourseTime;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a new day and time for a lesson. The argument "course_time" (CourseTime) names the lesson
 * and gives its present time, which is selected at first.
 */
public class SelectCalenderTimeDialog extends SelectCalenderDialog {

    /**
     * Stays null until setCallback is called; while it is null, onSure does nothing.
     */
    private ChangeTimeCallback callback;
    private CourseTime courseTime;
    private TextView hour;
    private TextView minute;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must hold "course_time": getSerializable gives null for a missing key, and
        // the next line then throws.
        courseTime = (CourseTime) getArguments().getSerializable("course_time");
        // Written as milliseconds before super.onCreateView runs, so the value is already in the
        // arguments while the superclass builds the view.
        getArguments().putLong("time", courseTime.getCourseTime().getTime());
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.time_row).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.course)).setText(courseTime.getCourseTitle() + " 第" + courseTime.getCourseIndex() + "课");
        hour = (TextView) view.findViewById(R.id.hour);
        minute = (TextView) view.findViewById(R.id.minute);
        // All four steppers come back to this class's onClick; other ids fall through to the
        // superclass there.
        for (int id : new int[]{R.id.hour_minus, R.id.hour_plus, R.id.minute_minus, R.id.minute_plus}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Draws the starting hour and minute before any click.
        showTime();
        return view;
    }

    /**
     * Hours and minutes (in steps of 5) roll round without changing the day.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hour_minus:
                // roll changes only this field, so the day never moves: one hour back from 00
                // gives 23 of the same day.
                selected.roll(Calendar.HOUR_OF_DAY, -1);
                break;
            case R.id.hour_plus:
                selected.roll(Calendar.HOUR_OF_DAY, 1);
                break;
            case R.id.minute_minus:
                // Wraps inside the hour: 03 minus 5 gives 58 and the hour stays the same.
                selected.roll(Calendar.MINUTE, -5);
                break;
            case R.id.minute_plus:
                // 55 plus 5 gives 00 in the same hour; a start of 07 stays off the 5-minute grid
                // (12, 17, ...).
                selected.roll(Calendar.MINUTE, 5);
                break;
            default:
                // showTime still runs after this, so the time labels are redrawn for the
                // superclass's clicks too.
                super.onClick(v);
        }
        showTime();
    }

    private void showTime() {
        // Two digits with the unit: 9 o'clock shows as 09时.
        hour.setText(String.format("%02d时", selected.get(Calendar.HOUR_OF_DAY)));
        minute.setText(String.format("%02d分", selected.get(Calendar.MINUTE)));
    }

    /**
     * courseType is 1 for a gift lesson, else 0.
     */
    @Override
    protected void onSure(Date date) {
        if (callback != null) {
            // The from-date is the lesson's original time from courseTime, not the picked one.
            callback.changeTime(courseTime.isGift() ? 1 : 0, courseTime.getCourseTime(), date);
        }
    }

    public void setCallback(ChangeTimeCallback callback) {
        this.callback = callback;
    }

    public interface ChangeTimeCallback {
        void changeTime(int courseType, Date changeFromDate, Date changeToDate);
    }
}
