// Stand-in for a debug tool installed once on the Application (scrambled name com.f.a.h): does nothing.
package com.f.a;

import android.app.Application;

public class h {

    public static void a(Application application) {
    }
}
