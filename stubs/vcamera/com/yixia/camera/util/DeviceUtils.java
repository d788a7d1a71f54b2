// Stand-in for the VCamera SDK's DeviceUtils: tells a ZTE device from its build manufacturer.
package com.yixia.camera.util;

import android.os.Build;

public class DeviceUtils {

    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
