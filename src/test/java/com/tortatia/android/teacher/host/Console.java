/*
 * Runs an interactive session on the simulated phone. `main` runs `run` through JUnit so that the
 * Robolectric runner sets up the Android environment, prints each failure's trace, and exits with
 * 0 on success or 1 otherwise. `run` starts the school server on port 18080 and starts the phone,
 * then prints its screen. After that it reads UTF-8 lines from standard input until end of input
 * or `quit`. Each command is echoed, dispatched on its first word to Phone, and followed by a
 * fresh screen. The server is stopped in `finally`, whichever way the loop ends.
 */
package com.tortatia.android.teacher.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.SchoolServer;

/**
 * The start: runs the school's server stand-in and the app from its launcher under Robolectric,
 * prints each screen and reads one command a line from standard input (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

    public static void main(String[] args) {
        // Calling `run` directly would skip the RunWith runner, and with it the Android
        // environment.
        Result result = new JUnitCore().run(Console.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SchoolServer server = SchoolServer.start(18080);
        try {
            Phone phone = new Phone(server).start();
            System.out.print(phone.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                // Blank lines and lines starting with # are skipped without an echo, so a script
                // with comments can be piped in.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // The split is at the first space only, so the rest may hold spaces: for "type
                // mobile 138 0000", the command is "type" and the rest is "mobile 138 0000".
                String[] word = line.split(" ", 2);
                String rest = word.length > 1 ? word[1].trim() : "";
                try {
                    switch (word[0]) {
                        case "quit":
                            // Returning still runs the `finally` that stops the server.
                            return;
                        case "screen":
                            // Nothing to do here; the screen is printed after the switch.
                            break;
                        case "tap":
                            phone.tap(rest);
                            break;
                        case "hold": {
                            // An optional last word gives how long the press lasts, in ms.
                            String[] parts = rest.split(" ");
                            // "hold 登录 按钮 1500" presses "登录 按钮" for 1500 ms. "hold 1500" alone has
                            // one part, so it is taken as a target held for the default 1000 ms.
                            boolean ms = parts.length > 1 && parts[parts.length - 1].matches("\\d+");
                            phone.hold(ms ? rest.substring(0, rest.lastIndexOf(' ')) : rest,
                                    ms ? Long.parseLong(parts[parts.length - 1]) : 1000);
                            break;
                        }
                        case "type": {
                            // The target is the first word and the text is everything after it;
                            // with no text, an empty string is typed.
                            String[] parts = rest.split(" ", 2);
                            phone.type(parts[0], parts.length > 1 ? parts[1] : "");
                            break;
                        }
                        case "drag": {
                            String[] parts = rest.split("\\s+");
                            // Every number after the target is passed on in order, for example
                            // "drag middle 400 100 100 100".
                            float[] xy = new float[parts.length - 1];
                            for (int i = 0; i < xy.length; i++) {
                                xy[i] = Float.parseFloat(parts[i + 1]);
                            }
                            phone.drag(parts[0], xy);
                            break;
                        }
                        case "enter":
                            phone.enter(rest);
                            break;
                        case "back":
                            phone.back();
                            break;
                        case "wait":
                            phone.waitFor(Long.parseLong(rest));
                            break;
                        case "location": {
                            String[] parts = rest.split("\\s+");
                            phone.location(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                            break;
                        }
                        case "gallery":
                            System.out.println("gallery: " + DeviceGallery.add(new File(rest)));
                            phone.settle();
                            break;
                        case "push":
                            phone.push(rest);
                            break;
                        case "im":
                            phone.im(rest);
                            break;
                        default:
                            System.out.println("commands: screen, tap T, hold T [MS], type T TEXT, drag T X1 Y1 X2 Y2..., enter T, back, wait MS, "
                                    + "location LAT LNG, gallery FILE, push JSON, im JSON, quit");
                            // `continue` skips the screen print, since nothing changed.
                            continue;
                    }
                } catch (RuntimeException e) {
                    // Bad input, such as a non-number or too few words (which raise
                    // NumberFormatException or ArrayIndexOutOfBoundsException), is printed after
                    // "!". The loop goes on, and the screen is still printed.
                    System.out.println("! " + e);
                }
                System.out.print(phone.screen());
            }
        } finally {
            server.stop();
        }
    }
}
