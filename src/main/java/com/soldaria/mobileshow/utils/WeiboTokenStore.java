/*
 * Saves a Weibo token under uid, access_token, refresh_token and expires_in in the
 * com_weibo_sdk_android preferences file, and loads those keys back into a new token object.
 */
package com.soldaria.mobileshow.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore {

    /**
     * 读取 Token:
     */
    public static com.sina.weibo.sdk.a.b_2 loadAccessToken(Context context) {
        // A null Context yields null rather than an empty token; with a Context, missing keys
        // yield empty strings and 0 instead of null.
        if (context == null) {
            return null;
        }
        com.sina.weibo.sdk.a.b_2 token = new com.sina.weibo.sdk.a.b_2();
        SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context
                .MODE_APPEND);

        token.a(pref.getString("uid", ""));
        token.b(pref.getString("access_token", ""));
        token.c(pref.getString("refresh_token", ""));
        token.a(pref.getLong("expires_in", 0));

        return token;
    }

    /**
     * 使用 SharedPreferences 存储：
     */
    public static void saveAccessToken(Context context, com.sina.weibo.sdk.a.b_2 token) {
        if (context == null || token == null) {
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND).edit();
        editor.putString("uid", token.b());
        editor.putString("access_token", token.c());
        editor.putString("refresh_token", token
                .d());
        editor.putLong("expires_in", token.e());
        // commit() writes synchronously; a null Context or token skips the write entirely.
        editor.commit();
    }
}
