/*
 * Drives the teacher app through its lesson lists against a SchoolServer and checks both what the
 * screens show and which requests the app sent. Each test logs in as the teacher, dismisses the
 * first dialog with 取消 and then navigates by view ids or visible text. Requests are read back with
 * last(path) or counted with pages, which scans every request the server recorded. Expected dates
 * are yyyy-MM-dd strings built from the current calendar by day, so the ranges move with the day
 * the test runs. The drag helper turns a relative swipe into one that starts at a view's centre,
 * which both pages the home pager and scrolls the lists.
 */
package com.tortatia.android.teacher;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.model.LessonModel;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J06-J08: the home tab's lesson pages, the 课表 lists and their date filter. */
public class LessonListTest extends AppTest {
    /**
     * Request paths for the open-lesson list, the finished-lesson list and one lesson's detail;
     * lookups match them exactly, so a path change in the app has to be made here too.
     */
    private static final String PROCESSING = "qt/staff/package/lesson/processing/list";
    private static final String COMPLETED = "qt/staff/package/lesson/completed/list";
    private static final String DETAIL = "qt/staff/package/lesson/detail";

    @Test
    public void homeShowsOnePagePerLessonOfTodayAndOpensIt() {
        loginAsTeacher().tap("取消");
        ViewPager pager = (ViewPager) phone.find("viewpager");
        boolean offline = false, online = false;
        // Visits every page the pager's adapter holds; among them there must be at least one home
        // lesson and one other, which the check after the loop requires.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (i > 0) {
                // Page 0 is current on arrival, so only later pages need a swipe; a 300 px
                // leftward drag from the centre must move exactly one page, which the next
                // assertion checks against getCurrentItem.
                drag("viewpager", -300, 0);
            }
            assertEquals(i, pager.getCurrentItem());
            // Every page must show today's date in MM/dd form, so each page stands for a lesson of
            // today; find fails the test when the text is absent.
            phone.find(new SimpleDateFormat("MM/dd").format(Calendar.getInstance().getTime()));
            // Address and map only for a lesson at the student's home.
            boolean home = shown("上门授课");
            assertEquals(home, shown("人民大道120号"));
            assertEquals(home, shown("map"));
            // With |= a kind stays true once any page has shown it.
            offline |= home;
            online |= !home;
        }
        assertTrue(offline && online);
        assertFalse(shown("empty_view"));

        // The screen text is taken before the tap so the lesson passed to the detail screen can be
        // checked against what the page displayed.
        String page = phone.screen();
        phone.tap("main_layout");
        assertTrue(phone.top() instanceof LessonDetailActivity);
        LessonModel lesson = (LessonModel) phone.top().getIntent().getSerializableExtra("lesson");
        assertTrue(page.contains(lesson.getCustName()) && page.contains(lesson.getLessonTime()));
        // Request params are strings, so the numeric id from the serialized LessonModel is
        // compared as its decimal form.
        assertEquals(String.valueOf(lesson.getLessonId()), last(DETAIL).params.get("lessonId"));
    }

    @Test
    public void courseTabListsBothStatesInTheDefaultRangeAndOpensARow() {
        loginAsTeacher().tap("取消").tap("课表");
        // No filter yet: today to 30 days on.
        assertRange(last(PROCESSING), day(0), day(30));
        // The first load asks for page 0.
        assertEquals("0", last(PROCESSING).params.get("pageId"));
        // The label stays empty while no filter is chosen, although a default range is still sent.
        assertEquals("", text("time_text"));

        phone.tap("在线教学");
        assertTrue(phone.top() instanceof LessonDetailActivity);
        assertEquals("321", last(DETAIL).params.get("lessonId"));
        phone.back();

        // The finished list is fetched only when its tab is first opened.
        assertNull(last(COMPLETED));
        phone.tap("tab_2");
        assertRange(last(COMPLETED), day(0), day(30));
        // Lesson 311 of today waits for its evaluation; nothing open is listed here.
        phone.find("1/10");
        assertFalse(shown("在线教学"));
    }

    @Test
    public void listLoadsMorePagesOnlyWhileMoreRemainAndANewRangeStartsOver() {
        loginAsTeacher().tap("取消").tap("课表");
        RecyclerView list = ((CommonRefreshLayout) phone.find("refresh")).getRecycleView();
        // The first page holds 10 rows; the bounds below rest on that page size.
        assertEquals(10, list.getAdapter().getItemCount());
        // Drags up until a request for page 1 appears, capped at ten drags so a list that never
        // loads more cannot loop forever.
        for (int i = 0; i < 10 && pages(PROCESSING, "1") == 0; i++) {
            drag("refresh", 0, -300);
        }
        int all = list.getAdapter().getItemCount();
        // Between 11 and 19 rows means page 1 came back short, which marks it as the last page.
        assertTrue(all > 10 && all < 20);
        // The last page came: scrolling on asks for no more.
        for (int i = 0; i < 3; i++) {
            drag("refresh", 0, -300);
        }
        // No page-2 request and an unchanged row count show that loading stopped.
        assertEquals(0, pages(PROCESSING, "2"));
        assertEquals(all, list.getAdapter().getItemCount());

        // A new range starts over from the first page, in place of the rows, and pages on again.
        phone.tap("time_filter").tap("day_30").tap("sure");
        // Two page-0 requests, the first load and the one for the new range, show that paging
        // started over.
        assertEquals(2, pages(PROCESSING, "0"));
        // One page-1 request is already counted from the first range, so this waits for a second
        // one.
        for (int i = 0; i < 10 && pages(PROCESSING, "1") == 1; i++) {
            drag("refresh", 0, -300);
        }
        assertEquals(2, pages(PROCESSING, "1"));
        // The new rows replace the old ones rather than being appended; the 30-day choice brings
        // back the same total as the default range.
        assertEquals(all, list.getAdapter().getItemCount());
    }

    @Test
    public void rowOfALeaveBothSidesAgreedDoesNotOpen() {
        loginAsTeacher().tap("取消").tap("课表");
        // Scrolls in smaller steps until the sixth lesson's row appears, at most ten drags.
        for (int i = 0; i < 10 && !shown("第6节课"); i++) {
            drag("refresh", 0, -200);
        }
        // Agreeing to the leave from its row posts agreeleave for lesson 306 and keeps the user on
        // the main screen.
        phone.tap("第6节课").tap("agree_leave");
        assertEquals("306", last("qt/staff/package/lesson/agreeleave").params.get("lessonId"));
        assertTrue(phone.top() instanceof MainActivity);

        phone.tap("tab_2");
        // Detail requests of any page are counted before the tap; the same count after it shows
        // the row in the finished tab opened nothing.
        int details = pages(DETAIL, null);
        phone.tap("第6节课");
        assertTrue(phone.top() instanceof MainActivity);
        assertEquals(details, pages(DETAIL, null));
    }

    @Test
    public void timeFilterSetsTheRangeAndLabelOfBothLists() {
        loginAsTeacher().tap("取消").tap("课表").tap("tab_2").tap("time_filter");
        // Before any choice the filter screen preselects the today option.
        assertTrue(phone.find("day_today").isSelected());
        phone.tap("day_7").tap("sure");
        assertRange(last(PROCESSING), day(0), day(7));
        assertRange(last(COMPLETED), day(0), day(7));
        // The label joins the two bounds with a tilde, the same form assertRange compares.
        assertEquals(day(0) + "~" + day(7), text("time_text"));

        // The screen opens on the current choice; one bound picked stands for both.
        phone.tap("time_filter");
        assertTrue(phone.find("day_7").isSelected());
        // Picking only a start date clears the preset option; with no end chosen, that date is
        // sent as both bounds.
        phone.tap("date_from").tap("next_month").tap("1").tap("sure");
        assertFalse(phone.find("day_7").isSelected());
        // Rebuilds the tapped date, day 1 of next month; setting the day after adding the month
        // avoids any month-end overflow.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        String first = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        phone.tap("sure");
        assertRange(last(PROCESSING), first, first);
        assertRange(last(COMPLETED), first, first);
        // A one-day range is labelled by its single date, not by first~first.
        assertEquals(first, text("time_text"));

        // Reset, and the back key submits: no range, so the default one.
        phone.tap("time_filter").tap("reset").back();
        assertRange(last(COMPLETED), day(0), day(30));
        assertEquals("", text("time_text"));
    }

    private void assertRange(SchoolServer.Request r, String from, String to) {
        // Both bounds are joined into one string so a failure shows the whole range that was sent.
        assertEquals(from + "~" + to, r.params.get("dateFrom") + "~" + r.params.get("dateTo"));
    }

    /** Today plus N days, as the lists send dates. */
    private static String day(int n) {
        Calendar c = Calendar.getInstance();
        // Calendar.add on DATE rolls over month and year ends; from the 15th of a 30-day month,
        // day(30) lands on the 15th of the next month.
        c.add(Calendar.DATE, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private String text(String target) {
        return ((TextView) phone.find(target)).getText().toString();
    }

    /** How many requests on PATH asked for page PAGE (any, if null). */
    private int pages(String path, String page) {
        int n = 0;
        for (SchoolServer.Request r : server.requests()) {
            // Counts a request when its path matches exactly and, if a page is given, its pageId
            // equals it; a request with no pageId is counted only when page is null.
            n += r.path.equals(path) && (page == null || page.equals(r.params.get("pageId"))) ? 1 : 0;
        }
        return n;
    }

    /** A finger moved by (DX, DY) from the middle of TARGET. */
    private void drag(String target, int dx, int dy) {
        View view = phone.find(target);
        // Starts at the view's centre in its own coordinates; for a 1080 px wide pager, dx -300
        // drags from x 540 to 240.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        phone.drag(target, x, y, x + dx, y + dy);
    }
}
