package com.zero.commonLibrary.log;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log that honours the shared LogConfig: nothing below its
 * logLevel is printed and, with a filter set, only lines whose tag or message contain it.
 */
public class Logger {
    public static LogConfig config = new LogConfig();

    private String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }

    public void i(String message) {
        i(tag, message);
    }

    public void i(String tag, String message) {
        if (printable(LogLevel.INFO, tag, message)) {
            Log.i(tag, message);
        }
    }

    public void e(String tag, String message) {
        if (printable(LogLevel.ERROR, tag, message)) {
            Log.e(tag, message);
        }
    }

    private static boolean printable(LogLevel level, String tag, String message) {
        return (config.logLevel == null || level.compareTo(config.logLevel) >= 0)
                && (config.filter == null || (tag + message).contains(config.filter));
    }
}
