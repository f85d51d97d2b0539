package com.tortatia.android.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tortatia.android.teacher.activity.SearchLocationAmapActivity;
import com.tortatia.android.teacher.activity.setting.CheckInActivity;
import com.zero.commonLibrary.view.loadmore.CommonRefreshLayout;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J47-J49: check in at a place, pick the place on the map, and the check-in history. */
public class CheckInTest extends AppTest {
    private static final String CHECK_IN = "qt/staff/checkin", LIST = "qt/staff/checkin/list";
    // Beside 上海音乐厅 of the server's places.
    private static final double LAT = 31.2287, LNG = 121.4785;

    /** The maps' own threads would go on drawing into the next test: their screens end here. */
    @After
    public void closeApp() {
        phone.close();
    }

    @Test
    public void checkInAtTheLocatedPlaceGrowsTodaysList() {
        phone.location(LAT, LNG);
        loginAsTeacher().tap("取消").tap("我的").tap("check_in");
        assertEquals(day(0, "yyyy.MM.dd"), text("sign_date"));
        assertEquals("上海音乐厅", text("address"));
        assertEquals("上海市上海市黄浦区延安东路523号", text("pos_place"));
        assertEquals("今日你还没有签到", text("no_check_in"));

        phone.newToast();
        phone.tap("check_in");
        assertEquals("签到成功", phone.newToast());
        // The region comes from the fix; the address is the fix's address after the region.
        Map<String, String> sent = last(CHECK_IN).params;
        assertEquals("上海市|上海市|黄浦区|延安东路523号|上海音乐厅|31.2287|121.4785|200|220",
                String.join("|", sent.get("provinceStr"), sent.get("cityStr"), sent.get("districtStr"),
                        sent.get("address"), sent.get("posPlace"), sent.get("pos_x"), sent.get("pos_y"),
                        sent.get("posPicHeight"), sent.get("posPicWidth")));
        assertEquals("1", text("sign_list_count"));
        assertEquals("", text("no_check_in"));
        phone.find("上海音乐厅#2");
    }

    @Test
    public void pickAPlaceOnTheMapThenCheckInThere() {
        phone.location(LAT, LNG);
        loginAsTeacher().tap("取消").tap("我的").tap("check_in");
        phone.drag("sign_map", 200, 100, 200, 100);
        assertTrue(phone.top() instanceof SearchLocationAmapActivity);
        // The current position's address, after the region.
        assertEquals("延安东路523号", text("search"));

        // The address's tips cover the map until the search is cleared; then a tap on the map.
        phone.tap("close").drag("map", 200, 200, 200, 200);
        assertNotEquals(String.valueOf(LAT), last("stub/places/regeo").params.get("lat"));
        assertEquals("人民大道120号", text("search"));

        phone.type("search", "静安").tap("静安寺");
        assertEquals("静安寺", text("search"));
        phone.tap("确定");
        assertTrue(phone.top() instanceof CheckInActivity);
        assertEquals("静安寺", text("address"));
        assertEquals("上海市上海市黄浦区南京西路1686号", text("pos_place"));

        phone.tap("check_in");
        Map<String, String> sent = last(CHECK_IN).params;
        assertEquals("静安寺|南京西路1686号|31.2237", sent.get("posPlace") + "|" + sent.get("address") + "|" + sent.get("pos_x"));
        // The map's screenshot goes with it.
        assertTrue(sent.get("posPicKey"), new File(sent.get("posPicKey")).isFile());
    }

    @Test
    public void withoutAFixTheButtonWaitsForAPickedPlace() {
        loginAsTeacher().tap("取消").tap("我的").tap("check_in");
        assertEquals("", text("address"));
        phone.tap("check_in");
        assertNull(last(CHECK_IN));

        phone.tap("select_address").type("search", "静安").tap("静安寺").tap("确定");
        assertEquals("静安寺", text("address"));
        phone.tap("check_in");
        assertEquals("静安寺", last(CHECK_IN).params.get("posPlace"));
        // No fix, no region.
        assertNull(last(CHECK_IN).params.get("provinceStr"));
    }

    @Test
    public void withoutTheNetworkThePickerOpensWithNoAddress() {
        phone.location(LAT, LNG);
        loginAsTeacher().tap("取消").tap("我的").tap("check_in");
        // The network is gone: the current position's address does not come.
        server.stop();
        phone.tap("select_address");
        assertTrue(phone.top() instanceof SearchLocationAmapActivity);
        assertEquals("", text("search"));
    }

    @Test
    public void historyIsGroupedByDayRefreshedAndLoadedOn() {
        loginAsTeacher().tap("取消").tap("我的").tap("sign_in");
        assertEquals("0", last(LIST).params.get("pageId"));
        // The first record of a day carries the day; the next of the same day none.
        assertEquals(day(-1, "dd M月"), header("人民广场"));
        assertEquals(day(-2, "dd M月"), header("徐家汇"));
        assertNull(header("中山公园"));
        assertEquals(day(-3, "dd M月"), header("上海音乐厅"));
        assertEquals(10, rows());

        phone.drag("check_in_records", 200, 100, 200, 700);
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals(LIST)).count());
        assertEquals("0", last(LIST).params.get("pageId"));
        assertEquals(10, rows());

        phone.drag("check_in_records", 200, 1000, 200, 200);
        phone.drag("check_in_records", 200, 1000, 200, 200);
        assertEquals("1", last(LIST).params.get("pageId"));
        assertEquals(11, rows());
        assertEquals(day(-9, "dd M月"), header("鲁迅公园"));
    }

    private String text(String target) {
        return ((TextView) phone.find(target)).getText().toString();
    }

    private static String day(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    /** The day header above the history row of PLACE ("dd M月"), or null. */
    private String header(String place) {
        View row = phone.find(place);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row.findViewById(R.id.item_title).getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((TextView) row.findViewById(R.id.day)).getText() + " " + ((TextView) row.findViewById(R.id.month)).getText();
    }

    private int rows() {
        return ((CommonRefreshLayout) phone.find("check_in_records")).getRecycleView().getAdapter().getItemCount();
    }
}
