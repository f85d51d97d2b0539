/*
 * Lets the user pick a course start date (today by default) and a list of weekly class times, then
 * returns both as intent extras. Each weekly time is a row in weekLayout whose tag holds its
 * WeekTime; SelectWeekTimeDialog reports choices through select(), which adds a new row or
 * refreshes an existing one. On confirm, the tags are read back from the rows and encoded into a
 * single string. The calendar dialog reports the start date through chooseDate().
 */
package com.tortatia.android.teacher.activity.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortatia.android.teacher.R;
import com.tortatia.android.teacher.activity.base.QinTongBaseActivity;
import com.tortatia.android.teacher.dialog.SelectCalenderDialog;
import com.tortatia.android.teacher.dialog.SelectTime.SelectTimeCallback;
import com.tortatia.android.teacher.dialog.SelectTime.SelectWeekTimeDialog;
import com.tortatia.android.teacher.info.TimeInfo;
import com.tortatia.android.teacher.info.WeekTime;
import com.zero.commonLibrary.manager.CommonBaseManager;
import com.zero.commonLibrary.util.DeviceUtils;
import com.zero.commonLibrary.util.TimeUtil;
import com.zero.commonLibrary.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectTimeActivity extends QinTongBaseActivity<CommonBaseManager> implements SelectTimeCallback, SelectCalenderDialog.ChooseDateCallback {

    @BindView(R.id.week_layout)
    AutoLinearLayout weekLayout;

    @BindView(R.id.start_time)
    TextView startTime;

    private SelectCalenderDialog selectCalenderDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time);
        ButterKnife.bind(this);
        setTitle("设置上课时间");
        init();
    }

    private void init() {
        // The start date is shown as yyyy-MM-dd, and this text is returned unchanged as
        // "start_time".
        startTime.setText(TimeUtil.dateToString(new Date(), "yyyy-MM-dd"));
    }

    public AutoLinearLayout getWeekLayout() {
        return weekLayout;
    }

    public void addWeekTime(WeekTime weekTime, int position) {
        LinearLayout layout;
        TextView textView;
        ImageView del;
        // A position of -1 means build a new row: the text fills the width through weight 1, and
        // the delete icon sits at the right.
        if (position == -1) {
            layout = new LinearLayout(this);
            layout.setGravity(Gravity.NO_GRAVITY);
            textView = new TextView(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setPadding(DeviceUtils.dp2px(20), DeviceUtils.dp2px(10), DeviceUtils.dp2px(20), DeviceUtils.dp2px(10));
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.weight = 1;
            textView.setLayoutParams(param);
            del = new ImageView(this);
            del.setImageResource(R.drawable.ic_highlight_off_black_24dp);
            del.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            layout.addView(textView);
            layout.addView(del);
        } else {
            // Otherwise the row at that index is reused; child 0 must be its TextView and child 1
            // its delete icon.
            layout = (LinearLayout) getWeekLayout().getChildAt(position);
            textView = (TextView) layout.getChildAt(0);
            del = (ImageView) layout.getChildAt(1);
        }

        textView.setText(weekTime.getText(this));
        // getSelectWeekTimeList reads this tag, so a row counts as selected only while it carries
        // it.
        layout.setTag(weekTime);

        if (position == -1) {
            // New rows go just before the layout's last child, keeping that child at the end. For
            // example, with one row plus the trailing child (2 children), the new row is inserted
            // at index 1.
            position = getWeekLayout().getChildCount() - 1;
            getWeekLayout().addView(layout, position);
        }
        del.setOnClickListener(new RemoveWeekTime(position));
    }

    @OnClick({R.id.add_time, R.id.sure, R.id.add_start_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_start_time:
                showSelectStartTime();
                break;
            case R.id.add_time:
                SelectWeekTimeDialog selectTime = new SelectWeekTimeDialog();
                selectTime.setShowTimeList(TimeInfo.getSelectWeekTimeList(getSelectWeekTimeList(), -1));
                selectTime.show(getSupportFragmentManager(), "time_dialog");
                break;
            case R.id.sure:
                // With no rows selected, a toast is shown and no result is set.
                if (getSelectWeekTimeList().size() <= 0) {
                    ToastUtils.show(this, "请选择上课时间!");
                    return;
                }
                List<WeekTime> list = getSelectWeekTimeList();
                StringBuilder content = new StringBuilder();
                for (WeekTime weekTime : list) {
                    content.append("##");
                    // Each entry is encoded as "##" + (weekNo + 1) + "$" + HHmm. For example,
                    // weekNo 0 at 09:30 and weekNo 2 at 14:00 give "##1$0930##3$1400".
                    content.append(weekTime.getWeekNo() + 1);
                    content.append("$");
                    content.append(TimeUtil.dateToString(weekTime.getTime(), "HHmm"));
                }
                // Drops the leading "##", giving "1$0930##3$1400" in that example.
                content.delete(0, 2);
                Intent intent = new Intent();
                intent.putExtra("start_time", startTime.getText().toString());
                intent.putExtra("time_content", content.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private List<WeekTime> getSelectWeekTimeList() {
        List<WeekTime> list = new ArrayList<>();

        for (int i = 0; i < getWeekLayout().getChildCount(); i++) {
            View view = getWeekLayout().getChildAt(i);
            Object weekTime = view.getTag();
            // Children without a WeekTime tag, such as the trailing child, are skipped.
            if (weekTime != null && weekTime instanceof WeekTime) {
                list.add((WeekTime) weekTime);
            }
        }
        return list;
    }

    @Override
    public void select(int weekNo, int week, Time time, int state) {
        // state is passed through as the row position: -1 adds a row, and any other value updates
        // that row.
        addWeekTime(new WeekTime(weekNo, week, time), state);
    }

    class RemoveWeekTime implements View.OnClickListener {

        private int position;

        public RemoveWeekTime(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The icon's parent is the whole row, so removing it also drops its WeekTime from the
            // selection.
            getWeekLayout().removeView((View) view.getParent());
        }
    }

    /**
     * 显示选择课程开始日期
     */
    public void showSelectStartTime() {
        // The dialog is reused across shows, but its arguments are reset each time to the current
        // time.
        if (selectCalenderDialog == null) {
            selectCalenderDialog = new SelectCalenderDialog();
        }
        Bundle param = new Bundle();
        param.putLong("time", new Date().getTime());
        selectCalenderDialog.setArguments(param);
        selectCalenderDialog.setCallback(this);
        selectCalenderDialog.show(getSupportFragmentManager(), "calender_dialog");
    }

    @Override
    public void chooseDate(Object cellView, Date date) {
        startTime.setText(TimeUtil.dateToString(date, "yyyy-MM-dd"));
    }

    public Context getContext() {
        return this;
    }

    @Override
    public CommonBaseManager getManager() {
        // Returns null; nothing in this activity calls a manager.
        return null;
    }
}
