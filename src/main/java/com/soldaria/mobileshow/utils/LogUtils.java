/*
 * Every method here goes through print, which reads the static debug flag on each call, so setting
 * it takes effect for the very next log line. The one-argument overloads log under the shared TAG,
 * and the others use the tag the caller passes.
 */
package com.soldaria.mobileshow.utils;

import android.util.Log;

/**
 * Log output, on only while debug is true (SessionManager copies its debug flag here). The
 * callers use several names; each is one line that calls print with its level.
 */
public class LogUtils {

    private static final String TAG = "MobileShow";

    /**
     * Defaults to false, so nothing is printed until a caller sets it.
     */
    public static boolean debug;

    private static void print(int priority, String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null", so a null never reaches
            // Log.println.
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        print(Log.VERBOSE, tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void logError(String tag, Exception e) {
        // Logs the whole stack trace as one ERROR entry, under the given tag.
        print(Log.ERROR, tag, Log.getStackTraceString(e));
    }
}
