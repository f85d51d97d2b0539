/*
 * Tests the lesson detail screen and the actions on its buttons, mostly reached from the 课表 list.
 * Each test logs in, opens a lesson by a label in its row, taps through, then checks the
 * parameters posted to qt/staff/package/lesson/<action> with sent and the screen's new state. Rows
 * and expected times are built with day from today's date, so they stay in step with the server's
 * seed, which is dated relative to today. Intents that leave the app, such as dialling or map
 * navigation, are checked as URIs through phone.outside.
 */
package com.tortatia.android.teacher;

import android.content.Intent;
import android.widget.TextView;

import com.tortatia.android.teacher.activity.FullMapActivity;
import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.activity.lesson.LivePracticeActivity;
import com.tortatia.android.teacher.activity.lesson.LiveplayActivity;
import com.tortatia.android.teacher.activity.lesson.OtherLessonActivity;
import com.tortatia.android.teacher.activity.lesson.WaitAuditActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J09-J17, J24, J25: a lesson's detail screen and what the teacher does there. */
// A tall phone, so that the whole lesson list is laid out and each row can be tapped.
@Config(qualifiers = "w375dp-h2600dp-xhdpi")
public class LessonDetailTest extends AppTest {

    /** The seed's day DAY days from today (yyyy-MM-dd), then TIME. */
    private static String day(int day, String time) {
        // Example: day(3, "10:00") is the date three days from today as yyyy-MM-dd, a space, then
        // 10:00; day(-7, "") ends in that space, which callers trim.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, day);
        return new SimpleDateFormat("yyyy-MM-dd ").format(c.getTime()) + time;
    }

    /** Logs in and opens the lesson whose row in the 课表 list holds ROW (its time, the student's name or the lesson's number). */
    private void open(String row) {
        loginAsTeacher().tap("取消").tap("课表").tap(row);
        // phone.screen() is the failure message, so a tap that opened something else reports what
        // is on screen.
        assertTrue(phone.screen(), phone.top() instanceof LessonDetailActivity);
    }

    private String text(String target) {
        return ((TextView) phone.find(target)).getText().toString();
    }

    private boolean enabled(String target) {
        return phone.find(target).isEnabled();
    }

    private Map<String, String> sent(String action) {
        // If the app never posted ACTION, last returns null and reading params throws a
        // NullPointerException.
        return last("qt/staff/package/lesson/" + action).params;
    }

    @Test
    public void detailShowsTheLessonTheServerReturns() {
        open(day(5, "16:00"));
        assertEquals("305", sent("detail").get("lessonId"));
        assertEquals("钢琴启蒙 第5课", text("title"));
        assertEquals("未开始", text("tag"));
        // The school proposed another time: it shows with its weekday, and btn_2 confirms it.
        phone.find("待确认时间：");
        Calendar pending = Calendar.getInstance();
        pending.add(Calendar.DATE, 6);
        // day has no weekday, so the proposed day's full weekday name is formatted separately in
        // the Chinese locale.
        phone.find(day(6, "16:00") + " (" + new SimpleDateFormat("EEEE", Locale.CHINA).format(pending.getTime()) + ")");
        phone.find("距上次上课：" + day(-7, "").trim() + "，共1次");
        phone.find("请提前准备好琴凳和节拍器");
        assertEquals("确认新时间", text("btn_2"));
        assertTrue(enabled("btn_1") && enabled("btn_2"));
    }

    @Test
    public void callDialsTheParent() {
        open(day(3, "10:00"));
        phone.tap("call");
        // The parent's number is dialled directly with ACTION_CALL, not only shown in the dialer.
        assertEquals(Arrays.asList("tel:13700000101#Intent;action=android.intent.action.CALL;end"), phone.outside());
    }

    @Test
    public void leaveWithAReasonWaitsForTheAudit() {
        open(day(3, "10:00"));
        phone.tap("btn_1");
        phone.find("紧急请假原因");
        phone.tap("学员原因");
        assertEquals("304", sent("leave").get("lessonId"));
        assertEquals("学员原因", sent("leave").get("leaveRemark"));
        // Choosing a reason posts the leave at once and opens the waiting screen.
        assertTrue(phone.top() instanceof WaitAuditActivity);
        assertEquals("等待审核通过", text("title"));
        phone.back();
        assertEquals("等待审核", text("btn_1"));
        // Back on the detail, btn_1 stays disabled while the leave waits.
        assertFalse(enabled("btn_1"));
    }

    @Test
    public void changeTimeSendsTheDayAndTimePicked() {
        open(day(3, "10:00"));
        assertEquals("修改时间", text("btn_2"));
        phone.tap("btn_2");
        assertEquals("钢琴 第4课", text("course"));
        // The first day of the next month, an hour and five minutes later than the lesson.
        phone.tap("next_month").tap("1").tap("hour_plus").tap("minute_plus").tap("sure");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 3);
        c.add(Calendar.MONTH, 1);
        // Lesson day plus one month, then day 1: a lesson in month M gives the first of month M+1,
        // as tapping next_month then 1 picks.
        c.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals("304", sent("update").get("lessonId"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 11:05", sent("update").get("newLessonTime"));
        assertEquals("取消修改时间", text("btn_2"));
    }

    @Test
    public void withdrawMyTimeChange() {
        // The lesson 14 days ahead already carries the teacher's own pending time change.
        open(day(14, "10:00"));
        assertEquals("取消修改时间", text("btn_2"));
        phone.tap("btn_2");
        assertEquals("309", sent("cancelupdate").get("lessonId"));
        assertEquals("修改时间", text("btn_2"));
    }

    @Test
    public void acceptTheTimeTheSchoolProposed() {
        open(day(5, "16:00"));
        phone.tap("btn_2");
        assertEquals("305", sent("acceptupdate").get("lessonId"));
        assertEquals("已确认", text("btn_2"));
        // Once accepted, btn_2 is disabled and cannot be tapped again.
        assertFalse(enabled("btn_2"));
    }

    @Test
    public void refusingTheStudentsLeaveBringsBackTheButtons() {
        open(day(7, "10:00"));
        // While the student's leave waits, only the agree/refuse bar shows.
        phone.find("学员申请请假");
        // shown turns find's IllegalArgumentException into false, so hidden buttons read as
        // absent.
        assertFalse(shown("btn_1") || shown("btn_2") || shown("btn_3"));
        phone.tap("refuse_leave");
        assertEquals("306", sent("disagreeleave").get("lessonId"));
        assertFalse(shown("agree_leave") || shown("refuse_leave"));
        assertEquals("修改时间", text("btn_2"));
    }

    @Test
    public void agreeingToTheStudentsLeaveClosesTheLesson() {
        open(day(7, "10:00"));
        phone.tap("agree_leave");
        assertEquals("306", sent("agreeleave").get("lessonId"));
        // Agreeing closes the detail screen and returns to the main screen.
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void completeSendsWhereTheTeacherIs() {
        // The fix is set before login, so the complete request carries its region and street as
        // pos_address.
        phone.location(31.2317, 121.4752);
        // Lesson 302, begun an hour ago (yesterday's before 01:00), through the student's package.
        loginAsTeacher().tap("取消").tap("学员").tap("王小明").tap("钢琴启蒙12课时").tap("第2节课");
        assertEquals("完成课时", text("btn_3"));
        phone.tap("btn_3");
        assertEquals("302", sent("complete").get("lessonId"));
        assertEquals("上海市上海市黄浦区人民大道120号", sent("complete").get("pos_address"));
        assertEquals("等待评价", text("btn_3"));
        // After completing, btn_3 waits for the student's evaluation and is disabled.
        assertFalse(enabled("btn_3"));
    }

    @Test
    public void startTeachingOpensTheRoomOfTheMethod() {
        // Online practice (method 2), 5 minutes ahead.
        open("李思思");
        assertEquals("开始授课", text("btn_3"));
        phone.tap("btn_3");
        assertTrue(phone.top() instanceof LivePracticeActivity);
        // Online teaching (method 3), 10 minutes ahead; the stored login opens the main screen.
        phone.close().start().waitFor(2500).tap("取消").tap("课表").tap("陈乐乐").tap("btn_3");
        assertTrue(phone.top() instanceof LiveplayActivity);
        Intent intent = phone.top().getIntent();
        // The live room gets the lesson, package, course and student from its intent.
        assertEquals(321, intent.getIntExtra("lesson_id", 0));
        assertEquals(203, intent.getIntExtra("package_id", 0));
        assertEquals("乐理一级", intent.getStringExtra("course"));
        assertEquals("陈乐乐", intent.getStringExtra("user"));
    }

    @Test
    public void withinFourHoursLeaveAndTimeChangeAreClosed() {
        open("第3节课");
        assertEquals("钢琴启蒙 第3课", text("title"));
        assertFalse(enabled("btn_1"));
        // A tap on the greyed button does nothing.
        phone.tap("btn_1");
        assertFalse(shown("紧急请假原因"));
        assertEquals("已过请假时间", text("btn_2"));
        assertFalse(enabled("btn_2"));
        assertEquals("未到上课时间", text("btn_3"));
        assertFalse(enabled("btn_3"));
        // A lesson held today waits for the student's evaluation.
        phone.back().tap("tab_2").tap("李思思");
        assertEquals("等待评价", text("btn_3"));
        assertFalse(enabled("btn_3"));
    }

    @Test
    public void otherLessonsOfThePackageOpenTheirDetail() {
        open(day(3, "10:00"));
        phone.tap("right_view");
        assertTrue(phone.top() instanceof OtherLessonActivity);
        assertEquals("王小明的钢琴一级", text("title"));
        // The package's other lessons are listed per tab, each tab with its own request carrying
        // packageId.
        assertEquals("201", last("qt/staff/package/sublesson/processing/list").params.get("packageId"));
        phone.find("第10节课");
        phone.tap("tab_2").tap("第1节课");
        assertEquals("201", last("qt/staff/package/sublesson/completed/list").params.get("packageId"));
        assertEquals("301", sent("detail").get("lessonId"));
        assertEquals("已完成", text("btn_3"));
        phone.find("每天练习C大调音阶10分钟");
        phone.find("手型需要继续纠正");
    }

    @Test
    public void mapOpensTheFullMapThatHandsThePlaceToAMapApp() {
        open(day(3, "10:00"));
        phone.tap("map");
        assertTrue(phone.top() instanceof FullMapActivity);
        assertEquals("地图", text("title"));
        phone.tap("导航");
        // The geo URI carries the lesson's coordinates as both the centre and the query point,
        // with the place's name encoded as the label.
        assertEquals(Arrays.asList("geo:31.2317,121.4752?q=31.2317,121.4752(%E4%BA%BA%E6%B0%91%E5%A4%A7%E9%81%93120%E5%8F%B7)"),
                phone.outside());
    }
}
