/*
 * Reads and writes small values in the app_config SharedPreferences file: a count stored under the
 * postpone-update key, and arbitrary boolean flags. A null Context is tolerated by every method:
 * getters return their default and setters do nothing.
 */
package com.soldaria.mobileshow.utils;

import android.content.Context;

public class AppConfigPrefs {

    private static final String PREF_NAME = "app_config";
    private static final String PREF_KEY_POSTPONE_UPDATE_TIMES = "ignore_updata_time";

    public static int getIgnoreUpdateTime(Context context) {
        if (context != null) {
            return context.getSharedPreferences(PREF_NAME, 0).getInt
                    (PREF_KEY_POSTPONE_UPDATE_TIMES, 0);
        }
        return 0;
    }

    public static void setIgnoreUpdateTime(Context context, int times) {
        if (context != null) {
            // commit() writes synchronously on the calling thread, so callers wait for the disk
            // write.
            context.getSharedPreferences(PREF_NAME, 0).edit()
                    .putInt(PREF_KEY_POSTPONE_UPDATE_TIMES, times)
                    .commit();
        }
    }
    //键值对存boolean变量的方法
    public static void setBooleanPref(Context context,String key, boolean isTrue){
        if(context != null) {
            context.getSharedPreferences(PREF_NAME, 0).edit()
                    .putBoolean(key, isTrue)
                    .commit();
        }
    }
    //默认false
    public static boolean getBooleanPref(Context context,String key){
        if(context != null) {
            return context.getSharedPreferences(PREF_NAME, 0)
                    .getBoolean(key,false);

        }
        return false;
    }
    //若不是false 就一定 true
    public static boolean getBooleanPrefTrue(Context context,String key){
        if(context != null) {
            // Defaults to true for a missing key, matching the null-Context branch below.
            return context.getSharedPreferences(PREF_NAME, 0)
                    .getBoolean(key,true);

        }
        return true;
    }
}
