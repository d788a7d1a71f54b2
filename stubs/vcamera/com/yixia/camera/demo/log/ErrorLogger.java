// Stand-in for the VCamera demo's ErrorLogger: writes the error to the Android log.
package com.yixia.camera.demo.log;

import android.util.Log;

public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }
}
