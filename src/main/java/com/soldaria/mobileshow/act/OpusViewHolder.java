/*
 * Caches one opus row's child views and its reusable click listener. OpusListAdapter stores it in
 * the row's tag. Views looked up with findViewById can be null if the layout lacks that id.
 */
package com.soldaria.mobileshow.act;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OpusViewHolder {
	final OpusListAdapter adapter;
	ViewGroup itemContainer;
	ImageView coverImage;
	ImageView badgeIcon;

	ImageView playButton;
	TextView titleText;
	TextView praiseText;
	TextView commentText;
	TextView durationText;

	LinearLayout shareLayout;
	LinearLayout commentLayout;
	LinearLayout praiseLayout;

	OpusItemClickListener clickListener;

	OpusViewHolder(OpusListAdapter adapter) {
		this.adapter = adapter;
	}
}
