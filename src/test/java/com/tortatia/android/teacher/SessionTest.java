/*
 * Checks the session life cycle on a simulated phone backed by the school server: the splash
 * screen leading to login or the main screen, the local checks on the login fields, which tabs
 * each user type gets, the update download or install, and logout. Each test acts through taps and
 * typing on `phone`, then checks the top activity and the requests the server recorded, read
 * through `last(path)` as params and a token. Tests that need a logged-in teacher begin with
 * `loginAsTeacher`. Each close-then-start pair checks what survives an app restart.
 */
package com.tortatia.android.teacher;

import android.content.Intent;

import com.tortatia.android.teacher.activity.MainActivity;
import com.tortatia.android.teacher.activity.SplashActivity;
import com.tortatia.android.teacher.activity.login.LoginActivity;

import org.junit.Test;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J01-J05: start, log in, the main screen, the version check and logging out. */
public class SessionTest extends AppTest {

    @Test
    public void startOpensLoginThenMainOnceLoggedIn() {
        phone.start();
        assertTrue(phone.screen(), phone.top() instanceof SplashActivity);
        // The init request has already gone out while the splash screen is still on top, before
        // the wait lets it move on to login.
        assertNotNull(last("qt/staff/init").params.get("picWidth"));
        phone.waitFor(2500);
        assertTrue(phone.top() instanceof LoginActivity);

        phone.type("mobile", TEACHER_MOBILE).type("password", TEACHER_PASSWORD).tap("login");
        assertTrue(phone.top() instanceof MainActivity);
        // The stored login is read back by the next start.
        phone.close().start().waitFor(2500);
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void loginChecksEachFieldBeforeSending() {
        // The first `newToast` result is thrown away, so each later check sees only a toast raised
        // by the tap before it.
        phone.start().waitFor(2500).newToast();
        phone.tap("login");
        assertEquals("请输入手机号", phone.newToast());
        // Ten digits only, so the number check rejects it locally.
        phone.type("mobile", "1380000000").tap("login");
        assertEquals("请输入正确的手机号！", phone.newToast());
        phone.type("mobile", TEACHER_MOBILE).tap("login");
        assertEquals("请输入密码", phone.newToast());
        // None of the three rejections reached the server.
        assertNull(last("qt/staff/login"));

        // A wrong password does reach the server; the reply's message is shown and the login
        // screen stays.
        phone.type("password", "wrong").tap("login");
        assertEquals("账号或密码错误", phone.newToast());
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void teacherGetsFourTabsAndGoesOnline() {
        loginAsTeacher();
        assertTrue(phone.top() instanceof MainActivity);
        // `find` throws when nothing matches, so every one of the four tab titles must be on
        // screen.
        for (String tab : new String[]{"首页", "课表", "学员", "我的"}) {
            phone.find(tab);
        }
        // Logging in reports the teacher online, together with the push registration id.
        assertEquals("updateOnline", last("qt/staff/userStatus").params.get("m"));
        assertNotNull(last("qt/staff/userStatus").params.get("jpushId"));
        // Every request after login carries the token.
        assertNotNull(last("qt/staff/home/day/lesson/list").token);
    }

    @Test
    public void anotherUserTypeGetsOnlyTheMeTab() {
        login("13900000000", "654321");
        phone.find("我的");
        // `find` throws IllegalArgumentException when nothing matches, so reaching the next line
        // means 课表 was shown.
        try {
            phone.find("课表");
            throw new AssertionError("课表 shown to a non-teacher");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        loginAsTeacher();
        phone.find("版本更新");
        phone.tap("下载更新");
        assertEquals("可在通知栏中查看下载进度~", phone.newToast());
        String url = "http://localhost:18080/files/teacher-1.2.12.apk";
        // One download is handed outside the app, saved under the URL's last path segment.
        assertEquals(Arrays.asList("download " + url + " \"teacher-1.2.12.apk\""), phone.outside());
        // The server has the update that it names.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void downloadedUpdateOpensTheInstallerWithReadAccess() throws Exception {
        // The update was downloaded before.
        File apk = new File(phone.app.getExternalFilesDir(null), "teacher-1.2.12.apk");
        // With the file already present, 下载更新 hands over an install intent instead of starting a
        // download.
        apk.createNewFile();
        loginAsTeacher().tap("下载更新");
        // The outside entry is the intent as a URI string; parsing it back exposes its type and
        // flags.
        Intent install = Intent.parseUri(phone.outside().get(0), Intent.URI_ALLOW_UNSAFE);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void logoutGoesOfflineAndForgetsTheLogin() {
        loginAsTeacher();
        // 取消 dismisses the 版本更新 offer shown after login, and the final 确定 confirms the logout.
        phone.tap("取消").tap("我的").tap("settings").tap("logout").tap("确定");
        assertEquals("updateUnline", last("qt/staff/userStatus").params.get("m"));
        assertTrue(phone.top() instanceof LoginActivity);
        phone.close().start().waitFor(2500);
        assertTrue(phone.top() instanceof LoginActivity);
        // After the restart, init goes out with no token, so the stored login is gone.
        assertNull(last("qt/staff/init").token);
    }
}
