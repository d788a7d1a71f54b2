/*
 * Caches the icon, time, title and content views of one message row so MyNewsAdapter can rebind
 * it, and keeps the owning MyNewsAct.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.TextView;

class MyNewsViewHolder {
	final MyNewsAct activity;
	
	ImageView coverView;
	TextView timeView;
	TextView titleView;
	TextView contentView;
	
	MyNewsViewHolder(MyNewsAct activity) {
		this.activity = activity;
	}
}
