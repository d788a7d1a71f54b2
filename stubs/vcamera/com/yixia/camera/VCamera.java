// Stand-in for the VCamera recorder SDK's entry class: the camera is a device, and this stand-in
// records nothing; it keeps only the folder that recorded clips go to.
package com.yixia.camera;

import android.content.Context;

public class VCamera {

    private static String videoCachePath;

    public static void setVideoCachePath(String path) {
        videoCachePath = path;
    }

    public static String getVideoCachePath() {
        return videoCachePath;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Context context) {
    }
}
