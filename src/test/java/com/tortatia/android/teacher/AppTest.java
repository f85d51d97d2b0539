package com.tortatia.android.teacher;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tortatia.android.teacher.constants.ServerUrls;
import com.tortatia.android.teacher.host.Phone;
import com.zero.commonLibrary.manager.SharedPreferencesManager;
import com.zero.commonLibrary.util.RecorderUtil;
import com.zero.commonLibrary.widget.imagepicker.ImagePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the school's server stand-in and the phone for each test; the app is started from its
 * launcher as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String TEACHER_MOBILE = "13800000000";
    protected static final String TEACHER_PASSWORD = "123456";
    protected SchoolServer server;
    protected Phone phone;

    @Before
    public void startServer() throws Exception {
        newProcess();
        server = SchoolServer.start(18080);
        phone = new Phone(server);
    }

    /** Each test is a new process of the app: its singletons and statics start empty. */
    private static void newProcess() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[]{SharedPreferencesManager.class, ImagePicker.class, RecorderUtil.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The IM client's instance stays for the JVM; the listeners the app added go with the process.
        Field listeners = TIMManager.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(TIMManager.getInstance())).clear();
        ServerUrls.ACCESS_TOKEN = "";
        ServerUrls.province = ServerUrls.city = ServerUrls.district = ServerUrls.pos_address = null;
    }

    @After
    public void stopServer() {
        // Its screens close, and none of its windows (a leaked dialog, a map still invalidating)
        // draws in the next test.
        phone.close();
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The process ends: its IM client stops asking the server.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        server.stop();
    }

    /** Starts the app, waits out the splash and logs in with MOBILE and PASSWORD. */
    protected Phone login(String mobile, String password) {
        phone.start().waitFor(2500);
        return phone.type("mobile", mobile).type("password", password).tap("login");
    }

    /** Whether a view by TARGET (as the phone finds it) is on the screen. */
    protected boolean shown(String target) {
        try {
            phone.find(target);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    protected Phone loginAsTeacher() {
        return login(TEACHER_MOBILE, TEACHER_PASSWORD);
    }

    /** The last request the server received on PATH, or null. */
    protected SchoolServer.Request last(String path) {
        SchoolServer.Request found = null;
        for (SchoolServer.Request r : server.requests()) {
            if (r.path.equals(path)) {
                found = r;
            }
        }
        return found;
    }
}
