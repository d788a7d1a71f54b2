/*
 * Lazily creates one shared holder whose public cache field may stay null.
 */
package com.soldaria.mobileshow.mediachooser;

public class BitmapCacheHolder {
	private static BitmapCacheHolder instance;
	public BitmapCache cache;

	public static BitmapCacheHolder getInstance() {
		if (instance == null) {
			instance = new BitmapCacheHolder();
		}
		return instance;
	}
}
