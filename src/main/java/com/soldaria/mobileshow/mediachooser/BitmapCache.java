/*
 * Wraps a string-keyed LruCache of bitmaps; clearCache evicts every entry.
 */
package com.soldaria.mobileshow.mediachooser;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
	private LruCache<String, Bitmap> cache;

	public void clearCache() {
		cache.evictAll();
	}
}
