// Stand-in for the Weibo SDK (helper of the stand-in): the share API of a phone without Weibo.
// Nothing is sent; the share with authorization answers its auth listener as a user who cancelled,
// on the main thread.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.CancelAnswer;

class NoWeiboShareApi implements g {

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean a(Intent intent, f handler) {
        return false;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    public boolean a(Activity activity, j request) {
        return false;
    }

    @Override
    public boolean a(Activity activity, h request) {
        return false;
    }

    @Override
    public boolean a(Activity activity, j request, com.sina.weibo.sdk.a.a_2 authInfo, String token,
                     com.sina.weibo.sdk.a.c_2 authListener) {
        if (authListener != null) {
            new Handler(Looper.getMainLooper()).post(new CancelAnswer(authListener));
        }
        return false;
    }
}
