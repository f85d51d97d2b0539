/*
 * Drives the teacher app end to end through AppTest's stub server and phone: each test logs in,
 * walks to a lesson through the student's package, edits its homework, note or voice comment, then
 * checks both the requests the server recorded (found with last) and what the screens show. Most
 * tests reopen the lesson afterwards, so the assertions also cover what the server hands back.
 * Pictures are generated as PNG files in the app's cache directory and added to the device gallery
 * before pick taps through the picker. Voice comments are recorded by holding the mask view for a
 * set time. JUnit runs closeApp before AppTest's own teardown.
 */
package com.tortatia.android.teacher;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatia.android.teacher.activity.lesson.LessonDetailActivity;
import com.tortatia.android.teacher.host.DeviceGallery;
import com.tortatia.android.teacher.host.DeviceAudio;
import com.tortatia.android.teacher.host.Phone;
import com.zero.commonLibrary.activity.PhotosActivity;
import com.zero.commonLibrary.util.RecorderUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import okio.Okio;
import stubserver.SchoolServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J18-J23: homework and teaching notes with pictures, the pictures full-screen, the voice comment. */
public class LessonContentTest extends AppTest {
    /**
     * Paths as the stub server records them; last compares with equals, so each must match
     * exactly, and the delete path is built as AUDIO + "/delete".
     */
    private static final String HOMEWORK = "qt/staff/package/lesson/homework/save";
    private static final String NOTE = "qt/staff/package/lesson/note/save";
    private static final String SIGN = "qt/video/upload/sign";
    private static final String AUDIO = "qt/staff/lesson/comment/audio";

    @Test
    public void homeworkGetsTextAndPicturesThatComeBackOnTheNextOpen() throws Exception {
        lessonUnderWay().tap("edit_homework");
        // The files must be in the gallery before pick opens the picker, which then finds them by
        // file name.
        DeviceGallery.add(picture("scale.png", 40, 30, false));
        DeviceGallery.add(picture("hand.png", 40, 30, false));
        pick("scale.png", "hand.png");
        // Pictures under 2 MB go up under their own names, in the order they were picked.
        assertEquals("scale.png,hand.png", last("pic/multi/upload").params.get("images"));
        phone.type("edit_text", "练习音阶").tap("保存");

        SchoolServer.Request save = last(HOMEWORK);
        assertEquals("302", save.params.get("lessonId"));
        assertEquals("练习音阶", save.params.get("homework"));
        // The keys the upload answered, joined by commas.
        String[] keys = save.params.get("pics").split(",");
        assertEquals(2, keys.length);
        assertTrue(phone.top() instanceof LessonDetailActivity);
        phone.find("练习音阶");
        assertEquals(2, pictures("homework_pics"));

        // Reopening lesson 302 from the package list means the two pictures now come from the
        // saved lesson, not from the edit screen.
        phone.back().tap("第2节课");
        phone.find("练习音阶");
        assertEquals(2, pictures("homework_pics"));
    }

    @Test
    public void noteSwapsItsPictureForAPickedOne() throws Exception {
        completedLesson().tap("edit_note");
        DeviceGallery.add(picture("posture.png", 40, 30, false));
        // The completed lesson's note already holds a picture; del removes it, so the saved pics
        // carry only the new upload.
        phone.tap("del");
        pick("posture.png");
        phone.type("edit_text", "手腕放松").tap("保存");

        SchoolServer.Request save = last(NOTE);
        assertEquals("301", save.params.get("lessonId"));
        assertEquals("手腕放松", save.params.get("teacherNote"));
        // A single key of the server's own form, u followed by digits, not the gallery name
        // posture.png.
        assertTrue(save.params.get("pics").matches("u\\d+\\.png"));
        phone.find("手腕放松");
        assertEquals(1, pictures("note_pics"));

        phone.back().tap("第1节课");
        phone.find("手腕放松");
        assertEquals(1, pictures("note_pics"));
    }

    @Test
    public void removingEveryPictureLeavesNone() {
        // One del tap on lesson 301's homework must leave no pictures, both here and after
        // reopening.
        completedLesson().tap("edit_homework").tap("del").tap("保存");
        assertEquals(0, pictures("homework_pics"));
        phone.back().tap("第1节课");
        phone.find("每天练习C大调音阶10分钟");
        assertEquals(0, pictures("homework_pics"));
    }

    @Test
    public void aTappedPictureOpensFullScreenAtItsPlace() throws Exception {
        completedLesson().tap("edit_homework");
        File scale = picture("scale.png", 40, 30, false);
        DeviceGallery.add(scale);
        pick("scale.png");
        // Lesson 301's homework already holds one picture, so scale.png becomes tile pic#2, the
        // viewer shows 2/2 and the zero-based URL index is 1.
        phone.tap("pic#2");
        assertTrue(phone.top() instanceof PhotosActivity);
        assertEquals("2/2", text("photos_index"));
        // The bytes served back equal the local file, since a picture this small is uploaded
        // unchanged.
        assertArrayEquals(Files.readAllBytes(scale.toPath()), shown(1));

        // The detail screen shows the saved picture where the server serves it.
        phone.back().tap("保存");
        phone.tap("pic#2");
        assertEquals("2/2", text("photos_index"));
        assertArrayEquals(Files.readAllBytes(scale.toPath()), shown(1));
    }

    @Test
    public void onlyPicturesOver2MbAreCompressedBeforeTheUpload() throws Exception {
        lessonUnderWay().tap("edit_homework");
        // A 1000 x 1000 noise PNG barely compresses, so it passes 2,000,000 bytes; the 40 x 30
        // single-colour one stays tiny.
        File big = picture("big.png", 1000, 1000, true);
        assertTrue(big.length() > 2000000);
        DeviceGallery.add(big);
        DeviceGallery.add(picture("small.png", 40, 30, false));
        pick("big.png", "small.png");
        String[] sent = last("pic/multi/upload").params.get("images").split(",");
        // The compressed picture goes up as digits plus .jpg, while small.png keeps its name.
        assertTrue(sent[0], sent[0].matches("\\d+\\.jpg"));
        assertEquals("small.png", sent[1]);
    }

    @Test
    public void heldVoiceCommentIsUploadedAndShownWithItsLength() {
        lessonUnderWay().tap("start_audio_comment");
        assertEquals("按住说话", text("start_audio_comment"));
        // A 2000 ms hold is long enough to be kept, unlike the 1900 ms hold in
        // shortOrCancelledRecordingIsNotSent.
        phone.hold("mask", 2000);

        assertNotNull(last(SIGN));
        SchoolServer.Request upload = last("vod/upload");
        assertTrue(upload.params.get("signature").startsWith("sign"));
        assertTrue(upload.params.get("file").endsWith(".aac"));
        SchoolServer.Request submit = last(AUDIO);
        assertEquals("302", submit.params.get("lessonId"));
        assertTrue(submit.params.get("audioUrl").matches("http://.*/files/u\\d+\\.aac"));
        // The duration is in whole seconds, so a 2000 ms hold gives at least 2, shown on screen as
        // 2" or more.
        int duration = Integer.parseInt(submit.params.get("duration"));
        assertTrue(duration >= 2);
        phone.find(duration + "\"");
        phone.find("delete");

        phone.back().tap("第2节课");
        phone.find(duration + "\"");
    }

    @Test
    public void shortOrCancelledRecordingIsNotSent() {
        // A 1900 ms hold is too short: a toast appears and not even the upload signature is
        // requested.
        lessonUnderWay().tap("start_audio_comment").hold("mask", 1900);
        assertEquals("录音时间太短！", phone.newToast());
        assertNull(last(SIGN));

        phone.tap("start_audio_comment");
        View mask = phone.find("mask");
        touch(mask, MotionEvent.ACTION_DOWN);
        // The finger slides off the button.
        touch(mask, MotionEvent.ACTION_MOVE);
        assertEquals("松开手指，取消录音", text("mic_tip"));
        // Waiting past the 2 s minimum shows that only the slide-off, not a short length, stops
        // this recording.
        phone.waitFor(3000);
        touch(mask, MotionEvent.ACTION_UP);
        assertNull(last(SIGN));
        // After a cancel the button returns to its idle label.
        assertEquals("录制语音点评", text("start_audio_comment"));

        // The next press records afresh.
        phone.tap("start_audio_comment").hold("mask", 2000);
        assertNotNull(last(AUDIO));
    }

    @Test
    public void tappedCommentPlaysOnceUntilItEnds() {
        lessonUnderWay().tap("start_audio_comment").hold("mask", 2000);
        String url = last(AUDIO).params.get("audioUrl");
        phone.tap("audio_comment_content");
        assertTrue(RecorderUtil.getInstance().isPlaying());
        // A tap while it plays is ignored.
        phone.tap("audio_comment_content");
        // DeviceAudio.played records each data source handed to the player, so one entry proves
        // the second tap started nothing.
        assertEquals(1, DeviceAudio.played.size());
        assertEquals(DataSource.toDataSource(url), DeviceAudio.played.get(0));

        // 3000 ms outlasts the roughly 2 s recording, so playback has ended by now.
        phone.waitFor(3000);
        assertFalse(RecorderUtil.getInstance().isPlaying());
    }

    @Test
    public void confirmedDeleteRemovesTheCommentAndBringsBackTheButton() {
        lessonUnderWay().tap("start_audio_comment").hold("mask", 2000);
        phone.tap("audio_comment_content").tap("delete");
        phone.find("确认删除语音评论？");
        phone.tap("确认");
        // Deleting stops the playback that the tap on audio_comment_content started.
        assertFalse(RecorderUtil.getInstance().isPlaying());
        assertEquals("302", last(AUDIO + "/delete").params.get("lessonId"));
        assertEquals("录制语音点评", text("start_audio_comment"));

        phone.back().tap("第2节课");
        assertEquals("录制语音点评", text("start_audio_comment"));
    }

    @After
    public void closeApp() {
        // Pictures still loading reach no screen of the next test.
        phone.close();
    }

    /** Lesson 302, begun an hour ago (yesterday's before 01:00), through the student's package. */
    private Phone lessonUnderWay() {
        return loginAsTeacher().tap("取消").tap("学员").tap("王小明").tap("钢琴启蒙12课时").tap("第2节课");
    }

    /** Lesson 301, done a week ago, through the student's package. */
    private Phone completedLesson() {
        return loginAsTeacher().tap("取消").tap("学员").tap("王小明").tap("钢琴启蒙12课时").tap("已完成").tap("第1节课");
    }

    /** Taps the add tile (the last), picks NAMES in the device's gallery and finishes. */
    private void pick(String... names) {
        // The add tile is the last child of photo_attachment and tiles are addressed from pic#1,
        // so the child count names it: one picture plus the add tile gives pic#2.
        phone.tap("pic#" + ((ViewGroup) phone.find("photo_attachment")).getChildCount());
        for (String name : names) {
            phone.tap(name);
        }
        phone.tap("完成");
    }

    private int pictures(String list) {
        // The id is looked up by name at run time in the top screen, and its direct child count is
        // taken as the number of pictures.
        return ((ViewGroup) phone.top().findViewById(phone.app.getResources().getIdentifier(list, "id", phone.app.getPackageName()))).getChildCount();
    }

    /** The picture at INDEX of the full-screen viewer, as the server serves it. */
    private byte[] shown(int index) throws Exception {
        // pic_url holds the viewer's picture URLs in order; INDEX is zero-based.
        String url = phone.top().getIntent().getCharSequenceArrayListExtra("pic_url").get(index).toString();
        try (InputStream in = new URL(url).openStream()) {
            return Okio.buffer(Okio.source(in)).readByteArray();
        }
    }

    private String text(String target) {
        return ((TextView) phone.find(target)).getText().toString();
    }

    /** A touch at the screen's corner, outside the record button. */
    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at (1, 1) with no meta state; settle lets the
        // screen react before the next assertion.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        phone.settle();
    }

    /** A PNG of WIDTH x HEIGHT, of noise (large) or of one colour (small). */
    private File picture(String name, int width, int height, boolean noise) throws Exception {
        int[] pixels = new int[width * height];
        // A fixed seed gives the same noise, and so the same file size, on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing 0xff000000 makes every noise pixel opaque.
            pixels[i] = noise ? random.nextInt() | 0xff000000 : 0xffcc3333;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(phone.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
