package com.soldaria.mobileshow.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cache data to avoid findViewById() time.
 */
class GiftViewHolder {
	/**
	 * These are set once when a cell is inflated and reused while the view is recycled.
	 */
	public FrameLayout container;
	public ImageView thumbnail;
	public TextView name;
	public TextView price;
}
