package com.tortatia.android.teacher;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatia.android.teacher.host.Phone;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J43-J46: teachable times and service districts, by date (具体时间) and by weekday (通用时间). */
public class TimeSlotTest extends AppTest {
    private static final String DAY = "qt/staff/timeslot/update", WEEK = "qt/staff/timeslot/template/update";

    private Phone open(String item) {
        return loginAsTeacher().tap("我的").tap("settings").tap(item);
    }

    private RecyclerView list(String id) {
        return (RecyclerView) phone.find(id);
    }

    /** The grid cell of quarter ROW (0 = 07:00) and day COL, the grid scrolled as a user does until its row shows. */
    private View cell(int row, int col) {
        RecyclerView grid = list("middle");
        LinearLayoutManager rows = (LinearLayoutManager) grid.getLayoutManager();
        for (int i = 0; i < 20 && (row > rows.findLastCompletelyVisibleItemPosition()
                || row < rows.findFirstCompletelyVisibleItemPosition()); i++) {
            grid.scrollBy(0, (row < rows.findFirstCompletelyVisibleItemPosition() ? -1 : 1) * grid.getHeight() / 2);
            phone.settle();
        }
        RecyclerView line = (RecyclerView) rows.findViewByPosition(row);
        return ((ViewGroup) line.getLayoutManager().findViewByPosition(col)).getChildAt(1);
    }

    private void tap(int row, int col) {
        cell(row, col).performClick();
        phone.settle();
    }

    private int color(int row, int col) {
        return ((ColorDrawable) cell(row, col).getBackground()).getColor();
    }

    private int res(int color) {
        return phone.app.getResources().getColor(color);
    }

    /** The district label under day COL. */
    private TextView area(int col) {
        return (TextView) ((ViewGroup) list("foot").getLayoutManager().findViewByPosition(col)).getChildAt(1);
    }

    private String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private String header(int col) {
        return ((TextView) ((ViewGroup) list("head").getLayoutManager().findViewByPosition(col)).getChildAt(0)).getText().toString();
    }

    /** Where VIEW's left edge lies on the screen. */
    private int x(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /** Days from today to the end of the month: the columns of 具体时间. */
    private int days() {
        return list("head").getAdapter().getItemCount() - 1;
    }

    @Test
    public void dayGridMarksTeachableTimes() {
        open("timeslot");
        assertEquals(day(0, "yyyy-MM-dd"), last("qt/staff/timeslot/init").params.get("dateFromStr"));
        // Tomorrow (today on the month's last day) is not teachable before 09:00.
        int col = days() > 1 ? 1 : 0;
        assertTrue(header(col).startsWith(day(col, "MM/dd")));
        assertEquals(res(R.color.background_color), color(0, col));
        tap(0, col);
        assertEquals(res(R.color.yellow), color(0, col));
        tap(2, col);
        phone.find("您要设置为");
        phone.tap("可上课时间");
        Map<String, String> sent = last(DAY).params;
        assertEquals("0", sent.get("status"));
        assertEquals(day(col, "yyyy-MM-dd"), sent.get("date"));
        assertEquals("0700:0715:0730", sent.get("timeList"));
        assertNull(sent.get("regionIds"));
        assertEquals("设置成功", phone.newToast());
        for (int row = 0; row < 4; row++) {
            assertEquals(res(row < 3 ? R.color.green : R.color.background_color), color(row, col));
        }
        // The server keeps them.
        phone.back().tap("timeslot");
        assertEquals(res(R.color.green), color(2, col));
    }

    @Test
    public void dayDistrictsAreStoredAndShown() {
        open("timeslot");
        int col = days() > 1 ? 1 : 0;
        area(col).performClick();
        phone.settle().tap("虹口区").tap("确定");
        Map<String, String> sent = last(DAY).params;
        assertEquals("-1000", sent.get("status"));
        assertEquals(day(col, "yyyy-MM-dd"), sent.get("date"));
        assertNull(sent.get("timeList"));
        assertTrue(sent.get("regionIds"), sent.get("regionIds").endsWith("310109"));
        assertEquals("服务区域已更新", phone.newToast());
        String label = area(col).getText().toString();
        assertTrue(label, label.endsWith("虹口区\n"));
        phone.back().tap("timeslot");
        assertEquals(label, area(col).getText().toString());
    }

    @Test
    public void weekGridMarksNotTeachableTimes() {
        open("timeslot_week");
        assertEquals("周一", header(0));
        int green = res(R.color.green), grey = res(R.color.background_color), yellow = res(R.color.yellow);
        // A tap in another column moves the start.
        tap(8, 1);
        assertEquals(yellow, color(8, 1));
        tap(28, 0);
        assertEquals(yellow, color(28, 0));
        // The end lies above the start, with the start's rows below the screen by then.
        tap(8, 0);
        phone.tap("不可上课时间");
        Map<String, String> sent = last(WEEK).params;
        assertEquals("-100", sent.get("status"));
        assertEquals("1", sent.get("weekDateNum"));
        assertTrue(sent.get("timeList"), sent.get("timeList").matches("0900:0915:.*:1345:1400"));
        assertEquals(21, sent.get("timeList").split(":").length);
        for (int row = 7; row < 30; row++) {
            assertEquals("row " + row, row < 29 ? grey : green, color(row, 0));
        }
        assertEquals(green, color(8, 1));
        // Start and end on one cell: that quarter alone.
        tap(29, 0);
        tap(29, 0);
        phone.tap("不可上课时间");
        assertEquals("1415", last(WEEK).params.get("timeList"));
        assertEquals(grey, color(29, 0));
        assertEquals(green, color(30, 0));
    }

    @Test
    public void weekDistrictLabelShowsAllSomeOrNone() {
        open("timeslot_week");
        assertEquals("未选择区域", area(6).getText().toString());
        area(6).performClick();
        phone.settle();
        for (String name : new String[]{"黄浦区", "徐汇区", "长宁区", "静安区", "虹口区"}) {
            phone.tap(name);
        }
        phone.tap("确定");
        assertEquals("7", last(WEEK).params.get("weekDateNum"));
        assertEquals("-1000", last(WEEK).params.get("status"));
        assertEquals("310101,310104,310105,310106,310109", last(WEEK).params.get("regionIds"));
        assertEquals("全部", area(6).getText().toString());

        area(6).performClick();
        phone.settle().tap("黄浦区").tap("长宁区").tap("确定");
        assertEquals("310104,310106,310109", last(WEEK).params.get("regionIds"));
        assertEquals("徐汇区\n静安区\n虹口区\n", area(6).getText().toString());

        area(6).performClick();
        phone.settle().tap("徐汇区").tap("静安区").tap("虹口区").tap("确定");
        assertNull(last(WEEK).params.get("regionIds"));
        assertEquals("未选择区域", area(6).getText().toString());
        phone.back().tap("timeslot_week");
        assertEquals("未选择区域", area(6).getText().toString());
    }

    @Test
    public void wholeDayRangeKeepsBookedCellsAndRepaintsRowsOffTheScreen() {
        open("timeslot");
        // Lesson 313 is booked in two days at 15:00; on the month's last days, today's lessons.
        int col = days() > 2 ? 2 : 0, blue = res(R.color.blue_more_less);
        // The end is tapped first, at the bottom; the start after scrolling back to the top.
        tap(59, col);
        phone.find("21:45");
        tap(0, col);
        phone.tap("可上课时间");
        String[] times = last(DAY).params.get("timeList").split(":");
        assertEquals(60, times.length);
        assertEquals("0700", times[0]);
        assertEquals("2145", times[59]);
        List<Integer> booked = new ArrayList<>();
        for (int row = 0; row < 60; row++) {
            if (color(row, col) == blue) {
                booked.add(row);
            } else {
                assertEquals("row " + row, res(R.color.green), color(row, col));
            }
        }
        assertFalse(booked.isEmpty());
        // A booked cell takes no tap; the server kept it booked.
        tap(booked.get(0), col);
        assertEquals(blue, color(booked.get(0), col));
        phone.back().tap("timeslot");
        assertEquals(blue, color(booked.get(0), col));
        assertEquals(res(R.color.green), color(booked.get(0) - 1, col));
    }

    @Test
    public void rowsMadeAfterAScrollSidewaysLineUpWithTheDays() {
        open("timeslot_week");
        int left = x(list("head").getLayoutManager().findViewByPosition(0));
        phone.drag("middle", 400, 100, 100, 100);
        int day = x(list("head").getLayoutManager().findViewByPosition(0));
        assertTrue(day < left);
        // A quick swipe up brings rows made or laid out afresh.
        RecyclerView grid = list("middle");
        phone.drag("middle", 100, grid.getHeight() - 10, 100, 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(day, x(((RecyclerView) grid.getChildAt(i)).getLayoutManager().findViewByPosition(0)));
        }
    }

    @Test
    public void startBoundAnewTakesATapAgain() {
        open("timeslot_week");
        int before = color(0, 1);
        tap(0, 1);
        // Scrolled away and back, the start's row is bound anew.
        cell(59, 1);
        tap(0, 0);
        assertEquals(before, color(0, 1));
        tap(0, 1);
        assertEquals(res(R.color.yellow), color(0, 1));
    }

    @Test
    public void blankCellAfterTheDaysOpensNoPicker() {
        open("timeslot");
        // Scrolled to the end, the districts reuse the cells of the first days (when the month
        // has days enough left to scroll).
        phone.drag("foot", 640, 20, 0, 20).drag("foot", 640, 20, 0, 20);
        TextView blank = area(days());
        assertEquals("", blank.getText().toString());
        blank.performClick();
        phone.settle();
        assertFalse(shown("确定"));
    }
}
