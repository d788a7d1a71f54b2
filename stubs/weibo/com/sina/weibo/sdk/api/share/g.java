// Stand-in for the Weibo SDK's share API (scrambled g): what the share factory p hands out.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface g {
    /** Register the app. */
    boolean c();

    /** Hand a Weibo answer intent to the handler. */
    boolean a(Intent intent, f handler);

    /** Weibo app supports the share API. */
    boolean a();

    /** Weibo app's API level. */
    int b();

    boolean a(Activity activity, j request);

    boolean a(Activity activity, h request);

    boolean a(Activity activity, j request, com.sina.weibo.sdk.a.a_2 authInfo, String token,
              com.sina.weibo.sdk.a.c_2 authListener);
}
