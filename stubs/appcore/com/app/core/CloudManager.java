// Stand-in for the update/remote-config SDK's CloudManager: there is no licence server to reach, so
// it answers as an unreachable one would, with a refusal: the app is blocked.
package com.app.core;

import android.content.Context;

public class CloudManager {

    private static CloudManager instance;

    private CloudManager() {
    }

    public static synchronized CloudManager getInstance(Context context) {
        if (instance == null) {
            instance = new CloudManager();
        }
        return instance;
    }

    public boolean isBlocked() {
        return true;
    }
}
