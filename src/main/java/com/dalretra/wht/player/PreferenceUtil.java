/*
 * Static helpers that read and write float and boolean values in the application's default
 * SharedPreferences, fetched on every call from MSApplication.getInstance(). Every write uses
 * commit(), which writes synchronously on the calling thread. The set methods only delegate to
 * their save counterparts.
 */
package com.dalretra.wht.player;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soldaria.mobileshow.MSApplication;

public final class PreferenceUtil {

	// 删除给定key集合的信息
	public static void remove(String... keys) {
		// A null varargs array skips opening an editor; all given keys are removed together in one
		// commit.
		if (keys != null) {

			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(MSApplication.getInstance())
					.edit();
			for (String key : keys) {
				editor.remove(key);
			}
			editor.commit();
		}
	}

	/**
	 * 获取float的信息
	 */
	public static float getFloat2(String key, float defaultValue) {
		// Returns defaultValue when the key is absent; a non-float value stored under the key
		// makes SharedPreferences throw ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(MSApplication.getInstance()).getFloat(key, defaultValue);
	}
	/**
	 * 获取Boolean的信息
	 */
	public static boolean getBoolean2(String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(MSApplication.getInstance()).getBoolean(key, defaultValue);
	}

	/**
	 * 设置boolean的信息
	 */
	public static void setBoolean(String key, boolean value) {
		saveBoolean(key,value);
	}
	/**
	 * 设置float的信息
	 */
	public static void setFloat(String key, float value) {
		saveFloat(key,value);
	}

	public static void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(MSApplication.getInstance()).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void saveFloat(String key, float value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(MSApplication.getInstance()).edit();
		editor.putFloat(key, value);
		editor.commit();
	}
}
