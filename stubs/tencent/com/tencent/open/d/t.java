// Stand-in for the QQ SDK's ThreadManager (scrambled t): a() gives a Handler on the main thread.
package com.tencent.open.d;

import android.os.Handler;
import android.os.Looper;

public class t {

    public static Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
