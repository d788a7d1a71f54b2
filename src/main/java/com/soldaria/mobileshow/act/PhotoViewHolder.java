/*
 * Caches the image view of one photo cell for PhotoAdapter and keeps a link back to that adapter.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;

class PhotoViewHolder {
	final PhotoAdapter adapter;
	
	PhotoViewHolder(PhotoAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView photoView;
}
