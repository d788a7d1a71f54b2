// Stand-in for the QQ SDK's entry point (Tencent): there is no QQ app here, so login and share
// answer as a user who cancelled, on the main thread; the session holds only what the caller sets.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.d.t;

public class c_2 {
    private String accessToken;
    private long expiresAt;
    private String openId;

    public static c_2 a(String appId, Context context) {
        return new c_2();
    }

    /** Result of the QQ login or share activity: no QQ activity ran, so the answer is a cancel. */
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        t.a().post(new CancelAnswer(listener));
        return true;
    }

    /** Session valid: a token and an openid were set and the token has not expired. */
    public boolean a() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public QQToken c() {
        return new QQToken();
    }

    /** expiresIn in seconds, as the login answer gives it. */
    public void a(String token, String expiresIn) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void a(String openId) {
        this.openId = openId;
    }

    /** Login. */
    public void a(Activity activity, String scope, b_2 listener) {
        t.a().post(new CancelAnswer(listener));
    }

    /** Share to QQ. */
    public void a(Activity activity, Bundle params, b_2 listener) {
        t.a().post(new CancelAnswer(listener));
    }

    /** Share to Qzone. */
    public void b(Activity activity, Bundle params, b_2 listener) {
        t.a().post(new CancelAnswer(listener));
    }
}
