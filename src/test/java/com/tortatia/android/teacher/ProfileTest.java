/*
 * Tests the 我的 tab and the screens opened from it: the user header and counts, the share code
 * dialog, avatar and nickname edits, password reset by SMS code, the about page, rating feedback
 * and the two performance lists. Most tests start from me. Absence is tested by catching the
 * IllegalArgumentException that phone.find throws when nothing matches. Shares are taken one at a
 * time from the phone.outside() list by shared. filterFromLastMonth drives the date filter and
 * returns the date it picked, so a test can compare it with the request and the title.
 */
package com.tortatia.android.teacher;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.login.LoginActivity;
import com.tortatia.android.teacher.activity.profile.EditPasswordActivity;
import com.tortatia.android.teacher.activity.setting.EditNickNameActivity;
import com.tortatia.android.teacher.activity.setting.EditProfileActivity;
import com.tortatia.android.teacher.browser.WebViewActivity;
import com.tortatia.android.teacher.host.DeviceGallery;
import com.tortatia.android.teacher.host.Phone;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J50-J58: the 我的 tab, the share code, the profile, the password, about, feedback and performance. */
public class ProfileTest extends AppTest {

    /** Logs in as the teacher, closes the version dialog and opens the 我的 tab. */
    private Phone me() {
        return loginAsTeacher().tap("取消").tap("我的");
    }

    /** The first text of a view group: a tile's count, a row's first line. */
    private String first(String target) {
        // Child 0 is cast to TextView, so a group whose first child is another view type throws
        // ClassCastException.
        return ((TextView) ((ViewGroup) phone.find(target)).getChildAt(0)).getText().toString();
    }

    private static String day(Date date) {
        // The same yyyy-MM-dd form the performance requests use for their dates.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Test
    public void meTabShowsTheUserAndTheStaffInfo() {
        me();
        phone.find("林老师");
        phone.find("13800000000");
        phone.find("4.5分");
        // The bar holds the same 4.5 as the text, compared exactly.
        assertEquals(4.5f, ((RatingBar) phone.find("rating_bar")).getRating(), 0);
        // Counts come from the server's state: held lessons, students, packages, messages.
        assertEquals("5", first("lesson"));
        assertEquals("4", first("student"));
        assertEquals("5", first("sale"));
        assertEquals("4", ((TextView) phone.find("message/1")).getText().toString());
        phone.find("feedback");
        phone.find("video");
    }

    @Test
    public void anotherUserTypeSeesNoFeedbackOrVideo() {
        // An account of another user type: the header shows its own name, and the feedback and
        // video rows must be absent.
        login("13900000000", "654321").tap("取消");
        phone.find("周顾问");
        for (String row : new String[]{"feedback", "video"}) {
            try {
                phone.find(row);
                throw new AssertionError(row + " shown to a non-teacher");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void shareCodeDialogSharesThePageToWeChat() {
        me().tap("share_code");
        phone.find("T1001");
        phone.find("扫码预约林老师的试听课");
        // Title and code picture address that every share carries, after the target's label.
        String page = " 林老师的音乐课堂 http://localhost:18080/files/qr1.png";
        // Each tap must yield exactly one item, which shared removes so the next tap starts from
        // an empty list.
        assertEquals("WeChat 朋友圈:" + page, shared("timeline"));
        assertEquals("WeChat 微信:" + page, shared("wechat"));
        assertEquals("WeChat 朋友圈:" + page, shared("qq"));
        // A tap on the background closes it.
        phone.tap("扫码预约林老师的试听课");
        try {
            phone.find("T1001");
            throw new AssertionError("share dialog still open");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void avatarIsCroppedUploadedAndShownAfterRestart() throws Exception {
        // Any decodable PNG in the gallery will do; the picker selects it by its file name.
        File png = File.createTempFile("avatar", ".png");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DeviceGallery.add(png);
        me().tap("head_pic_layout");
        // The profile header shows the mobile with its middle digits masked.
        phone.find("138****000");
        phone.tap("head_pic").tap(png.getName()).tap("picker_ok");
        assertTrue(phone.top() instanceof EditProfileActivity);
        SchoolServer.Request upload = last("qt/staff/headpic/save");
        // The crop_ prefix shows that the cropped output is uploaded, not the gallery file.
        assertTrue(upload.params.get("images").startsWith("crop_"));
        // The stored login now names the uploaded picture: the next start shows it.
        int before = server.requests().size();
        // close then start relaunches the app, and waitFor 2500 lets the first screens load before
        // the dialog is dismissed.
        phone.close().start().waitFor(2500).tap("取消").tap("我的");
        boolean shown = false;
        for (SchoolServer.Request r : server.requests().subList(before, server.requests().size())) {
            // Any request matching files/u followed by digits and .jpg counts as the uploaded
            // avatar being loaded.
            shown |= r.path.matches("files/u\\d+\\.jpg");
        }
        assertTrue(shown);
    }

    @Test
    public void nicknameIsSavedAndShownOnReturn() {
        me().tap("head_pic_layout").tap("nick_name");
        assertEquals("林老师", ((TextView) phone.find("nick_name")).getText().toString());
        phone.type("nick_name", "林小琴").tap("保存");
        assertEquals("林小琴", last("qt/staff/name/update").params.get("userName"));
        assertEquals("保存成功", phone.newToast());
        assertTrue(phone.top() instanceof EditProfileActivity);
        // The profile screen shows the new name as soon as the editor closes.
        assertEquals("林小琴", ((TextView) phone.find("text")).getText().toString());
    }

    @Test
    public void nicknameRefusedByTheServerIsNotKept() {
        me().tap("head_pic_layout").tap("nick_name").newToast();
        // The server forgets the session: the save is refused.
        server.reset();
        phone.type("nick_name", "林小琴").tap("保存");
        assertEquals("请先登录", phone.newToast());
        // The editor stays open; after back the profile still shows the old name.
        assertTrue(phone.top() instanceof EditNickNameActivity);
        phone.back();
        assertEquals("林老师", ((TextView) phone.find("text")).getText().toString());
    }

    @Test
    public void passwordIsResetWithTheSmsCode() {
        me().tap("settings").tap("password");
        phone.type("mobile", TEACHER_MOBILE).tap("get_verify_code_btn").newToast();
        // verifyType 1 is sent for this reset; the toast was drained just before.
        assertEquals("1", last("staff/verifycode/get").params.get("verifyType"));
        String code = server.smsCode(TEACHER_MOBILE);
        // Picks a code sure to differ from the real one: 111111 if it is 000000, otherwise 000000.
        phone.type("verify_code", code.equals("000000") ? "111111" : "000000").type("password", "abc789").tap("reset");
        assertEquals("验证码错误", phone.newToast());
        assertTrue(phone.top() instanceof EditPasswordActivity);

        phone.type("verify_code", code).tap("reset");
        SchoolServer.Request reset = last("qt/staff/resetPwd");
        assertEquals(TEACHER_MOBILE, reset.params.get("mobile"));
        assertEquals("abc789", reset.params.get("resetPwd"));
        assertEquals("修改成功", phone.newToast());
        // A successful reset closes the password screen.
        assertFalse(phone.top() instanceof EditPasswordActivity);

        // The old password no longer opens the app; the new one does.
        phone.tap("logout").tap("确定").type("mobile", TEACHER_MOBILE).type("password", TEACHER_PASSWORD).tap("login");
        assertEquals("账号或密码错误", phone.newToast());
        phone.type("password", "abc789").tap("login");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void passwordScreenChecksEachFieldAndCountsDown() {
        me().tap("settings").tap("password").newToast();
        // With every field empty, both buttons report the missing mobile first; the reset then
        // asks for the code and then the password, each check stopping the request.
        phone.tap("get_verify_code_btn");
        assertEquals("请输入手机号", phone.newToast());
        phone.tap("reset");
        assertEquals("请输入手机号", phone.newToast());
        phone.type("mobile", TEACHER_MOBILE).tap("reset");
        assertEquals("请输入验证码", phone.newToast());
        phone.type("verify_code", "123456").tap("reset");
        assertEquals("请输入密码", phone.newToast());
        // None of the refused taps reached the server.
        assertNull(last("staff/verifycode/get"));
        assertNull(last("qt/staff/resetPwd"));

        // A mobile the server does not know gets no code and no countdown.
        phone.type("mobile", "13100000000").tap("get_verify_code_btn");
        assertEquals("该手机号未注册", phone.newToast());
        // An unknown mobile leaves the button enabled, so no countdown started.
        assertTrue(phone.find("get_verify_code_btn").isEnabled());

        phone.type("mobile", TEACHER_MOBILE).tap("get_verify_code_btn");
        TextView button = (TextView) phone.find("get_verify_code_btn");
        assertFalse(button.isEnabled());
        // Right after the tap the label reads 60 or 59 seconds, depending on whether a tick has
        // passed.
        assertTrue(button.getText().toString(), button.getText().toString().matches("(59|60)秒后重新获取"));
        // The count is kept when the screen is left: it goes on from there when it is opened again.
        phone.back().waitFor(10000).tap("password");
        button = (TextView) phone.find("get_verify_code_btn");
        assertFalse(button.isEnabled());
        // Ten seconds on the phone's clock after leaving, the kept count has reached the fifties.
        assertTrue(button.getText().toString(), button.getText().toString().matches("5\\d秒后重新获取"));
        // Another minute makes 70 seconds in total, past the 60-second count, so the button
        // resets.
        phone.waitFor(60000);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void aboutOpensItsPage() {
        me().tap("settings").tap("about");
        assertTrue(phone.top() instanceof WebViewActivity);
        // Reads the URL the web view shadow last loaded, not what the page shows.
        assertEquals("http://www.app-site.example/app/about",
                shadowOf((WebView) phone.top().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void feedbackListsEveryRatingWithStarsAndTags() {
        me().tap("feedback");
        assertEquals("0", last("qt/staff/info/comment/list").params.get("pageId"));
        // 耐心 appears on two ratings; the second one is looked up as 耐心#2.
        for (String tag : new String[]{"准时", "耐心", "专业", "讲解清楚", "有趣", "耐心#2"}) {
            phone.find(tag);
        }
        // In each floor row the rating bar is child 1 of the label's parent.
        ViewGroup first = (ViewGroup) phone.find("0楼").getParent();
        assertEquals(5f, ((RatingBar) first.getChildAt(1)).getRating(), 0);
        ViewGroup second = (ViewGroup) phone.find("1楼").getParent();
        assertEquals(4.5f, ((RatingBar) second.getChildAt(1)).getRating(), 0);
    }

    /** Opens the filter and picks the first of last month as the start; the end stays today. */
    /** What reaches WeChat from a tap on BUTTON: the app sends it from a thread of its own. */
    private String shared(String button) {
        phone.tap(button);
        // Waits up to 50 × 100 ms for the share, which another thread delivers.
        for (int i = 0; i < 50 && phone.outside().isEmpty(); i++) {
            phone.waitFor(100);
        }
        assertEquals(1, phone.outside().size());
        return phone.outside().remove(0);
    }

    private Date filterFromLastMonth() {
        // right_view opens the filter; the first sure confirms the date picker and the second the
        // filter itself.
        phone.tap("right_view").tap("date_from").tap("prev_month").tap("1").tap("sure").tap("sure");
        // Rebuilds the tapped date, the first day of the previous month, for the caller to
        // compare.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    @Test
    public void lessonPerformanceStartsAtTheFirstPageAndFilters() {
        String today = day(new Date());
        me().tap("lesson");
        SchoolServer.Request r = last("qt/staff/info/lessonDetail/list");
        // Before any filter the list asks for today only, starting at page 0.
        assertEquals("0", r.params.get("pageId"));
        assertEquals(today, r.params.get("startDate"));
        assertEquals(today, r.params.get("endDate"));

        String from = day(filterFromLastMonth());
        r = last("qt/staff/info/lessonDetail/list");
        // A new filter starts again at page 0, and the end stays today.
        assertEquals("0", r.params.get("pageId"));
        assertEquals(from, r.params.get("startDate"));
        assertEquals(today, r.params.get("endDate"));
        // The title appends the range after two spaces, in the same from~to form.
        assertEquals("课时业绩  " + from + "~" + today, ((TextView) phone.find("title")).getText().toString());
        phone.find("王小明 钢琴启蒙 第1课");
        phone.find("+10");
    }

    @Test
    public void newStudentPerformanceStartsAtTheFirstPageAndFilters() {
        me().tap("student");
        assertEquals("0", last("qt/staff/info/newStudentDetail/list").params.get("pageId"));
        String from = day(filterFromLastMonth());
        SchoolServer.Request r = last("qt/staff/info/newStudentDetail/list");
        assertEquals("0", r.params.get("pageId"));
        assertEquals(from, r.params.get("startDate"));
        // Like the lesson list, the title carries the picked start and today.
        assertEquals("新生业绩  " + from + "~" + day(new Date()), ((TextView) phone.find("title")).getText().toString());
        phone.find("新生 王小明 钢琴启蒙12课时");
        phone.find("+20");
    }
}
