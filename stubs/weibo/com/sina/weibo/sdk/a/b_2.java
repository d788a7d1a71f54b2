// Stand-in for the Weibo SDK's access token (scrambled b_2): uid, token, refresh token and the
// expiry time in milliseconds.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b_2 {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    /** Parse the token from an auth answer; expires_in is in seconds from now. */
    public static b_2 a(Bundle values) {
        if (values == null) {
            return null;
        }
        b_2 accessToken = new b_2();
        accessToken.a(values.getString("uid", ""));
        accessToken.b(values.getString("access_token", ""));
        accessToken.c(values.getString("refresh_token", ""));
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            accessToken.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
        }
        return accessToken;
    }

    /** Session valid: a token is held. */
    public boolean a() {
        return !TextUtils.isEmpty(token);
    }

    public String b() {
        return uid;
    }

    public String c() {
        return token;
    }

    public String d() {
        return refreshToken;
    }

    public long e() {
        return expiresTime;
    }

    public void a(String uid) {
        this.uid = uid;
    }

    public void b(String token) {
        this.token = token;
    }

    public void c(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
