/*
 * Checks the live lesson rooms end to end: entering from a lesson's detail, the IM messages the
 * teacher sends, how the room reacts to the student's messages, the score viewer with its drawn
 * strokes, and the package's score pictures. Outgoing messages are read back from the server's
 * stub/im/send requests by sent, which polls because the app sends them off the main thread.
 * Incoming ones are injected with phone.im as JSON objects with a numeric type and a string
 * content. Drawing is measured by counting the paths the score view paints onto a Robolectric
 * shadow canvas. Gallery files are sparse files of an exact byte length, so size limits can be
 * tested without real images.
 */
package com.tortatia.android.teacher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.lesson.LivePracticeActivity;
import com.tortatia.android.teacher.activity.lesson.LiveplayActivity;
import com.tortatia.android.teacher.activity.lesson.PhotoBrowserActivity;
import com.tortatia.android.teacher.host.DeviceGallery;
import com.tortatia.android.teacher.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import stubserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J26-J34: the live lesson rooms (video, chat, music score and drawing) and the package's score pictures. */
public class LiveRoomTest extends AppTest {
    // The students of lessons 312 (practice, method 2) and 321 (live teaching, method 3).
    private static final String LI = "user_102", CHEN = "user_104";
    /**
     * Address of a score picture served by the SchoolServer; the teacher sends this same string as
     * the content of a type-10 message when opening it.
     */
    private static final String SCORE = "http://localhost:18080/files/score1.png";

    /**
     * A fresh folder for each test holds the files made by file; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void liveRoomLoadsAndFollowsTheStudent() {
        enterRoom("陈乐乐");
        assertTrue(phone.top() instanceof LiveplayActivity);
        assertEquals("321", last("qt/staff/liveplay/init").params.get("lessonId"));
        // Entering sends an empty type-5 message to the student of lesson 321.
        assertEquals("", sent(5, CHEN));
        phone.find("乐理一级");
        assertFalse(shown("leave_bg"));

        // A type-4 message from the student shows the leave overlay and hides the video; type 2
        // reverses both.
        phone.im("{\"type\":4,\"content\":\"\"}").find("学员 陈乐乐 退出房间");
        assertTrue(shown("leave_bg"));
        assertFalse(shown("video_view"));
        phone.im("{\"type\":2,\"content\":\"\"}").find("学员 陈乐乐 进入房间");
        assertTrue(shown("video_view"));
        assertFalse(shown("leave_bg"));
    }

    @Test
    public void chatSendsAndShowsBothSides() {
        enterRoom("李思思").tap("message");
        // The send button stays enabled with an empty field; an empty send is refused with a toast
        // instead.
        assertTrue(phone.find("send").isEnabled());
        phone.tap("send");
        assertEquals("请输入消息内容!", phone.newToast());
        phone.find("send_content");

        phone.type("send_content", "请打开曲谱").tap("send");
        // Typed text goes out unchanged as the content of a type-1 message.
        assertEquals("请打开曲谱", sent(1, LI));
        // In the list and floating over the video.
        phone.settle().find("林老师:请打开曲谱#2");
        // Text that is not such a message is passed over, and the one after it still shows.
        server.im("你好");
        server.im("");
        phone.im("{\"type\":1,\"content\":\"好的\"}").find("李思思:好的#2");
    }

    @Test
    public void smallWindowHidesAndShowsAndThePanelFolds() {
        enterRoom("陈乐乐").tap("switch_camera").tap("hide");
        // switch_camera then hide removes the small window; show brings it back and hides itself.
        assertFalse(shown("small_video_view"));
        phone.tap("show");
        assertTrue(shown("small_video_view"));
        assertFalse(shown("show"));

        View panel = phone.find("msg_panel");
        // The folded height is not fixed, so the open height is the reference: folding must shrink
        // the panel and unfolding must bring back more than half of it.
        int open = panel.getHeight();
        phone.tap("msg_toggle");
        assertTrue(panel.getHeight() < open);
        // The toggle icon turns to 180 degrees when folded and back to 0 when open, within 0.1.
        assertEquals(180f, phone.find("msg_toggle").getRotation(), 0.1f);
        phone.tap("msg_toggle");
        assertTrue(panel.getHeight() > open / 2);
        assertEquals(0f, phone.find("msg_toggle").getRotation(), 0.1f);

        // Dragged past the top left, the window stays on the screen, below the top bar.
        phone.drag("small_video_view", 20, 20, -1500, -1500);
        View window = phone.find("push_view_container");
        // The window is clamped to x 0 and to a y equal to the top bar's height, so a drag far
        // past the corner leaves it just under the bar.
        assertEquals(0f, window.getX(), 0f);
        assertEquals(phone.find("room_top_bar").getHeight(), window.getY(), 0f);
    }

    @Test
    public void leavingEndsThePushAndTellsTheStudent() {
        // Cancelling the exit dialog keeps the practice room open and ends no push.
        enterRoom("李思思").tap("liveplay_back").tap("取消");
        assertTrue(phone.top() instanceof LivePracticeActivity);
        assertNull(last("qt/staff/liveplay/push/end"));

        phone.tap("liveplay_back").find("确定退出房间，结束课程？");
        phone.tap("确定");
        // Confirming posts push/end with a roomId, tells the student with an empty type-3 message
        // and returns to the main screen.
        assertNotNull(last("qt/staff/liveplay/push/end").params.get("roomId"));
        assertEquals("", sent(3, LI));
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void roomThatNeverLoadedClosesAtOnce() {
        loginAsTeacher();
        phone.tap("取消").tap("课表").tap("陈乐乐");
        // The network is gone: the room does not load.
        server.stop();
        // With the server stopped the room never loaded, so leaving skips push/end and closes at
        // once.
        phone.tap("开始授课").tap("liveplay_back").tap("确定");
        assertTrue(phone.top() instanceof MainActivity);
        assertNull(last("qt/staff/liveplay/push/end"));
    }

    @Test
    public void scoreOpensOnBothSidesAndCloses() {
        enterRoom("李思思").tap("open_pic");
        assertTrue(phone.top() instanceof PhotoBrowserActivity);
        // Tapping the picture in the browser opens it in the room's score view, hides the open
        // button and sends its address as type 10.
        phone.tap("photo_image");
        assertTrue(shown("music_pic_view"));
        assertFalse(shown("open_pic"));
        assertEquals(SCORE, sent(10, LI));
        phone.tap("music_pic_back");
        // Closing the score sends an empty type-14 message and brings back the open button.
        assertEquals("", sent(14, LI));
        assertTrue(shown("open_pic"));

        // The student opens a score and closes it.
        phone.im("{\"type\":10,\"content\":\"" + SCORE + "\"}");
        assertTrue(shown("music_pic_view"));
        phone.im("{\"type\":14,\"content\":\"\"}");
        assertFalse(shown("music_pic_view"));
    }

    @Test
    public void drawingEraseAndUndoGoBothWays() {
        enterRoom("李思思");
        phone.tap("open_pic").tap("photo_image");
        // Strokes already painted are the baseline, so later counts do not depend on what the view
        // draws before any touch.
        int base = strokes();
        // A finger's path: where it went down, its moves (eight a segment) and where it came up.
        phone.drag("music_pic_view", 10, 10, 40, 30, 80, 60);
        // Down, 8 moves to the second point, 8 to the third, then up: 1 + 8 + 8 + 1 = 18 points in
        // the type-11 pen message.
        assertEquals(18, JsonParser.parseString(sent(11, LI)).getAsJsonArray().size());
        phone.tap("graffiti_erase").drag("music_pic_view", 20, 20, 60, 40);
        // One eraser segment gives 1 + 8 + 1 = 10 points, sent as type 13.
        assertEquals(10, JsonParser.parseString(sent(13, LI)).getAsJsonArray().size());
        // The pen and the eraser each add one painted path.
        assertEquals(base + 2, strokes());
        phone.tap("graffiti_undo");
        // Undo sends an empty type-12 message and removes the last path.
        assertEquals("", sent(12, LI));
        assertEquals(base + 1, strokes());

        // The student's pen, eraser and undo.
        String path = "[{\\\"x\\\":5.0,\\\"y\\\":5.0},{\\\"x\\\":90.0,\\\"y\\\":90.0}]";
        phone.im("{\"type\":11,\"content\":\"" + path + "\"}");
        phone.im("{\"type\":13,\"content\":\"" + path + "\"}");
        // The student's pen and eraser each add a path, and the student's undo removes one.
        assertEquals(base + 3, strokes());
        phone.im("{\"type\":12,\"content\":\"\"}");
        assertEquals(base + 2, strokes());
    }

    @Test
    public void savedDrawingGoesToTheLesson() {
        enterRoom("李思思");
        phone.tap("open_pic").tap("photo_image").drag("music_pic_view", 10, 10, 80, 60).tap("save_graffiti");
        assertEquals("涂鸦已保存", phone.newToast());
        SchoolServer.Request save = last("qt/lesson/graffiti/upload");
        assertEquals("312", save.params.get("lessonId"));
        // Only the graffiti_ prefix of the uploaded name is fixed, so only the prefix is checked.
        assertTrue(save.params.get("images").startsWith("graffiti_"));
    }

    @Test
    public void scorePicturesAreAddedFromTheGalleryAndDeleted() throws IOException {
        // A 3000-byte file, far below the size limit.
        DeviceGallery.add(file("scale.png", 3000));
        enterRoom("李思思").tap("open_pic");
        // Opening the browser loads the pictures of package 202, which holds two; pictures counts
        // one indicator child per picture.
        assertEquals("202", last("qt/lesson/pic/list").params.get("packageId"));
        assertEquals(2, pictures());

        phone.tap("add").tap("scale.png").tap("完成");
        assertEquals("上传乐谱成功~", phone.newToast());
        SchoolServer.Request up = last("qt/lesson/pic/upload");
        assertEquals("202", up.params.get("packageId"));
        assertEquals("scale.png", up.params.get("images"));
        assertEquals(3, pictures());

        phone.tap("del");
        // del removes the picture shown, the one with id 1, and the indicator drops back to two.
        assertEquals("1", last("qt/lesson/pic/del").params.get("musicPicId"));
        assertEquals(2, pictures());
    }

    @Test
    public void anyPictureOver2MBRefusesTheWholeUpload() throws IOException {
        // 2097152 bytes is exactly 2 MB (2 × 1024 × 1024) and passes; one byte more refuses the
        // whole batch, so nothing is uploaded, not even the file that fits.
        DeviceGallery.add(file("fits.jpg", 2097152));
        DeviceGallery.add(file("over.jpg", 2097153));
        enterRoom("李思思").tap("open_pic").tap("add").tap("fits.jpg").tap("over.jpg").tap("完成");
        assertEquals("上传的图片文件有超过2M的，操作失败！", phone.newToast());
        assertNull(last("qt/lesson/pic/upload"));

        // Alone, the file at exactly the limit uploads.
        phone.tap("add").tap("fits.jpg").tap("完成");
        assertEquals("fits.jpg", last("qt/lesson/pic/upload").params.get("images"));
    }

    /** From the start to the room of the student's lesson that begins within minutes (lesson detail → 开始授课). */
    private Phone enterRoom(String student) {
        loginAsTeacher();
        // 取消 closes the dialog shown after login; the student's name picks the row in 课表.
        return phone.tap("取消").tap("课表").tap(student).tap("开始授课");
    }

    /** The content of the last IM message of TYPE that the teacher sent TO; it is sent on a thread of its own. */
    private String sent(int type, String to) {
        // Polls for up to five seconds, every 50 ms of the phone's clock, because the message
        // leaves on another thread.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            String found = null;
            // Each round rescans all sends to the receiver and keeps the last match of the type,
            // so a later message of that type wins over an earlier one.
            for (SchoolServer.Request r : server.requests()) {
                if (r.path.equals("stub/im/send") && to.equals(r.params.get("to"))) {
                    JsonObject m = JsonParser.parseString(r.params.get("text")).getAsJsonObject();
                    if (m.get("type").getAsInt() == type) {
                        found = m.get("content").getAsString();
                    }
                }
            }
            // Returns as soon as a match exists; once the deadline passes, the assertion fails
            // naming the type and receiver.
            if (found != null || System.currentTimeMillis() > end) {
                assertNotNull("no IM message of type " + type + " to " + to, found);
                return found;
            }
            phone.waitFor(50);
        }
    }

    /** Paths the score view draws: its strokes. */
    private int strokes() {
        View view = phone.find("music_pic_view");
        // Draws the view into an off-screen bitmap of its own size; the legacy canvas shadow
        // records each path paint rather than pixels, so the count is the number of paths drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getPathPaintHistoryCount();
    }

    private int pictures() {
        return ((ViewGroup) phone.find("indicate")).getChildCount();
    }

    private File file(String name, long size) throws IOException {
        File f = new File(dir.getRoot(), name);
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength gives the file exactly size bytes without writing them, so size checks see
            // the precise value.
            out.setLength(size);
        }
        return f;
    }
}
