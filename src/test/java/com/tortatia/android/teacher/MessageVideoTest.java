/*
 * Tests the messages screen, push notifications opened from outside, and the video list and upload
 * form, each starting from a teacher login. Checks pair a screen change, read with phone.top(),
 * with the request the SchoolServer recorded. assertNoView relies on phone.find throwing
 * IllegalArgumentException when nothing matches.
 */
package com.tortatia.android.teacher;

import android.graphics.Bitmap;

import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.activity.profile.MessageActivity;
import com.tortatia.android.teacher.browser.WebViewActivity;
import com.tortatia.android.teacher.host.DeviceGallery;
import com.zero.commonLibrary.activity.VideoPlayerActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J59-J65: messages, opened push notifications and videos. */
public class MessageVideoTest extends AppTest {

    private void openMessages() {
        // Login, then close the first dialog, then the 我的 tab's message row.
        loginAsTeacher().tap("取消").tap("我的").tap("message");
    }

    @Test
    public void messagesListAndALinkOpensItsLesson() {
        openMessages();
        assertTrue(phone.top() instanceof MessageActivity);
        // The list opens at page 0.
        assertEquals("0", last("qt/staff/info/msg/list").params.get("pageId"));
        phone.find("本周课表已更新");
        // A link to no lesson opens nothing.
        phone.tap("新学期课表已发布");
        assertTrue(phone.top() instanceof MessageActivity);
        phone.tap("顾问为王小明第5课提出了新的上课时间，请确认");
        // A message tied to lesson 305 opens that lesson's detail and requests it.
        assertTrue(phone.top() instanceof LessonDetailActivity);
        assertEquals("305", last("qt/staff/package/lesson/detail").params.get("lessonId"));
    }

    @Test
    public void holdDeletesOneAndClearEmptiesTheList() {
        openMessages();
        // A one-second hold opens the delete dialog; confirming deletes message 3.
        phone.hold("本周课表已更新", 1000).tap("确定");
        assertEquals("3", last("qt/staff/info/msg/del").params.get("msgId"));
        assertNoView("本周课表已更新");

        phone.tap("清空").tap("确定");
        // Clearing sends msgId 0 and removes every row.
        assertEquals("0", last("qt/staff/msg/clean").params.get("msgId"));
        assertNoView("王小明申请了第6课的请假");
        // Drains the toast of the clear so the next newToast reads only the one from the second
        // tap.
        phone.newToast();
        phone.tap("清空");
        assertEquals("已经没有消息！", phone.newToast());
    }

    @Test
    public void pushesAreRoutedByTheirUrl() {
        loginAsTeacher().tap("取消");
        // A scheme link carrying an id opens that lesson; an http link opens the web view; the
        // home host returns to the main screen.
        phone.push("{\"url\":\"qintongstaff://lessondetail?id=306\"}");
        assertTrue(phone.top() instanceof LessonDetailActivity);
        assertEquals("306", last("qt/staff/package/lesson/detail").params.get("lessonId"));
        phone.push("{\"url\":\"http://www.app-site.example/app/about\"}");
        assertTrue(phone.top() instanceof WebViewActivity);
        phone.push("{\"url\":\"qintongstaff://home\"}");
        assertTrue(phone.top() instanceof MainActivity);
        // Stack depth before the two pushes that must start nothing, one with no url and one whose
        // host has no screen.
        int screens = phone.depth();
        phone.push("{\"title\":\"no url\"}");
        assertEquals(screens, phone.depth());
        // A host with no screen starts nothing.
        phone.push("{\"url\":\"qintongstaff://video\"}");
        assertEquals(screens, phone.depth());
        // Nothing is handed to other apps either.
        assertTrue(phone.outside().isEmpty());
    }

    @Test
    public void videosPlayByLinkOrInThePlayer() {
        loginAsTeacher().tap("取消").tap("我的").tap("video");
        // The newest first: the uploaded video, then the one added by link.
        phone.tap("play#1");
        assertTrue(phone.top() instanceof VideoPlayerActivity);
        phone.back().tap("play#2");
        assertTrue(phone.top() instanceof WebViewActivity);
    }

    @Test
    public void uploadingAVideoChecksEachFieldThenSendsTitleAndLink() throws Exception {
        // The settings video entry raises a toast first, drained here so the checks below read
        // only their own.
        loginAsTeacher().tap("取消").tap("我的").tap("settings").tap("video").newToast();
        phone.tap("upload");
        assertEquals("请先上传封面", phone.newToast());

        File picture = File.createTempFile("cover", ".png");
        // A 730×400 PNG placed in the gallery serves as the cover.
        Bitmap bitmap = Bitmap.createBitmap(730, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DeviceGallery.add(picture);
        // Fields are checked in the order cover, title, link, and each upload tap reports only the
        // first one missing.
        phone.tap("cover").tap("picker_image").tap("picker_ok").tap("upload");
        assertEquals("请先输入标题", phone.newToast());
        phone.type("name", "练习曲").tap("upload");
        assertEquals("请先输入链接", phone.newToast());
        phone.type("link", "https://video.example.com/etude").tap("upload");
        assertEquals("上传成功", phone.newToast());
        assertEquals("练习曲", last("qt/staff/info/add/video").params.get("name"));
        // The link is sent under the videoKey param.
        assertEquals("https://video.example.com/etude", last("qt/staff/info/add/video").params.get("videoKey"));

        // Back in the video list, the new title is shown.
        phone.back().tap("video");
        phone.find("练习曲");
    }

    private void assertNoView(String text) {
        try {
            phone.find(text);
            // Reaching this line means find matched, so the text is still on screen.
            throw new AssertionError(text + " is still shown");
        } catch (IllegalArgumentException expected) {
        }
    }
}
