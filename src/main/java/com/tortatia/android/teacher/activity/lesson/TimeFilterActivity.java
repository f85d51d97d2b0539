/*
 * Shows a date-range filter screen and returns the chosen range to the caller as an activity
 * result. The choice lives in two places: the selected state of four preset buttons (positions 1
 * to 4) and Date tags on the two custom date rows (position 0). onCreate restores the choice from
 * intent extras, clicks and the calendar dialog callback update it, and submit reads it back.
 * submit writes "date_from" and "date_to" as epoch milliseconds, with -1 for no date. Backing out
 * also submits, so the caller gets RESULT_OK with the current choice.
 */
package com.tortatia.android.teacher.activity.lesson;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.dialog.SelectCalenderDialog;
import com.zero.commonLibrary.manager.CommonBaseManager;
import com.zero.commonLibrary.util.DateTimeUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;
import java.util.Date;

public class TimeFilterActivity extends QinTongBaseActivity implements SelectCalenderDialog.ChooseDateCallback {
    @BindView(R.id.day_today)
    AppCompatButton dayToday;
    @BindView(R.id.day_tomorrow)
    AppCompatButton dayTomorrow;
    @BindView(R.id.day_7)
    AppCompatButton day7;
    @BindView(R.id.day_30)
    AppCompatButton day30;
    @BindView(R.id.date_from)
    AutoLinearLayout dateFrom;
    @BindView(R.id.date_to)
    AutoLinearLayout dateTo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_filter);
        ButterKnife.bind(this);
        setTitle("时间筛选");

        // A missing extra defaults to 1, which selects the today preset; position 0 selects no
        // preset and restores the custom dates below instead.
        int position = getIntent().getIntExtra("position", 1);
        dayToday.setSelected(position == 1);
        dayTomorrow.setSelected(position == 2);
        day7.setSelected(position == 3);
        day30.setSelected(position == 4);

        if (position == 0) {
            //自选时间
            long fromTime = getIntent().getLongExtra("date_from", -1);
            long toTime = getIntent().getLongExtra("date_to", -1);

            // -1 means no date, the same value submit writes; chooseDate both labels the row and
            // stores the Date in its tag so submit can read it back.
            if (fromTime > -1) {
                chooseDate(dateFrom, new Date(fromTime));
            }
            if (toTime > -1) {
                chooseDate(dateTo, new Date(toTime));
            }
        }
    }

    @Override
    public CommonBaseManager getManager() {
        return null;
    }

    /**
     * Preset buttons clear everything first, so only one preset stays selected and any custom
     * dates are dropped. The date rows clear only the presets, which makes submit fall through to
     * its custom branch.
     */
    @OnClick({R.id.day_today, R.id.day_tomorrow, R.id.day_7, R.id.day_30, R.id.date_from, R.id.date_to, R.id.reset, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.day_today:
                reset();
                view.setSelected(true);
                break;
            case R.id.day_tomorrow:
                reset();
                view.setSelected(true);
                break;
            case R.id.day_7:
                reset();
                view.setSelected(true);
                break;
            case R.id.day_30:
                reset();
                view.setSelected(true);
                break;
            case R.id.date_from:
                resetDayBtn();
                showCalender(view);
                break;
            case R.id.date_to:
                resetDayBtn();
                showCalender(view);
                break;
            case R.id.reset:
                reset();
                break;
            case R.id.sure:
                submit();
                break;
        }
    }

    private void submit() {
        Intent intent = new Intent();

        Date dateTo = null;
        Date dateFrom = null;
        // The calendar starts at now, and each preset moves it forward by whole days while keeping
        // the time of day. For example, with the 7-day preset dateFrom is now and dateTo is now
        // plus 7 days.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if (dayToday.isSelected()) {
            dateFrom = new Date();
            intent.putExtra("position", 1);
        } else if (dayTomorrow.isSelected()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            dateFrom = calendar.getTime();
            intent.putExtra("position", 2);
        } else if (day7.isSelected()) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            dateFrom = new Date();
            dateTo = calendar.getTime();
            intent.putExtra("position", 3);
        } else if (day30.isSelected()) {
            calendar.add(Calendar.DAY_OF_YEAR, 30);
            dateFrom = new Date();
            dateTo = calendar.getTime();
            intent.putExtra("position", 4);
        } else {
            // The custom branch writes no "position" extra, so the caller receives only the two
            // dates.
            dateFrom = (Date) this.dateFrom.getTag();
            dateTo = (Date) this.dateTo.getTag();
        }

        // When only one end is known it is copied to the other. Today, tomorrow or a single custom
        // date therefore gives from equal to to, and if both are null both extras become -1.
        if (dateFrom != null || dateTo != null) {
            if (dateFrom != null && dateTo == null) {
                dateTo = dateFrom;
            } else if (dateFrom == null && dateTo != null) {
                dateFrom = dateTo;
            }
        }

        intent.putExtra("date_from", dateFrom != null ? dateFrom.getTime() : -1);
        intent.putExtra("date_to", dateTo != null ? dateTo.getTime() : -1);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Back navigation submits rather than cancelling, so the current selection is returned.
     */
    @Override
    public void onBackClick(View v) {
        submit();
    }

    @Override
    public void onBackPressed() {
        submit();
    }

    /**
     * Passes the row's current Date as "time" millis so the dialog can open on it. The row itself
     * goes in as the dialog tag and comes back as value in chooseDate.
     */
    private void showCalender(View view) {
        SelectCalenderDialog selectCalenderDialog = new SelectCalenderDialog();
        Bundle bundle = new Bundle();
        if (view.getTag() != null) {
            bundle.putLong("time", ((Date) view.getTag()).getTime());
        }
        selectCalenderDialog.setArguments(bundle);
        selectCalenderDialog.setTag(view);
        selectCalenderDialog.setCallback(this);
        selectCalenderDialog.show(getSupportFragmentManager(), "select_calender_dialog");
    }

    private void reset() {
        resetDayBtn();
        resetChooseTime();
    }

    /**
     * A null tag is what submit reads as no custom date; the labels go back to the grey
     * placeholder.
     */
    private void resetChooseTime() {
        dateFrom.setTag(null);
        dateTo.setTag(null);
        ((TextView) dateFrom.findViewById(R.id.time)).setText("选择时间");
        ((TextView) dateFrom.findViewById(R.id.time)).setTextColor(Color.parseColor("#AAAAAA"));
        ((TextView) dateTo.findViewById(R.id.time)).setText("选择时间");
        ((TextView) dateTo.findViewById(R.id.time)).setTextColor(Color.parseColor("#AAAAAA"));
    }

    private void resetDayBtn() {
        dayToday.setSelected(false);
        dayTomorrow.setSelected(false);
        day7.setSelected(false);
        day30.setSelected(false);
    }

    /**
     * Callback from SelectCalenderDialog. value is the row handed over in showCalender, so the
     * cast to View holds for that path. A null date restores the placeholder, and the tag is set
     * either way so label and tag stay in step.
     */
    @Override
    public void chooseDate(Object value, Date date) {
        View row = (View) value;
        if (date == null) {
            ((TextView) row.findViewById(R.id.time)).setText("选择时间");
            ((TextView) row.findViewById(R.id.time)).setTextColor(Color.parseColor("#AAAAAA"));
        } else {
            ((TextView) row.findViewById(R.id.time)).setText(DateTimeUtils.formatDate2Short(date));
            ((TextView) row.findViewById(R.id.time)).setTextColor(getResources().getColor(R.color.blue));
        }
        row.setTag(date);
    }
}
