/*
 * Static helpers for one SharedPreferences file named by PREF_NAME and opened in private mode (0);
 * here it stores the DownloadManager job id. Writes use commit, which writes at once and returns
 * whether it succeeded. Reads return the given default for a missing key: -1 from getLong2 and
 * null from getString2.
 */
package com.soldaria.mobileshow.service;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * Public and not final, so each helper uses whatever name it holds at call time, and changing
     * it moves all of them to another file.
     */
    public static String PREF_NAME = "ALLprefence";



    public static String getString2(Context apContext, String key) {
        return (String) getStringWithDefault(apContext, key, null);
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, 0);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);

        return editor.commit();
    }

    /**
     * @param context Context to get SharedPreferences
     * @param key     preference key
     * @param value   to store
     * @return boolean
     */
    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, 0); //第二个参数为访问模式

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);

        return editor.commit();
    }

    public static long getLong2(Context apContext, String key) {
        // Returns -1 for a key that was never written, for example before the first download is
        // enqueued.
        return (long) getLongWithDefault(apContext, key, -1l);
    }

    public static long getLongWithDefault(Context context, String key, long defVal) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, 0); //第二个参数为访问模式
        // getLong throws ClassCastException if the key holds a value of another type.
        long value = prefs.getLong(key, defVal);
        return value;
    }

    public static String getStringWithDefault(Context context, String key,
                                              String defVal) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, 0); //第二个参数为访问模式
        String value = prefs.getString(key, defVal);
        return value;
    }

}
