package com.tortatia.android.teacher.host;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the phone: starts the launcher activity, follows started and finished
 * activities as Android would (results included), finds views by id name or visible text and
 * taps, holds, drags and types on them, and runs the main looper until the app is idle.
 */
public class Phone {
    private static final Duration FRAME = Duration.ofMillis(16);
    private static final long SETTLE = 700;
    private static final int STEPS = 8;
    private static final Pattern PATH = Pattern.compile("(.+?)((?:/\\d+)+)");
    public final SchoolServer server;
    public final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<String> outside = new ArrayList<>();
    private int toasts;
    private int downloads;
    private long touched;
    private final Map<View, Animation> animating = new WeakHashMap<>();

    public Phone(SchoolServer server) {
        this.server = server;
        this.app = RuntimeEnvironment.getApplication();
        // Frames come with the phone's time, one each FRAME, as on a device: an endless animation
        // then never keeps the looper busy.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
        DeviceGallery.install();
        DeviceAudio.install();
        DeviceWeChat.install(app);
        // The manifest targets SDK 22: a device grants what it asks for at install.
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The phone is on Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Launches the manifest's launcher activity. */
    public Phone start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, -1);
        return settle();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** How many screens the app has open. */
    public int depth() {
        return stack.size();
    }

    /** Intents that left the app (dialer, map apps, installer...), oldest first. */
    public List<String> outside() {
        return outside;
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(app, info.activityInfo.name);
            }
        }
        if (component != null && component.getPackageName().equals(DeviceWeChat.PACKAGE)) {
            outside.add(DeviceWeChat.received(intent));
            return;
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            outside.add(intent.toUri(0));
            return;
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows started and finished activities until nothing changes. */
    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while ((next = nextStarted()) != null) {
            if ((next.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                closeAll();
            }
            launch(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                close(i, true);
                changed = true;
            }
        }
        return changed;
    }

    private ShadowActivity.IntentForResult nextStarted() {
        // Each start is queued twice, with and without its request code: both copies are taken,
        // or an emptied stack would start the old ones again.
        if (!stack.isEmpty()) {
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                shadowOf(app).getNextStartedActivity();
            }
            return next;
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            shadowOf(app).getNextStartedActivityForResult();
        }
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1);
    }

    private void close(int index, boolean deliver) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (deliver && index > 0 && index == stack.size()) {
            Activity below = stack.get(index - 1).get();
            if (requestCode >= 0) {
                ShadowActivity s = shadowOf(activity);
                shadowOf(below).callOnActivityResult(requestCode, s.getResultCode(), s.getResultIntent());
            }
            stack.get(index - 1).resume();
        }
    }

    /** Closes every screen of the app, as a user leaving it does; start() opens it anew. */
    public Phone close() {
        closeAll();
        return settle();
    }

    private void closeAll() {
        while (!stack.isEmpty()) {
            stack.get(stack.size() - 1).get().finish();
            close(stack.size() - 1, false);
        }
        // What the closed screens started goes with them: none of it is started again.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /**
     * Runs the main looper, a frame at a time, until the app is idle and no request or picture is
     * pending; at least SETTLE of the phone's time passes, so that scrolls and page changes finish.
     */
    public Phone settle() {
        int quiet = 0;
        long frames = 0;
        long end = System.currentTimeMillis() + 20000;
        while ((quiet < 4 || frames * FRAME.toMillis() < SETTLE) && System.currentTimeMillis() < end) {
            frame(FRAME.toMillis());
            frames++;
            boolean busy = server.inFlight() > 0 || picturesLoading();
            if (!follow() && !busy && shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(busy || quiet < 4 ? 10 : 1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The requests that the app handed the system's download manager leave it too.
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        while (downloads < manager.getRequestCount()) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(downloads++));
            outside.add("download " + request.getUri() + " \"" + request.getTitle() + '"');
        }
        return this;
    }

    /** Lets MS of the phone's time pass, a frame at a time: what is posted on the way runs in time too. */
    public Phone waitFor(long ms) {
        pass(ms);
        return settle();
    }

    /**
     * Whether Fresco's threads are at work on a picture (reading, decoding, caching it): its result
     * comes to the main thread when they are done. Idle, they wait for their next task.
     */
    private static boolean picturesLoading() {
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 16];
        for (int i = root.enumerate(threads) - 1; i >= 0; i--) {
            if (threads[i].getName().startsWith("Fresco") && threads[i].getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    private void pass(long ms) {
        for (long left = ms; left > 0; left -= FRAME.toMillis()) {
            frame(Math.min(left, FRAME.toMillis()));
        }
    }

    /** MS of the phone's time, at most a frame, and what a device's drawing of the frame does. */
    private void frame(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        // A view is told that its animation ran out when it is drawn; Robolectric draws nothing.
        for (Map.Entry<View, Animation> running : new ArrayList<>(animating.entrySet())) {
            if (running.getValue().hasEnded()) {
                animating.remove(running.getKey());
                ReflectionHelpers.callInstanceMethod(View.class, running.getKey(), "onAnimationEnd");
            }
        }
        for (View root : roots()) {
            watchAnimations(root);
        }
    }

    private void watchAnimations(View view) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            animating.put(view, view.getAnimation());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                watchAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public Phone tap(String target) {
        View view = find(target);
        // A disabled view, or one in a disabled parent, takes no tap.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (!v.isEnabled()) {
                return settle();
            }
        }
        if (!clickAdapterItem(view)) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            (v.isClickable() ? v : view).performClick();
        }
        return settle();
    }

    private boolean clickAdapterItem(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.isClickable()) {
                return false;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return true;
            }
        }
        return false;
    }

    /** A finger put on the middle of TARGET for MS of the phone's time, then lifted. */
    public Phone hold(String target, long ms) {
        View view = find(target);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        touch(view.getRootView(), MotionEvent.ACTION_DOWN, x, y);
        pass(ms);
        touch(view.getRootView(), MotionEvent.ACTION_UP, x, y);
        return settle();
    }

    /** One touch event at (x, y) in the window of ROOT, given to the window as a finger's is. */
    private void touch(View root, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            touched = now;
        }
        MotionEvent event = MotionEvent.obtain(touched, now, action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    public Phone type(String target, String text) {
        TextView view = (TextView) find(target);
        view.requestFocus();
        if (top() != null && view.getRootView() == top().getWindow().getDecorView()) {
            // Robolectric's activity answers getCurrentFocus from a field of its own: hand it the
            // focus, as a device's window would.
            shadowOf(top()).setCurrentFocus(view);
        }
        view.setText(text);
        return settle();
    }

    public Phone back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        return settle();
    }

    /** The device's position, as its GPS reports it. */
    public Phone location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        shadowOf(manager).simulateLocation(location);
        return settle();
    }

    /** A tapped notification, delivered as the broadcast the app's receiver is registered for. */
    public Phone push(String json) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.putExtra("cn.jpush.android.EXTRA", json);
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        return settle();
    }

    /**
     * A message from the student of the room opened last (SchoolServer.im), once the app's IM
     * client has fetched it: it asks every 500 ms of real time, so after three more asks the one
     * that carried the message has been handed to the app.
     */
    public Phone im(String json) {
        int asked = imPolls();
        server.im(json);
        long end = System.currentTimeMillis() + 10000;
        while (imPolls() < asked + 3 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return settle();
    }

    private int imPolls() {
        int n = 0;
        for (SchoolServer.Request r : server.requests()) {
            if (r.path.equals("stub/im/poll")) {
                n++;
            }
        }
        return n;
    }

    /**
     * A finger put on TARGET at the first point (x, y in the view), moved through the others in
     * STEPS frames each and lifted at the last.
     */
    public Phone drag(String target, float... xy) {
        View view = find(target);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(root, MotionEvent.ACTION_DOWN, at[0] + xy[0], at[1] + xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            for (int step = 1; step <= STEPS; step++) {
                pass(FRAME.toMillis());
                touch(root, MotionEvent.ACTION_MOVE, at[0] + xy[i - 2] + (xy[i] - xy[i - 2]) * step / STEPS,
                        at[1] + xy[i - 1] + (xy[i + 1] - xy[i - 1]) * step / STEPS);
            }
        }
        touch(root, MotionEvent.ACTION_UP, at[0] + xy[xy.length - 2], at[1] + xy[xy.length - 1]);
        return settle();
    }

    /** The keyboard's action key (search, done...) on a field: its editor action. */
    public Phone enter(String target) {
        TextView view = (TextView) find(target);
        view.onEditorAction(view.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        return settle();
    }

    /** The new toast since the last call, or null. */
    public String newToast() {
        if (ShadowToast.shownToastCount() == toasts) {
            return null;
        }
        toasts = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    public View find(String target) {
        Matcher path = PATH.matcher(target);
        if (path.matches() && find(target, false).isEmpty()) {
            // A view by its place under a named one, as the screen prints it: NAME/ROW/CELL, the
            // children counted from 0.
            View view = find(path.group(1));
            for (String i : path.group(2).substring(1).split("/")) {
                view = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(Integer.parseInt(i)) : null;
                if (view == null) {
                    throw new IllegalArgumentException("no view " + target + " on the screen");
                }
            }
            return view;
        }
        int n = 1;
        int hash = target.lastIndexOf('#');
        if (hash > 0 && target.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(target.substring(hash + 1));
            target = target.substring(0, hash);
        }
        List<View> found = find(target, true);
        if (found.size() < n) {
            // A user scrolls to a view below the fold.
            List<View> shown = find(target, false);
            if (shown.size() >= n) {
                View v = shown.get(n - 1);
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                settle();
                found = find(target, true);
            }
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + target + (n > 1 ? " #" + n : "") + " on the screen\n" + screen());
        }
        return found.get(n - 1);
    }

    private List<View> find(String target, boolean onScreen) {
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        // The newest window (a dialog over the activity) comes first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), target, onScreen, found);
        }
        return found;
    }

    /**
     * Shown and at least partly on the screen (pages beside the current one are not); Robolectric
     * gives a web view no size.
     */
    private static boolean visible(View view) {
        return view.isShown() && (view.getGlobalVisibleRect(new Rect()) || view instanceof WebView);
    }

    private void collect(View view, String target, boolean onScreen, List<View> found) {
        if (onScreen ? !visible(view) : !view.isShown()) {
            return;
        }
        if (target.equals(idName(view)) || (view instanceof TextView
                && target.equals(String.valueOf(((TextView) view).getText()).trim()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), target, onScreen, found);
            }
        }
    }

    /** Root views of the shown windows, oldest first: the top activity, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = (List<View>) views.get(instance);
            // Windows below the top activity's are covered by it.
            int from = top() == null ? 0 : Math.max(0, all.indexOf(top().getWindow().getDecorView()));
            List<View> result = new ArrayList<>();
            for (View v : all.subList(from, all.size())) {
                if (v.isShown()) {
                    result.add(v);
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() >>> 24 == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: the top activity, an open dialog, a new toast and the visible views. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        out.append("== ").append(top() == null ? "(no activity)" : top().getClass().getSimpleName()).append('\n');
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                out.append("-- window ").append(i).append(" (dialog)\n");
            }
            print(roots.get(i), 1, null, out);
        }
        String toast = newToast();
        if (toast != null) {
            out.append("[toast] ").append(toast).append('\n');
        }
        for (String intent : outside) {
            out.append("[outside the app] ").append(intent).append('\n');
        }
        outside.clear();
        return out.toString();
    }

    /**
     * Prints VIEW and what it holds. A view with no id and no text is printed when its state or
     * colour shows something, named by its place under the nearest named view (NAME/2/1).
     */
    private void print(View view, int depth, String path, StringBuilder out) {
        if (!visible(view)) {
            return;
        }
        String id = idName(view);
        String name = id != null ? id : path;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        boolean blank = text == null || text.length() == 0;
        Integer colour = blank && !(view instanceof ViewGroup) ? solid(view.getBackground()) : null;
        boolean show = id != null || !blank || view instanceof EditText
                || name != null && (view instanceof Checkable || colour != null);
        if (show) {
            for (int i = 0; i < depth; i++) {
                out.append(' ');
            }
            out.append((id != null || blank) && name != null ? name : "-").append(' ').append(view.getClass().getSimpleName());
            if (!blank) {
                out.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (hint != null && hint.length() > 0) {
                out.append(" hint=\"").append(hint).append('"');
            }
            if (colour != null) {
                out.append(String.format(" bg=#%06X", colour & 0xFFFFFF));
            }
            if (view instanceof WebView) {
                out.append(" url=").append(((WebView) view).getUrl());
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                out.append(" [checked]");
            }
            if (view.isSelected()) {
                out.append(" [selected]");
            }
            if (view.isHovered()) {
                out.append(" [hovered]");
            }
            if (!view.isEnabled()) {
                out.append(" [disabled]");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), show ? depth + 1 : depth, name == null ? null : name + "/" + i, out);
            }
        }
    }

    /** The colour that a background shows all over, or null. */
    private static Integer solid(Drawable background) {
        if (background instanceof DrawableContainer) {
            return solid(background.getCurrent());
        }
        return background instanceof ColorDrawable && Color.alpha(((ColorDrawable) background).getColor()) > 0
                ? ((ColorDrawable) background).getColor() : null;
    }
}
