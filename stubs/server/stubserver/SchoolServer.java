// Stand-in of the school's server: the HTTP side (requests, forms, multipart, files); the answers are in School.
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchoolServer {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** One received request: query, form and multipart text fields in params; a file part gives its file name(s). */
    public static class Request {
        public final String method, path, token;
        public final Map<String, String> params;
        final Map<String, List<Part>> files;

        Request(String method, String path, Map<String, String> params, Map<String, List<Part>> files, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
            this.token = token;
        }

        String p(String key) {
            return params.get(key);
        }

        int n(String key) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(params.get(key).trim());
            } catch (RuntimeException e) {
                return 0;
            }
        }

        List<Part> parts(String name) {
            return files.containsKey(name) ? files.get(name) : new ArrayList<Part>();
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    static class Part {
        String filename;
        byte[] bytes;
    }

    private final HttpServer http;
    private final School school = new School();
    private final List<Request> requests = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the server on this machine's loopback address. */
    public static SchoolServer start(int port) throws IOException {
        // The app's setting names the port; another run on this machine may hold it for a while.
        for (int tries = 0; ; tries++) {
            try {
                SchoolServer server = new SchoolServer(port);
                server.http.start();
                return server;
            } catch (BindException e) {
                if (tries == 3000) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    throw e;
                }
            }
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(18080);
        System.out.println("School server stand-in on port 18080");
        Thread.currentThread().join();
    }

    /** Every request received since the start or the last reset, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Re-seeds the state and forgets the requests. */
    public void reset() {
        synchronized (school) {
            school.reset();
        }
        synchronized (requests) {
            requests.clear();
        }
    }

    /** Queues an IM message for user `to`, as a student's client would send it. */
    public void im(String from, String to, String text) {
        synchronized (school) {
            school.im(from, to, text);
        }
    }

    /** Sends TEXT as the student of the room the teacher opened last. */
    public void im(String text) {
        synchronized (school) {
            school.imFromStudent(text);
        }
    }

    /** Requests being answered right now. */
    public int inFlight() {
        return inFlight.get();
    }

    /** The last verify code "sent" to this mobile, or null. */
    public String smsCode(String mobile) {
        synchronized (school) {
            return school.sms.get(mobile);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            Request r = parse(ex);
            synchronized (requests) {
                requests.add(r);
            }
            Object res;
            synchronized (school) {
                res = school.serve(r);
            }
            if (res == null) {
                code = 404;
                res = School.fail("not found");
            }
            if (res instanceof byte[]) {
                out = (byte[]) res;
                type = mime(r.path);
            } else {
                // Stored URLs name the server as {base}/{host}: they follow the address the client used.
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) {
                    host = "localhost:" + http.getAddress().getPort();
                }
                out = res.toString().replace("{base}", "http://" + host + "/").replace("{host}", host)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = School.fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static String mime(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "aac":
                return "audio/aac";
            case "mp4":
                return "video/mp4";
            default:
                return "application/octet-stream";
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, List<Part>> files = new LinkedHashMap<>();
        form(params, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(params, files, body, type);
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(params, new String(body, StandardCharsets.UTF_8));
        }
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        return new Request(ex.getRequestMethod(), path, params, files, token(params, ex.getRequestHeaders()));
    }

    /** The caller's access token: a parameter (query, form field or multipart part) or a header named access_token. */
    static String token(Map<String, String> params, Headers headers) {
        String token = params.get("access_token");
        return token != null ? token : headers.getFirst("access_token");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(Map<String, String> params, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body at its boundary; text parts become params, file parts keep their bytes. */
    private static void multipart(Map<String, String> params, Map<String, List<Part>> files, byte[] body, String type) {
        byte[] delim = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = group(NAME, headers), filename = group(FILE, headers);
            if (filename == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                Part part = new Part();
                part.filename = filename;
                part.bytes = data;
                if (!files.containsKey(name)) {
                    files.put(name, new ArrayList<Part>());
                }
                files.get(name).add(part);
                params.put(name, params.containsKey(name) ? params.get(name) + "," + filename : filename);
            }
            at = next;
        }
    }

    private static String group(Pattern pattern, String s) {
        Matcher m = pattern.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
