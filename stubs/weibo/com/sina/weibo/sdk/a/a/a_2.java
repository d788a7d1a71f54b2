// Stand-in for the Weibo SDK's SsoHandler (scrambled a_2): there is no Weibo app here, so the
// authorization answers as a user who cancelled, on the main thread.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.CancelAnswer;
import com.sina.weibo.sdk.a.c_2;

public class a_2 {
    private c_2 listener;

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /** Authorize. */
    public void a(c_2 listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new CancelAnswer(listener));
    }

    /** Result of the SSO activity: none ran, so the answer is a cancel. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new CancelAnswer(listener));
        }
    }
}
