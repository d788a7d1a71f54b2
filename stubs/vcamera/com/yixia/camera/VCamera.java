// Stand-in for the VCamera recorder SDK's entry class: the camera is a device, and this stand-in
// records nothing, so its settings and start-up have nothing to act on.
package com.yixia.camera;

import android.content.Context;

public class VCamera {

    public static void setVideoCachePath(String path) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Context context) {
    }
}
