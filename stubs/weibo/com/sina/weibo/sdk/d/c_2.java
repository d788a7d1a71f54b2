// Stand-in for the Weibo SDK's users API (scrambled c_2): no Weibo server is called, so show(uid)
// answers with an error, on the main thread.
package com.sina.weibo.sdk.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.net.h;

public class c_2 {

    public c_2(Context context, String appKey, b_2 token) {
    }

    /** Show the user with this uid. */
    public void a(long uid, h listener) {
        new Handler(Looper.getMainLooper()).post(new ErrorAnswer(listener));
    }

    static class ErrorAnswer implements Runnable {
        final h listener;

        ErrorAnswer(h listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.a(new com.sina.weibo.sdk.c.c_2("Weibo is not available"));
        }
    }
}
