// Stand-in for Vitamio's io.vov.vitamio.utils.Log (not served): formatted messages to android.util.Log.
package io.vov.vitamio.utils;

/**
 * Logs to Android under one tag, running String.format only when arguments are given.
 */
public class Log {
    public static final String TAG = "Vitamio[Player]";

    public static void d(String msg, Object... args) {
        android.util.Log.d(TAG, format(msg, args));
    }

    public static void i(String msg, Object... args) {
        android.util.Log.i(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        android.util.Log.e(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (args.length > 0) {
            return String.format(msg, args);
        }
        return msg;
    }
}
