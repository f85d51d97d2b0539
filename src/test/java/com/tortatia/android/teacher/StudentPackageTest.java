/*
 * Checks the 学员 tab for a teacher: student lists in processing and completed pages with a name
 * search, the time filter, each student's packages, each package's lessons, and rescheduling or
 * restarting a package through SelectTimeActivity. `students` logs in, dismisses the dialog shown
 * after login and opens the tab. `count` tallies the recorded requests to a path, so a test can
 * compare against an earlier snapshot to prove that a reload did or did not happen. `pickWeekly`
 * drives the weekly-time dialog. Expected dates come from the host calendar in the same yyyy-MM-dd
 * form the app sends.
 */
package com.tortatia.android.teacher;

import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatia.android.teacher.activity.FragmentActivity;
import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.activity.lesson.SelectTimeActivity;
import com.tortatia.android.teacher.activity.lesson.TimeFilterActivity;
import com.tortatia.android.teacher.host.Phone;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J35-J41: my students, their course packages and lessons, rescheduling and restarting a package. */
public class StudentPackageTest extends AppTest {
    /**
     * The processing and completed lists are reloaded together by search and by the time filter.
     */
    private static final String STUDENTS = "qt/staff/student/processing/list";
    private static final String STUDENTS_DONE = "qt/staff/student/completed/list";

    private Phone students() {
        return loginAsTeacher().tap("取消").tap("学员");
    }

    /**
     * Counts over every request of the whole test, so it is only meaningful as a difference from
     * an earlier count.
     */
    private int count(String path) {
        int n = 0;
        for (SchoolServer.Request r : server.requests()) {
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** In the weekly time dialog: picks each column in turn, then 确定. */
    private void pickWeekly(String... columns) {
        phone.tap("add_time");
        // Columns left out keep their first entry: `pickWeekly("周三", "下午", "15:00", "15:30")`
        // gives 每周三 下午 15:30, and "周二" alone gives 每周二 上午 07:00.
        for (String c : columns) {
            phone.tap(c);
        }
        phone.tap("close");
    }

    @Test
    public void studentTabListsBothPagesAndSearchesByName() {
        students();
        // Paging starts from 0.
        assertEquals("0", last(STUDENTS).params.get("pageId"));
        phone.find("王小明");
        phone.find("陈乐乐");
        // 张可可 appears only in the completed list, under tab_2.
        assertFalse(shown("张可可"));
        phone.tap("tab_2");
        phone.find("张可可");
        // The `newToast` result is discarded, so the empty-search check below sees only its own
        // toast.
        phone.tap("tab_1").newToast();

        int sent = count(STUDENTS);
        phone.enter("search");
        assertEquals("请输入学员姓名", phone.newToast());
        // An empty search is refused locally, and no list request is sent.
        assertEquals(sent, count(STUDENTS));

        phone.type("search", "李");
        phone.enter("search");
        // One search queries both lists with the same name.
        assertEquals("李", last(STUDENTS).params.get("userName"));
        assertEquals("李", last(STUDENTS_DONE).params.get("userName"));
        phone.find("李思思");
        assertFalse(shown("王小明"));

        phone.tap("close");
        // `close` clears the search: the reload sends an empty userName, and the close control is
        // hidden again.
        assertEquals("", last(STUDENTS).params.get("userName"));
        phone.find("王小明");
        assertFalse(shown("close"));
    }

    @Test
    public void timeFilterReturnsAndBothListsReload() {
        students();
        int sent = count(STUDENTS), done = count(STUDENTS_DONE);
        phone.tap("time_filter");
        assertTrue(phone.top() instanceof TimeFilterActivity);
        phone.tap("sure");
        assertTrue(phone.top() instanceof MainActivity);
        // `sure` returns to the main screen and reloads each list exactly once.
        assertEquals(sent + 1, count(STUDENTS));
        assertEquals(done + 1, count(STUDENTS_DONE));
        phone.find("王小明");
    }

    @Test
    public void studentRowShowsPackagesAndANotStartedOneDoesNotOpen() {
        students().tap("陈乐乐");
        assertTrue(phone.top() instanceof FragmentActivity);
        // Opening 陈乐乐 sends student id 104.
        assertEquals("104", last("qt/staff/student/package/processing/list").params.get("userId"));
        phone.find("乐理在线试听课");
        // Running packages can be rescheduled, not-started ones restarted.
        phone.find("update_package");
        phone.find("restart_package");
        phone.newToast();
        // A package that has not started only shows a toast; no lesson list is requested.
        phone.tap("小提琴10课时");
        assertEquals("课程尚未开启", phone.newToast());
        assertTrue(phone.top() instanceof FragmentActivity);
        assertNull(last("qt/staff/student/package/sublesson/processing/list"));

        phone.tap("tab_2");
        assertEquals("104", last("qt/staff/student/package/completed/list").params.get("userId"));
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void packageRowShowsItsLessonsAndOpensOne() {
        students().tap("王小明").tap("钢琴启蒙12课时");
        // 王小明's 钢琴启蒙12课时 is package 201.
        assertEquals("201", last("qt/staff/student/package/sublesson/processing/list").params.get("packageId"));
        phone.find("第2节课");
        // Lesson 1 is finished, so it is listed only under tab_2.
        assertFalse(shown("第1节课"));
        phone.tap("tab_2");
        assertEquals("201", last("qt/staff/student/package/sublesson/completed/list").params.get("packageId"));
        phone.tap("第1节课");
        assertTrue(phone.top() instanceof LessonDetailActivity);
        phone.find("钢琴启蒙 第1课");
    }

    @Test
    public void rescheduleSendsTheStartDateAndWeeklyTimes() {
        students().tap("王小明").tap("update_package");
        assertTrue(phone.top() instanceof SelectTimeActivity);
        phone.newToast();
        // With no weekly time chosen, `sure` is refused and the screen stays.
        phone.tap("sure");
        assertEquals("请选择上课时间!", phone.newToast());
        assertTrue(phone.top() instanceof SelectTimeActivity);

        // The start date from the calendar: the 1st of next month.
        Calendar first = Calendar.getInstance();
        // Adding the month before setting the day avoids an overflow: from 31 January, `add` gives
        // 28 or 29 February, and setting the day then gives 1 February.
        first.add(Calendar.MONTH, 1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        String start = new SimpleDateFormat("yyyy-MM-dd").format(first.getTime());
        phone.tap("add_start_time").tap("next_month").tap("1").tap("sure");
        assertEquals(start, ((TextView) phone.find("start_time")).getText().toString());

        pickWeekly("周三", "下午", "15:00", "15:30");
        pickWeekly("周二");
        pickWeekly("周五", "晚上", "20:00", "20:45");
        phone.find("每周三 下午 15:30");
        // A removed row is not sent.
        ((ViewGroup) phone.find("每周二 上午 07:00").getParent()).getChildAt(1).performClick();
        phone.settle();
        assertFalse(shown("每周二 上午 07:00"));
        phone.tap("sure");

        SchoolServer.Request r = last("qt/staff/student/package/reschedule");
        assertEquals("201", r.params.get("packageId"));
        assertEquals(start, r.params.get("lessonStartTime"));
        // Each row is sent as the weekday number (Monday = 1), "$", then HHmm, with rows joined by
        // "##" in the order picked. Wednesday 15:30 gives 3$1530 and Friday 20:45 gives 5$2045;
        // the removed Tuesday row is absent.
        assertEquals("3$1530##5$2045", r.params.get("timeContent"));
        // The list refreshes with the new weekly times.
        assertTrue(phone.top() instanceof FragmentActivity);
        phone.find("周三 15:30、周五 20:45   已上1课时，共12课时");
        // The coming lessons moved: one falls on the first Wednesday from the start date.
        while (first.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) {
            first.add(Calendar.DATE, 1);
        }
        phone.tap("钢琴启蒙12课时").find(new SimpleDateFormat("yyyy-MM-dd").format(first.getTime()) + " 15:30");
    }

    @Test
    public void restartGivesANotStartedPackageItsLessons() {
        students().tap("陈乐乐").tap("restart_package");
        // Saturday is weekday 6, which gives 6$0900.
        pickWeekly("周六", "上午", "09:00", "09:00");
        phone.tap("sure");
        SchoolServer.Request r = last("qt/staff/student/package/restart");
        assertEquals("204", r.params.get("packageId"));
        // A restart sets no start date of its own and sends today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), r.params.get("lessonStartTime"));
        assertEquals("6$0900", r.params.get("timeContent"));

        // Started now: no restart button, and its lessons open.
        assertFalse(shown("restart_package"));
        phone.tap("小提琴10课时");
        assertEquals("204", last("qt/staff/student/package/sublesson/processing/list").params.get("packageId"));
        phone.find("第1节课");
    }

    @Test
    public void weeklyTimesNearAChosenOneOnTheSameDayAreNotOffered() {
        students().tap("王小明").tap("update_package");
        pickWeekly("周一", "上午", "07:00", "07:00");
        // The dialog is opened again on the same day and part of day, to see which times are still
        // offered.
        phone.tap("add_time").tap("周一").tap("上午").tap("07:00");
        // 07:00 to 07:30 are within 45 minutes of 07:00; 07:45 is not.
        assertFalse(shown("07:15"));
        assertFalse(shown("07:30"));
        phone.find("07:45");
        // On another day, times close to Monday's 07:00 are offered again.
        phone.tap("周二").tap("上午").tap("07:00");
        phone.find("07:30");
        // The last hour of the day is an evening one.
        phone.tap("晚上").tap("21:00").tap("21:30").tap("close");
        phone.find("每周二 晚上 21:30");
        phone.tap("sure");
        // Monday's row is sent before Tuesday's, in the order picked.
        assertEquals("1$0700##2$2130", last("qt/staff/student/package/reschedule").params.get("timeContent"));
    }
}
