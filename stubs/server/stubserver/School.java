// Stand-in of the school's server: its state, seeded from seed.json, and the answer of every endpoint.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import stubserver.SchoolServer.Part;
import stubserver.SchoolServer.Request;

class School {
    private static final int PAGE = 10;
    private static final long HOUR = 3600000L;
    private static final String DAY = "yyyy-MM-dd", MIN = "yyyy-MM-dd HH:mm", SEC = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] EDIT_TXT = {"修改时间", "取消修改时间", "确认新时间", "已确认"};
    /** Paths under qt/ that answer without a logged-in user. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("qt/staff/login", "qt/staff/init", "qt/staff/userStatus"));
    /** The quarter hours a time-slot day holds, 0700 to 2145. */
    private static final List<String> QUARTERS = new ArrayList<>();

    static {
        for (int m = 7 * 60; m < 22 * 60; m += 15) {
            QUARTERS.add(String.format("%02d%02d", m / 60, m % 60));
        }
    }

    interface Route {
        Object run(Request r, JsonObject me) throws Exception;
    }

    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();

    private List<JsonObject> users, students, packages, lessons, musicPics, messages, comments, videos, checkins, places;
    private JsonArray regions;
    private int serviceCity, nextId;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private JsonObject lastRoom;
    final Map<String, String> sms = new HashMap<>();
    private final Map<String, JsonArray> inbox = new HashMap<>();
    private final Set<String> signs = new HashSet<>();
    private final Map<Integer, JsonObject> rooms = new HashMap<>();
    /** Time-slot statuses and chosen districts, keyed by date (yyyy-MM-dd) or by weekday template (w1..w7). */
    private final Map<String, Map<String, Integer>> slots = new HashMap<>();
    private final Map<String, Set<Integer>> areas = new HashMap<>();

    School() {
        seed = JsonParser.parseReader(new InputStreamReader(School.class.getResourceAsStream("/stubserver/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
        reset();
    }

    void reset() {
        lastRoom = null;
        JsonObject d = seed.deepCopy();
        users = list(d, "users");
        students = list(d, "students");
        packages = list(d, "packages");
        lessons = list(d, "lessons");
        musicPics = list(d, "musicPics");
        messages = list(d, "messages");
        comments = list(d, "comments");
        videos = list(d, "videos");
        checkins = list(d, "checkins");
        places = list(d, "places");
        regions = d.getAsJsonArray("regions");
        serviceCity = i(d, "serviceCity");
        nextId = 1000;
        for (JsonObject p : packages) {
            p.addProperty("createTime", fmt(at(p), SEC));
        }
        for (JsonObject l : lessons) {
            l.addProperty("lessonTime", fmt(at(l), MIN));
            if (l.has("pending")) {
                l.addProperty("lessonTimePending", fmt(at(l.getAsJsonObject("pending")), MIN));
            }
            if (!l.has("teacherId")) {
                l.addProperty("teacherId", i(pkg(l), "teacherId"));
            }
        }
        for (JsonObject m : messages) {
            m.addProperty("msgTime", fmt(at(m), MIN));
        }
        for (JsonObject c : checkins) {
            c.addProperty("teacherCheckInId", ++nextId);
            c.addProperty("signDate", fmt(at(c), SEC));
            placeIds(c);
        }
        files.clear();
        for (JsonElement name : d.getAsJsonArray("files")) {
            // Pictures are drawn; any other seeded file (the app's update) holds its own name.
            files.put(name.getAsString(), name.getAsString().endsWith(".png") ? png(name.getAsString())
                    : name.getAsString().getBytes(StandardCharsets.UTF_8));
        }
        tokens.clear();
        sms.clear();
        inbox.clear();
        signs.clear();
        rooms.clear();
        slots.clear();
        areas.clear();
        for (JsonObject o : list(d, "slots")) {
            String key = o.has("week") ? "w" + i(o, "week") : fmt(at(o), DAY);
            mark(key, s(o, "open"), 0);
            mark(key, s(o, "closed"), -100);
            if (o.has("regions")) {
                areas.put(key, ids(o.get("regions").toString().replaceAll("[\\[\\]]", "")));
            }
        }
    }

    Object serve(Request r) throws Exception {
        if (r.path.startsWith("files/")) {
            return files.get(r.path.substring(6));
        }
        Route route = routes.get(r.path);
        if (route == null) {
            return null;
        }
        Integer id = r.token == null ? null : tokens.get(r.token);
        JsonObject me = id == null ? null : find(users, "userId", id);
        if (me == null && r.path.startsWith("qt/") && !OPEN.contains(r.path)) {
            return fail("请先登录");
        }
        return route.run(r, me);
    }

    /** A message from the student of the room opened last, to its teacher. */
    void imFromStudent(String text) {
        im("user_" + i(lastRoom, "userId"), "staff_" + i(lastRoom, "teacherId"), text);
    }

    void im(String from, String to, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("from", from);
        m.addProperty("text", text);
        if (!inbox.containsKey(to)) {
            inbox.put(to, new JsonArray());
        }
        inbox.get(to).add(m);
    }

    private void routes() {
        // user
        on("qt/staff/login", (r, me) -> login(r));
        on("qt/staff/userStatus", this::userStatus);
        on("qt/staff/init", (r, me) -> with(ok(null), "list", new JsonArray()));
        on("qt/staff/headpic/save", this::headPic);
        on("qt/staff/name/update", (r, me) -> {
            me.addProperty("nickName", r.p("userName"));
            return ok("保存成功");
        });
        on("staff/verifycode/get", (r, me) -> verifyCode(r));
        on("qt/staff/resetPwd", (r, me) -> resetPwd(r));
        on("qt/version/update", (r, me) -> {
            JsonObject o = seed.getAsJsonObject("version").deepCopy();
            o.addProperty("result", "success");
            return o;
        });
        // lessons
        on("qt/staff/home/day/lesson/list", this::home);
        on("qt/staff/package/lesson/processing/list", (r, me) -> courses(r, me, false));
        on("qt/staff/package/lesson/completed/list", (r, me) -> courses(r, me, true));
        on("qt/staff/package/sublesson/processing/list", (r, me) -> subLessons(r, me, false, false));
        on("qt/staff/package/sublesson/completed/list", (r, me) -> subLessons(r, me, true, false));
        on("qt/staff/student/package/sublesson/processing/list", (r, me) -> subLessons(r, me, false, true));
        on("qt/staff/student/package/sublesson/completed/list", (r, me) -> subLessons(r, me, true, true));
        on("qt/staff/package/lesson/detail", (r, me) -> {
            JsonObject l = find(lessons, "lessonId", r.n("lessonId"));
            if (l == null || i(l, "teacherId") != uid(me) && i(pkg(l), "teacherId") != uid(me)) {
                return fail("课程不存在");
            }
            return with(ok(null), "info", view(l));
        });
        on("qt/staff/package/lesson/leave", this::leave);
        on("qt/staff/package/lesson/update", this::updateTime);
        on("qt/staff/package/lesson/acceptupdate", (r, me) -> editTime(r, me, 20));
        on("qt/staff/package/lesson/cancelupdate", (r, me) -> editTime(r, me, 10));
        on("qt/staff/package/lesson/agreeleave", (r, me) -> answerLeave(r, me, true));
        on("qt/staff/package/lesson/disagreeleave", (r, me) -> answerLeave(r, me, false));
        on("qt/staff/package/lesson/complete", this::complete);
        on("qt/staff/package/lesson/homework/save", (r, me) -> save(r, me, "homework", "homeworkPics"));
        on("qt/staff/package/lesson/note/save", (r, me) -> save(r, me, "teacherNote", "notePics"));
        on("qt/staff/lesson/comment/audio", (r, me) -> audio(r, me, r.p("audioUrl"), r.n("duration")));
        on("qt/staff/lesson/comment/audio/delete", (r, me) -> audio(r, me, "", 0));
        // students and packages
        on("qt/staff/student/processing/list", (r, me) -> studentList(r, me, false));
        on("qt/staff/student/completed/list", (r, me) -> studentList(r, me, true));
        on("qt/staff/student/package/processing/list", (r, me) -> packageList(r, me, false));
        on("qt/staff/student/package/completed/list", (r, me) -> packageList(r, me, true));
        on("qt/staff/student/package/pause", (r, me) -> {
            JsonObject p = myPackage(r, me);
            if (p == null || i(p, "status") != 0) {
                return fail("课程包不能暂停");
            }
            p.addProperty("status", 50);
            return ok("课程已停止");
        });
        on("qt/staff/student/package/reschedule", (r, me) -> schedule(r, me, 0));
        on("qt/staff/student/package/restart", (r, me) -> schedule(r, me, 50));
        // live room and music-score pictures
        on("qt/staff/liveplay/init", this::liveInit);
        on("qt/staff/liveplay/push/start", (r, me) -> push(r, 1, "startPlayTime"));
        on("qt/staff/liveplay/push/end", (r, me) -> push(r, 3, "endPlayTime"));
        on("qt/lesson/pic/list", (r, me) -> with(ok(null), "list", scores(r.n("packageId"), r.p("name"))));
        on("qt/lesson/pic/upload", this::uploadScores);
        on("qt/lesson/pic/update", (r, me) -> {
            JsonObject m = find(musicPics, "id", r.n("musicPicId"));
            if (m == null) {
                return fail("图片不存在");
            }
            m.addProperty("name", r.p("name"));
            return ok("修改成功");
        });
        on("qt/lesson/pic/del", (r, me) -> musicPics.remove(find(musicPics, "id", r.n("musicPicId"))) ? ok("删除成功") : fail("图片不存在"));
        on("qt/lesson/graffiti/upload", this::graffiti);
        on("pic/multi/upload", (r, me) -> {
            JsonArray a = new JsonArray();
            for (Part part : r.parts("images")) {
                a.add(pic(store(part)));
            }
            return a.size() == 0 ? fail("请选择图片") : with(ok("上传成功"), "list", a);
        });
        // staff info, messages, comments, videos
        on("qt/staff/info", this::staffInfo);
        on("qt/staff/info/lessonDetail/list", this::lessonRecords);
        on("qt/staff/info/newStudentDetail/list", this::studentRecords);
        on("qt/staff/info/comment/list", (r, me) -> page(r, where(comments, c -> i(c, "teacherId") == uid(me))));
        on("qt/staff/info/video/list", (r, me) -> {
            List<JsonObject> l = where(videos, v -> i(v, "teacherId") == uid(me));
            Collections.reverse(l);
            return page(r, l);
        });
        on("qt/staff/info/add/video", this::addVideo);
        on("qt/staff/video/upload", this::addVideo);
        on("qt/video/upload/sign", (r, me) -> {
            String sign = "sign" + Long.toHexString(random.nextLong());
            signs.add(sign);
            return ok(sign);
        });
        on("vod/upload", (r, me) -> vodUpload(r));
        on("qt/staff/info/msg/list", (r, me) -> {
            List<JsonObject> l = where(messages, m -> i(m, "userId") == uid(me));
            l.sort(Comparator.comparing((JsonObject m) -> s(m, "msgTime")).reversed());
            return page(r, l);
        });
        on("qt/staff/info/msg/del", (r, me) -> messages.removeIf(m -> i(m, "userId") == uid(me) && i(m, "msgId") == r.n("msgId"))
                ? ok("删除成功") : fail("消息不存在"));
        on("qt/staff/msg/clean", (r, me) -> {
            messages.removeIf(m -> i(m, "userId") == uid(me) && (r.n("msgId") == 0 || i(m, "msgId") == r.n("msgId")));
            return ok("已清空");
        });
        // check-in
        on("qt/staff/checkin", this::checkIn);
        on("qt/staff/checkin/del", (r, me) -> checkins.removeIf(c -> i(c, "teacherId") == uid(me)
                && i(c, "teacherCheckInId") == r.n("checkInId")) ? ok("删除成功") : fail("签到记录不存在"));
        on("qt/staff/checkin/list", (r, me) -> page(r, myCheckins(me, null)));
        on("qt/staff/checkin/curday/list", (r, me) -> with(ok(null), "list", array(myCheckins(me, fmt(new Date(), DAY)))));
        // time slots
        on("qt/staff/timeslot/init", this::slotInit);
        on("qt/staff/timeslot/template/init", (r, me) -> {
            JsonArray a = new JsonArray();
            for (int w = 1; w <= 7; w++) {
                JsonObject o = slotDay(uid(me), null, w);
                o.addProperty("timeslotId", w);
                a.add(o);
            }
            return with(ok(null), "list", a);
        });
        on("qt/staff/timeslot/update", (r, me) -> {
            Date date = parse(r.p("date"), DAY);
            return date == null ? fail("日期错误") : slotUpdate(r, me, fmt(date, DAY));
        });
        on("qt/staff/timeslot/template/update", (r, me) -> {
            int w = r.n("weekDateNum");
            return w < 1 || w > 7 ? fail("星期错误") : slotUpdate(r, me, "w" + w);
        });
        // IM relay and places for the SDK stand-ins
        on("stub/im/send", (r, me) -> {
            im(r.p("from"), r.p("to"), r.p("text"));
            return ok(null);
        });
        on("stub/im/poll", (r, me) -> {
            JsonArray a = inbox.remove(r.p("user"));
            return a == null ? new JsonArray() : a;
        });
        on("stub/places/tips", (r, me) -> tips(r.p("keyword"), r.p("city")));
        on("stub/places/regeo", (r, me) -> regeo(r.d("lat"), r.d("lng")));
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- user ----

    private Object login(Request r) {
        JsonObject u = find(users, "mobile", r.p("mobile"));
        if (u == null || !u.get("password").getAsString().equals(r.p("password"))) {
            return fail("账号或密码错误");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, uid(u));
        JsonObject user = u.deepCopy();
        user.remove("password");
        JsonObject o = ok("登录成功");
        o.addProperty("access_token", token);
        return with(o, "user", user);
    }

    /** Online state of a device; the offline report comes after the app dropped its token, so its jpushId names the user. */
    private Object userStatus(Request r, JsonObject me) {
        if (me == null) {
            me = find(users, "jpushId", r.p("jpushId"));
        }
        if (me == null) {
            return fail("请先登录");
        }
        me.addProperty("jpushId", r.p("jpushId"));
        me.addProperty("online", r.n("isLogout") == 0);
        return ok(null);
    }

    private Object headPic(Request r, JsonObject me) {
        List<Part> parts = r.parts("images");
        if (parts.isEmpty()) {
            return fail("请选择图片");
        }
        String url = url(store(parts.get(0)));
        me.addProperty("headPicUrl", url);
        return with(ok("上传成功"), "data", url);
    }

    private Object verifyCode(Request r) {
        String mobile = r.p("mobile");
        if (find(users, "mobile", mobile) == null) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("[SMS] " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    private Object resetPwd(Request r) {
        String mobile = r.p("mobile");
        JsonObject u = find(users, "mobile", mobile);
        if (u == null || empty(r.p("verifyCode")) || !r.p("verifyCode").equals(sms.get(mobile))) {
            return fail("验证码错误");
        }
        if (empty(r.p("resetPwd"))) {
            return fail("请输入密码");
        }
        u.addProperty("password", r.p("resetPwd"));
        sms.remove(mobile);
        return ok("修改成功");
    }

    // ---- lessons ----

    /** A lesson as LessonModel: the package's course fields, the student's fields, the lesson's own and derived ones. */
    private JsonObject view(JsonObject l) {
        JsonObject p = pkg(l), st = find(students, "userId", i(p, "userId"));
        JsonObject o = p.getAsJsonObject("lesson").deepCopy();
        for (String k : new String[]{"packageId", "procCount", "lessonType", "lessonMethod", "colorTag"}) {
            o.add(k, p.get(k));
        }
        o.add("userId", st.get("userId"));
        o.add("custName", st.get("nickName"));
        o.add("custPhone", st.get("mobile"));
        o.add("userPicUrl", st.get("headPicUrl"));
        o.addProperty("userPicWidth", 120);
        o.addProperty("userPicHeight", 120);
        o.add("childGender", st.get("childGender"));
        o.add("childAge", st.get("childAge"));
        o.add("childTagList", st.get("childTagList"));
        for (Map.Entry<String, JsonElement> e : l.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        for (String k : new String[]{"pics", "homeworkPics", "notePics"}) {
            JsonArray a = new JsonArray();
            if (l.has(k)) {
                for (JsonElement key : l.getAsJsonArray(k)) {
                    a.add(pic(key.getAsString()));
                }
            }
            o.add(k, a);
        }
        if (!l.has("audioComment")) {
            o.add("audioComment", audioComment("", 0, ""));
        }
        o.addProperty("lessonTitle", s(o, "courseTitle") + " 第" + i(l, "procNum") + "课");
        String pending = s(l, "lessonTimePending");
        // The app formats the pending time whether shown or not, so it always gets a date.
        o.addProperty("lessonTimePending", pending != null ? pending : s(l, "lessonTime"));
        o.addProperty("isLessonTimePendingShown", pending != null ? 1 : 0);
        o.addProperty("editBtnTxt", EDIT_TXT[Math.min(3, i(l, "editBtnType") / 10)]);
        boolean asked = l.has("leaveRemark");
        boolean canLeave = !asked && i(l, "lessonTeacherStatus") == 0 && i(l, "lessonLeaveTeacherStatus") != 100;
        o.addProperty("leaveBtnAvail", canLeave ? 1 : 0);
        o.addProperty("leaveBtnTxt", asked ? "等待审核" : canLeave ? "紧急请假" : "");
        String last = null;
        int count = 0;
        for (JsonObject x : lessons) {
            if (i(x, "packageId") == i(l, "packageId") && held(x)) {
                count++;
                String t = s(x, "lessonTime").substring(0, 10);
                last = last == null || t.compareTo(last) > 0 ? t : last;
            }
        }
        o.addProperty("lastCompleteLessonDateCount", last == null ? "无" : last + "，共" + count + "次");
        return o;
    }

    private Object home(Request r, JsonObject me) {
        String today = fmt(new Date(), DAY);
        long now = now();
        List<JsonObject> open = where(lessons, l -> i(l, "teacherId") == uid(me) && !done(l));
        open.sort(byTime());
        JsonArray list = new JsonArray();
        JsonObject next = null;
        int week = 0;
        for (JsonObject l : open) {
            long t = time(l);
            if (s(l, "lessonTime").startsWith(today)) {
                list.add(view(l));
            }
            if (t >= now && next == null) {
                next = view(l);
            }
            if (t >= now && t < now + 7 * 24 * HOUR) {
                week++;
            }
        }
        JsonObject o = with(ok(null), "list", list);
        o.add("lessonInfo", next);
        o.addProperty("lessonCount", week);
        return o;
    }

    private Object courses(Request r, JsonObject me, boolean done) {
        String from = r.p("dateFrom"), to = r.p("dateTo");
        List<JsonObject> l = where(lessons, x -> i(x, "teacherId") == uid(me) && done(x) == done && inRange(s(x, "lessonTime"), from, to));
        l.sort(done ? byTime().reversed() : byTime());
        return page(r, views(l));
    }

    /** Lessons of one of my packages: all teachers' (onlyMine false) or mine. */
    private Object subLessons(Request r, JsonObject me, boolean done, boolean onlyMine) {
        JsonObject p = myPackage(r, me);
        if (p == null) {
            return fail("课程包不存在");
        }
        List<JsonObject> l = where(lessons, x -> i(x, "packageId") == i(p, "packageId") && done(x) == done
                && (!onlyMine || i(x, "teacherId") == uid(me)));
        l.sort(Comparator.comparingInt(x -> i(x, "procNum")));
        return page(r, views(l));
    }

    private Object leave(Request r, JsonObject me) {
        JsonObject l = myLesson(r, me);
        if (l == null || i(l, "lessonTeacherStatus") != 0 || l.has("leaveRemark")) {
            return fail("该课程不能请假");
        }
        if (time(l) - now() < 4 * HOUR) {
            return fail("距上课不足4小时，不能请假");
        }
        l.addProperty("leaveRemark", r.p("leaveRemark"));
        return ok("请假申请已提交");
    }

    private Object updateTime(Request r, JsonObject me) {
        JsonObject l = myLesson(r, me);
        Date t = parse(r.p("newLessonTime"), MIN);
        if (l == null || i(l, "lessonTeacherStatus") != 0 || i(l, "editBtnType") != 0 || t == null) {
            return fail("该课程不能修改时间");
        }
        if (time(l) - now() < 4 * HOUR) {
            return fail("距上课不足4小时，不能修改时间");
        }
        l.addProperty("editBtnType", 10);
        l.addProperty("lessonTimePending", fmt(t, MIN));
        return ok("修改申请已提交");
    }

    /** Accepts the school's proposal (type 20) or withdraws my own (type 10). */
    private Object editTime(Request r, JsonObject me, int type) {
        JsonObject l = myLesson(r, me);
        if (l == null || i(l, "editBtnType") != type) {
            return fail("没有待处理的时间修改");
        }
        if (type == 20) {
            l.add("lessonTime", l.get("lessonTimePending"));
        }
        l.addProperty("editBtnType", type == 20 ? 30 : 0);
        l.remove("lessonTimePending");
        return ok(type == 20 ? "已确认" : "已取消修改");
    }

    private Object answerLeave(Request r, JsonObject me, boolean agree) {
        JsonObject l = myLesson(r, me);
        if (l == null || i(l, "lessonLeaveUserStatus") != 100 || i(l, "lessonLeaveTeacherStatus") != 0) {
            return fail("没有待处理的请假");
        }
        l.addProperty("lessonLeaveTeacherStatus", agree ? 100 : -100);
        if (agree) {
            l.addProperty("lessonTeacherStatus", -99);
            l.addProperty("lessonUserStatus", 3);
        }
        return ok(agree ? "已同意请假" : "已拒绝请假");
    }

    private Object complete(Request r, JsonObject me) {
        JsonObject l = myLesson(r, me);
        if (l == null || i(l, "lessonTeacherStatus") != 0) {
            return fail("该课程不能完成");
        }
        if (time(l) > now()) {
            return fail("未到上课时间");
        }
        l.addProperty("lessonTeacherStatus", 99);
        l.addProperty("lessonUserStatus", 1);
        l.addProperty("pos_address", r.p("pos_address"));
        return ok("课时已完成");
    }

    /** Saves the homework or the note; pictures change only when the pics field is sent. */
    private Object save(Request r, JsonObject me, String field, String picsField) {
        JsonObject l = myLesson(r, me);
        if (l == null) {
            return fail("课程不存在");
        }
        l.addProperty(field, r.p(field));
        if (r.params.containsKey("pics")) {
            JsonArray keys = new JsonArray();
            for (String k : r.p("pics").split(",")) {
                if (!k.trim().isEmpty()) {
                    keys.add(k.trim());
                }
            }
            l.add(picsField, keys);
        }
        return ok("保存成功");
    }

    /** Saves (answering the URL in msg) or deletes (empty URL) the voice comment. */
    private Object audio(Request r, JsonObject me, String url, int duration) {
        JsonObject l = myLesson(r, me);
        if (l == null) {
            return fail("课程不存在");
        }
        if (!url.isEmpty() && duration <= 0) {
            return fail("录音时长错误");
        }
        l.add("audioComment", audioComment(url, duration, url.isEmpty() ? "" : s(me, "headPicUrl")));
        return ok(url.isEmpty() ? "删除成功" : url);
    }

    // ---- students and packages ----

    private Object studentList(Request r, JsonObject me, boolean done) {
        String name = r.p("userName");
        List<JsonObject> l = where(students, st -> {
            boolean any = false, open = false;
            for (JsonObject p : packages) {
                if (i(p, "userId") == i(st, "userId") && i(p, "teacherId") == uid(me)) {
                    any = true;
                    open |= i(p, "status") != 100;
                }
            }
            return any && open != done && (empty(name) || s(st, "nickName").contains(name));
        });
        return page(r, l);
    }

    private Object packageList(Request r, JsonObject me, boolean done) {
        List<JsonObject> l = where(packages, p -> i(p, "userId") == r.n("userId") && i(p, "teacherId") == uid(me)
                && (i(p, "status") == 100) == done);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : l) {
            out.add(packageView(p));
        }
        return page(r, out);
    }

    private JsonObject packageView(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"packageId", "title", "status", "lessonType", "lessonMethod", "colorTag"}) {
            o.add(k, p.get(k));
        }
        List<JsonObject> ls = where(lessons, l -> i(l, "packageId") == i(p, "packageId"));
        ls.sort(byTime());
        int used = 0;
        Date next = null;
        for (JsonObject l : ls) {
            used += held(l) ? 1 : 0;
            if (next == null && !done(l)) {
                next = new Date(time(l));
            }
        }
        if (next == null) {
            next = parse(s(p, "createTime"), SEC);
        }
        o.addProperty("day", fmt(next, "dd"));
        o.addProperty("month", fmt(next, "M"));
        StringBuilder week = new StringBuilder();
        for (int[] t : weekly(s(p, "timeContent"))) {
            week.append(week.length() > 0 ? "、" : "").append(WEEK[t[0] - 1]).append(String.format(" %02d:%02d", t[1] / 60, t[1] % 60));
        }
        o.addProperty("lessonTimeStr", week.toString());
        o.addProperty("lessonDesc", "已上" + used + "课时，共" + i(p, "procCount") + "课时");
        o.addProperty("procBalance", i(p, "procCount") - used);
        o.add("musicPics", scores(i(p, "packageId"), null));
        return o;
    }

    /**
     * Reschedules (status 0) or restarts (status 50) a package: from lessonStartTime on, its lessons yet to be held,
     * plus new ones up to procCount, take the weekly times of timeContent ("1$0830##3$1400", 1 = Monday) in turn.
     */
    private Object schedule(Request r, JsonObject me, int status) {
        JsonObject p = myPackage(r, me);
        Date start = parse(r.p("lessonStartTime"), DAY);
        List<int[]> times = weekly(r.p("timeContent"));
        if (p == null || i(p, "status") != status) {
            return fail("课程包状态不允许此操作");
        }
        if (start == null || times.isEmpty()) {
            return fail("请选择上课时间");
        }
        int pid = i(p, "packageId");
        List<JsonObject> todo = where(lessons, l -> i(l, "packageId") == pid && !done(l) && i(l, "teacherId") == uid(me));
        todo.sort(Comparator.comparingInt(l -> i(l, "procNum")));
        for (int k = where(lessons, l -> i(l, "packageId") == pid).size(); k < i(p, "procCount"); k++) {
            JsonObject l = new JsonObject();
            l.addProperty("lessonId", ++nextId);
            l.addProperty("packageId", pid);
            l.addProperty("teacherId", uid(me));
            lessons.add(l);
            todo.add(l);
        }
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        long now = now();
        for (int k = 0, day = 0; k < todo.size() && day < 3660; day++, c.add(Calendar.DATE, 1)) {
            for (int[] t : times) {
                c.set(Calendar.HOUR_OF_DAY, t[1] / 60);
                c.set(Calendar.MINUTE, t[1] % 60);
                if (t[0] == weekNum(c) && c.getTimeInMillis() > now && k < todo.size()) {
                    JsonObject l = todo.get(k++);
                    l.addProperty("lessonTime", fmt(c.getTime(), MIN));
                    l.addProperty("editBtnType", 0);
                    l.remove("lessonTimePending");
                }
            }
        }
        // Lesson numbers follow the new order.
        List<JsonObject> all = where(lessons, l -> i(l, "packageId") == pid);
        all.sort(byTime());
        for (int k = 0; k < all.size(); k++) {
            all.get(k).addProperty("procNum", k + 1);
        }
        p.addProperty("status", 0);
        p.addProperty("timeContent", r.p("timeContent"));
        return ok(status == 0 ? "重新排课成功" : "课程已重新开启");
    }

    /** Parses "1$0830##3$1400" into {weekday, minute of day} pairs ordered by time of day. */
    private static List<int[]> weekly(String content) {
        List<int[]> out = new ArrayList<>();
        if (content != null) {
            for (String item : content.split("##")) {
                String[] wt = item.split("\\$");
                if (wt.length == 2 && wt[1].matches("\\d{4}") && wt[0].matches("[1-7]")) {
                    out.add(new int[]{Integer.parseInt(wt[0]), Integer.parseInt(wt[1].substring(0, 2)) * 60 + Integer.parseInt(wt[1].substring(2))});
                }
            }
        }
        out.sort(Comparator.comparingInt(t -> t[1]));
        return out;
    }

    // ---- live room, score pictures, uploads ----

    private Object liveInit(Request r, JsonObject me) {
        JsonObject l = myLesson(r, me);
        if (l == null || i(pkg(l), "lessonMethod") < 2) {
            return fail("不是在线课程");
        }
        JsonObject room = rooms.get(i(l, "lessonId"));
        if (room == null) {
            room = new JsonObject();
            int id = ++nextId;
            room.addProperty("id", id);
            room.addProperty("teacherId", uid(me));
            room.addProperty("userId", i(pkg(l), "userId"));
            room.addProperty("packageLessonId", i(l, "lessonId"));
            for (String who : new String[]{"teacher", "user"}) {
                String stream = "live/room" + id + "_" + who;
                room.addProperty(who + "PushUrl", "rtmp://{host}/" + stream);
                room.addProperty(who + "PlayRTMP", "rtmp://{host}/" + stream);
                room.addProperty(who + "PlayHLS", "{base}" + stream + ".m3u8");
                room.addProperty(who + "PlayFLV", "{base}" + stream + ".flv");
            }
            room.addProperty("curUserCount", 0);
            room.addProperty("maxUserCount", 2);
            room.addProperty("status", 0);
            rooms.put(i(l, "lessonId"), room);
        }
        lastRoom = room;
        return with(ok(null), "data", room);
    }

    private Object push(Request r, int status, String timeField) {
        for (JsonObject room : rooms.values()) {
            if (i(room, "id") == r.n("roomId")) {
                room.addProperty("status", status);
                room.addProperty(timeField, fmt(new Date(), SEC));
                return ok(null);
            }
        }
        return fail("房间不存在");
    }

    private JsonArray scores(int packageId, String name) {
        JsonArray a = new JsonArray();
        for (JsonObject m : musicPics) {
            if (i(m, "packageId") == packageId && (empty(name) || s(m, "name").contains(name))) {
                JsonObject o = m.deepCopy();
                o.addProperty("picUrl", url(s(m, "picKey")));
                a.add(o);
            }
        }
        return a;
    }

    private Object uploadScores(Request r, JsonObject me) {
        JsonObject p = myPackage(r, me);
        if (p == null || r.parts("images").isEmpty()) {
            return fail(p == null ? "课程包不存在" : "请选择图片");
        }
        JsonArray a = new JsonArray();
        for (Part part : r.parts("images")) {
            String key = store(part);
            JsonObject m = new JsonObject();
            m.addProperty("id", ++nextId);
            m.addProperty("packageId", i(p, "packageId"));
            m.addProperty("name", part.filename.replaceFirst("\\.[^.]*$", ""));
            m.addProperty("picKey", key);
            musicPics.add(m);
            a.add(pic(key));
        }
        return with(ok("上传成功"), "list", a);
    }

    private Object graffiti(Request r, JsonObject me) {
        JsonObject l = myLesson(r, me);
        if (l == null || r.parts("images").isEmpty()) {
            return fail("保存失败");
        }
        if (!l.has("graffiti")) {
            l.add("graffiti", new JsonArray());
        }
        l.getAsJsonArray("graffiti").add(store(r.parts("images").get(0)));
        return ok("涂鸦已保存");
    }

    /** A video by link (videoKey holds the link, no videoUrl) or uploaded to VOD (videoKey is its id, videoUrl its URL). */
    private Object addVideo(Request r, JsonObject me) {
        if (empty(r.p("name")) || empty(r.p("videoKey"))) {
            return fail("请填写视频信息");
        }
        String cover = r.p("coverUrl");
        if (!r.parts("images").isEmpty()) {
            cover = url(store(r.parts("images").get(0)));
        }
        JsonObject v = new JsonObject();
        v.addProperty("videoId", ++nextId);
        v.addProperty("teacherId", uid(me));
        v.addProperty("name", r.p("name"));
        v.addProperty("videoKey", r.p("videoKey"));
        v.addProperty("videoUrl", empty(r.p("videoUrl")) ? r.p("videoKey") : r.p("videoUrl"));
        v.addProperty("coverUrl", cover == null ? "" : cover);
        v.addProperty("fromSrc", empty(r.p("videoUrl")) ? 1 : 0);
        videos.add(v);
        return ok("上传成功");
    }

    /** The VOD upload that TXUGCPublish's stand-in calls with a signature from qt/video/upload/sign. */
    private Object vodUpload(Request r) {
        JsonObject o = new JsonObject();
        if (!signs.contains(r.p("signature")) || r.parts("file").isEmpty()) {
            o.addProperty("retCode", 1001);
            o.addProperty("descMsg", "签名无效或没有文件");
            return o;
        }
        o.addProperty("retCode", 0);
        o.addProperty("videoId", "v" + (++nextId));
        o.addProperty("videoURL", url(store(r.parts("file").get(0))));
        o.addProperty("coverURL", r.parts("cover").isEmpty() ? "" : url(store(r.parts("cover").get(0))));
        return o;
    }

    // ---- staff info and records ----

    private Object staffInfo(Request r, JsonObject me) {
        JsonObject o = ok(null);
        o.addProperty("totalMsgs", where(messages, m -> i(m, "userId") == uid(me)).size());
        List<JsonObject> mine = where(comments, c -> i(c, "teacherId") == uid(me));
        double stars = 0;
        for (JsonObject c : mine) {
            stars += c.get("starLvl").getAsDouble();
        }
        o.addProperty("starLvlScore", mine.isEmpty() ? 0 : Math.round(stars * 10 / mine.size()) / 10.0);
        List<JsonObject> pk = where(packages, p -> i(p, "teacherId") == uid(me));
        Set<Integer> kids = new HashSet<>();
        for (JsonObject p : pk) {
            kids.add(i(p, "userId"));
        }
        o.addProperty("salesCount", pk.size());
        o.addProperty("teacherAllLessonCount", where(lessons, l -> i(l, "teacherId") == uid(me) && held(l)).size());
        o.addProperty("newStudentCount", kids.size());
        for (String k : new String[]{"shareContent", "shareUrl", "shareTitle", "shareDesc", "sharePic"}) {
            o.add(k, me.get(k));
        }
        return o;
    }

    /** My finished lessons in startDate..endDate: held ones earn beans, cancelled ones cost some. */
    private Object lessonRecords(Request r, JsonObject me) {
        List<JsonObject> l = where(lessons, x -> i(x, "teacherId") == uid(me) && done(x)
                && inRange(s(x, "lessonTime"), r.p("startDate"), r.p("endDate")));
        l.sort(byTime().reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) {
            JsonObject v = view(x), o = new JsonObject();
            o.add("lessonStatusId", v.get("lessonUserStatus"));
            o.add("teacherId", v.get("teacherId"));
            o.add("lessonTime", v.get("lessonTime"));
            o.addProperty("opera", held(x) ? 1 : 0);
            o.addProperty("beans", held(x) ? 10 : 5);
            o.addProperty("remark", s(v, "custName") + " " + s(v, "lessonTitle"));
            out.add(o);
        }
        return page(r, out);
    }

    /** The students who bought my packages in startDate..endDate. */
    private Object studentRecords(Request r, JsonObject me) {
        List<JsonObject> l = where(packages, p -> i(p, "teacherId") == uid(me) && inRange(s(p, "createTime"), r.p("startDate"), r.p("endDate")));
        l.sort(Comparator.comparing((JsonObject p) -> s(p, "createTime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : l) {
            JsonObject o = new JsonObject();
            o.addProperty("remark", "新生 " + s(find(students, "userId", i(p, "userId")), "nickName") + " " + s(p, "title"));
            o.add("createTime", p.get("createTime"));
            o.addProperty("opera", 1);
            o.addProperty("beans", 20);
            out.add(o);
        }
        return page(r, out);
    }

    // ---- check-in ----

    private Object checkIn(Request r, JsonObject me) {
        if (empty(r.p("posPlace")) && empty(r.p("address"))) {
            return fail("请选择签到地点");
        }
        JsonObject c = new JsonObject();
        c.addProperty("teacherCheckInId", ++nextId);
        c.addProperty("teacherId", uid(me));
        c.addProperty("signDate", fmt(new Date(), SEC));
        for (String k : new String[]{"provinceStr", "cityStr", "districtStr", "address", "posPlace", "posLink", "posPicKey", "remark"}) {
            c.addProperty(k, r.p(k));
        }
        c.addProperty("posX", r.d("pos_x"));
        c.addProperty("posY", r.d("pos_y"));
        c.addProperty("posPicWidth", r.n("posPicWidth"));
        c.addProperty("posPicHeight", r.n("posPicHeight"));
        placeIds(c);
        checkins.add(c);
        return ok("签到成功");
    }

    /** My check-ins, newest first, of one day (yyyy-MM-dd) or all. */
    private List<JsonObject> myCheckins(JsonObject me, String day) {
        List<JsonObject> l = where(checkins, c -> i(c, "teacherId") == uid(me) && (day == null || s(c, "signDate").startsWith(day)));
        l.sort(Comparator.comparing((JsonObject c) -> s(c, "signDate")).reversed());
        return l;
    }

    /** Fills the region ids of a check-in from its province, city and district names. */
    private void placeIds(JsonObject c) {
        int province = region(s(c, "provinceStr"), 0), city = region(s(c, "cityStr"), province);
        int district = region(s(c, "districtStr"), city);
        c.addProperty("provinceId", province);
        c.addProperty("cityId", city);
        c.addProperty("districtId", district);
        c.addProperty("regionId", district);
    }

    private int region(String name, int parent) {
        for (JsonElement e : regions) {
            JsonArray g = e.getAsJsonArray();
            if (g.get(1).getAsString().equals(name) && g.get(2).getAsInt() == parent) {
                return g.get(0).getAsInt();
            }
        }
        return 0;
    }

    // ---- time slots ----

    private Object slotInit(Request r, JsonObject me) {
        Date from = parse(r.p("dateFromStr"), DAY), to = parse(r.p("dateToStr"), DAY);
        if (from == null || to == null) {
            return fail("日期错误");
        }
        JsonArray a = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        for (int k = 0; !c.getTime().after(to) && k < 366; k++, c.add(Calendar.DATE, 1)) {
            String day = fmt(c.getTime(), DAY);
            JsonObject o = slotDay(uid(me), day, weekNum(c));
            o.addProperty("dateRecord", day);
            o.addProperty("timeslotId", Integer.parseInt(day.replace("-", "")));
            a.add(o);
        }
        return with(ok(null), "list", a);
    }

    /** One day (or, with day null, a weekday template): districts and the status of each quarter hour as ts_HHmm. */
    private JsonObject slotDay(int uid, String day, int week) {
        JsonObject o = new JsonObject();
        o.addProperty("weekDateNum", week);
        o.addProperty("weekName", WEEK[week - 1]);
        String w = "w" + week;
        Set<Integer> chosen = day != null && areas.containsKey(day) ? areas.get(day)
                : areas.containsKey(w) ? areas.get(w) : new HashSet<Integer>();
        int province = 0;
        JsonArray districts = new JsonArray();
        for (JsonElement e : regions) {
            JsonArray g = e.getAsJsonArray();
            if (g.get(0).getAsInt() == serviceCity) {
                province = g.get(2).getAsInt();
                o.add("availCityList", regionList(g, 1));
            } else if (g.get(2).getAsInt() == serviceCity) {
                districts.add(regionList(g, chosen.contains(g.get(0).getAsInt()) ? 1 : 0).get(0));
            }
        }
        for (JsonElement e : regions) {
            if (e.getAsJsonArray().get(0).getAsInt() == province) {
                o.add("availProvinceList", regionList(e.getAsJsonArray(), 1));
            }
        }
        o.add("availDistrictList", districts);
        Map<String, Integer> own = day == null ? null : slots.get(day), template = slots.get(w);
        for (String q : QUARTERS) {
            Integer v = day == null ? null : booked(uid, day, q);
            if (v == null && own != null) {
                v = own.get(q);
            }
            if (v == null && template != null) {
                v = template.get(q);
            }
            o.addProperty("ts_" + q, v == null ? -100 : v);
        }
        return o;
    }

    private static JsonArray regionList(JsonArray g, int selected) {
        JsonObject o = new JsonObject();
        o.add("regionId", g.get(0));
        o.add("name", g.get(1));
        o.addProperty("isSelected", selected);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** The id of my lesson that occupies quarter q (HHmm) of day, or null. */
    private Integer booked(int uid, String day, String q) {
        int m = Integer.parseInt(q.substring(0, 2)) * 60 + Integer.parseInt(q.substring(2));
        for (JsonObject l : lessons) {
            String t = s(l, "lessonTime");
            if (i(l, "teacherId") == uid && !done(l) && t.startsWith(day)) {
                int start = Integer.parseInt(t.substring(11, 13)) * 60 + Integer.parseInt(t.substring(14, 16));
                int mins = i(pkg(l).getAsJsonObject("lesson"), "teacherLvlMinsCount");
                if (m + 15 > start && m < start + (mins > 0 ? mins : 60)) {
                    return i(l, "lessonId");
                }
            }
        }
        return null;
    }

    /** Status 0 (can teach) or -100 (cannot) for the times of timeList; -1000 sets the districts of regionIds. Booked times stay. */
    private Object slotUpdate(Request r, JsonObject me, String key) {
        int status = r.n("status");
        if (status == -1000) {
            areas.put(key, ids(r.p("regionIds")));
            return ok("服务区域已更新");
        }
        if ((status != 0 && status != -100) || empty(r.p("timeList"))) {
            return fail("请选择时间");
        }
        for (String q : r.p("timeList").split(":")) {
            if (QUARTERS.contains(q) && (key.startsWith("w") || booked(uid(me), key, q) == null)) {
                slot(key).put(q, status);
            }
        }
        return ok("设置成功");
    }

    private void mark(String key, String ranges, int status) {
        if (ranges != null) {
            for (String range : ranges.split(",")) {
                String[] ab = range.split("-");
                for (String q : QUARTERS) {
                    if (q.compareTo(ab[0]) >= 0 && q.compareTo(ab[1]) < 0) {
                        slot(key).put(q, status);
                    }
                }
            }
        }
    }

    private Map<String, Integer> slot(String key) {
        if (!slots.containsKey(key)) {
            slots.put(key, new HashMap<String, Integer>());
        }
        return slots.get(key);
    }

    private static Set<Integer> ids(String s) {
        Set<Integer> out = new LinkedHashSet<>();
        if (s != null) {
            for (String id : s.split(",")) {
                if (id.trim().matches("\\d+")) {
                    out.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return out;
    }

    // ---- places ----

    /** Seeded places whose name holds the keyword, in the city when one is given. */
    private JsonArray tips(String keyword, String city) {
        JsonArray a = new JsonArray();
        for (JsonObject p : places) {
            if (!empty(keyword) && s(p, "name").contains(keyword)
                    && (empty(city) || s(p, "city").contains(city) || city.contains(s(p, "city")))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"name", "district", "address", "adcode", "lat", "lng"}) {
                    o.add(k, p.get(k));
                }
                a.add(o);
            }
        }
        return a;
    }

    /** The seeded place nearest to lat/lng. */
    private JsonObject regeo(double lat, double lng) {
        JsonObject best = null;
        double min = Double.MAX_VALUE, cos = Math.cos(Math.toRadians(lat));
        for (JsonObject p : places) {
            double dy = p.get("lat").getAsDouble() - lat, dx = (p.get("lng").getAsDouble() - lng) * cos;
            if (dx * dx + dy * dy < min) {
                min = dx * dx + dy * dy;
                best = p;
            }
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"province", "city", "district", "township", "name", "lat", "lng"}) {
            o.add(k, best.get(k));
        }
        o.add("building", best.get("name"));
        o.addProperty("formattedAddress", s(best, "province") + s(best, "city") + s(best, "district") + s(best, "address"));
        return o;
    }

    // ---- helpers ----

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "success");
        if (msg != null) {
            o.addProperty("msg", msg);
        }
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "fail");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, (String) value);
        }
        return o;
    }

    /** One page (size 10, from pageId 0) of a list; hasMore while more remain. */
    private static JsonObject page(Request r, List<JsonObject> all) {
        int from = Math.max(0, r.n("pageId")) * PAGE, to = Math.min(all.size(), from + PAGE);
        List<JsonObject> part = from < to ? all.subList(from, to) : new ArrayList<JsonObject>();
        JsonObject o = with(ok(null), "list", array(part));
        o.addProperty("hasMore", to < all.size());
        return o;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            a.add(o);
        }
        return a;
    }

    private List<JsonObject> views(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) {
            out.add(view(x));
        }
        return out;
    }

    private static List<JsonObject> list(JsonObject d, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> l, String key, Object value) {
        for (JsonObject o : l) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject pkg(JsonObject lesson) {
        return find(packages, "packageId", i(lesson, "packageId"));
    }

    private JsonObject myLesson(Request r, JsonObject me) {
        JsonObject l = find(lessons, "lessonId", r.n("lessonId"));
        return l != null && i(l, "teacherId") == uid(me) ? l : null;
    }

    private JsonObject myPackage(Request r, JsonObject me) {
        JsonObject p = find(packages, "packageId", r.n("packageId"));
        return p != null && i(p, "teacherId") == uid(me) ? p : null;
    }

    /** Finished: held, waiting for evaluation, or cancelled. */
    private static boolean done(JsonObject l) {
        return i(l, "lessonTeacherStatus") != 0;
    }

    private static boolean held(JsonObject l) {
        return i(l, "lessonTeacherStatus") == 99 || i(l, "lessonTeacherStatus") == 100;
    }

    /** The wall clock, read through Date as the app reads it. */
    private static long now() {
        return new Date().getTime();
    }

    private static long time(JsonObject l) {
        return parse(s(l, "lessonTime"), MIN).getTime();
    }

    private static Comparator<JsonObject> byTime() {
        return Comparator.comparing(l -> s(l, "lessonTime"));
    }

    private static boolean inRange(String time, String from, String to) {
        String day = time.substring(0, 10);
        return (empty(from) || day.compareTo(from) >= 0) && (empty(to) || day.compareTo(to) <= 0);
    }

    private static JsonObject audioComment(String url, int duration, String picUrl) {
        JsonObject o = new JsonObject();
        o.addProperty("audioUrl", url);
        o.addProperty("duration", duration);
        o.addProperty("picUrl", picUrl);
        return o;
    }

    private static JsonObject pic(String key) {
        JsonObject o = new JsonObject();
        o.addProperty("picKey", key);
        o.addProperty("picUrl", url(key));
        return o;
    }

    private static String url(String key) {
        return "{base}files/" + key;
    }

    /** Keeps an uploaded file under a new key, served at files/KEY. */
    private String store(Part part) {
        String name = part.filename == null ? "" : part.filename;
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
        String key = "u" + (++nextId) + ext;
        files.put(key, part.bytes);
        return key;
    }

    /** A plain square picture in a colour of its own, for the seeded file names. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[120 * 120];
        Arrays.fill(pixels, name.hashCode() | 0x404040);
        img.setRGB(0, 0, 120, 120, pixels, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static int uid(JsonObject user) {
        return i(user, "userId");
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String fmt(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    private static Date parse(String s, String pattern) {
        try {
            return s == null ? null : new SimpleDateFormat(pattern).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** 1 for Monday to 7 for Sunday. */
    private static int weekNum(Calendar c) {
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /** A seed time: "min" minutes from now (ahead, kept on today at 23:59 at the latest), or "day" days from today at "time" (HH:mm). */
    private static Date at(JsonObject o) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (o.has("min")) {
            int today = c.get(Calendar.DATE);
            c.add(Calendar.MINUTE, i(o, "min"));
            if (i(o, "min") > 0 && c.get(Calendar.DATE) != today) {
                c.add(Calendar.DATE, -1);
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
            }
        } else {
            String t = o.has("time") ? s(o, "time") : "10:00";
            c.add(Calendar.DATE, i(o, "day"));
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t.substring(0, 2)));
            c.set(Calendar.MINUTE, Integer.parseInt(t.substring(3)));
        }
        return c.getTime();
    }
}
