/*
 * Caches the sender, time, amount, flagged-avatar and gift-image views of one gift row so
 * MyGiftAdapter can rebind it; it also keeps the owning MyGiftAct.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.TextView;

import com.soldaria.mobileshow.widgets.FlagImageView;

class MyGiftViewHolder {
	final MyGiftAct activity;
	
	TextView senderView;
	TextView timeView;
	TextView amountView;
	FlagImageView avatarView;
	ImageView goodsImage;
	
	MyGiftViewHolder(MyGiftAct activity) {
		this.activity = activity;
	}
}
