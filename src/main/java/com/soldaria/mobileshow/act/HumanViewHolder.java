/*
 * Holds the nickname text, flagged avatar and focus button of one user row, together with the
 * owning FocusFragment, so HumanAdapter can rebind recycled rows.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class HumanViewHolder {
	TextView nicknameView;
	FlagImageView avatarView;
	ImageView focusButton;
	final FocusFragment host;
	
	HumanViewHolder(FocusFragment host) {
		this.host = host;
	}
}
