/*
 * Caches the remark text and pay button of one coin row, so CoinAdapter can rebind a recycled view
 * without looking them up.
 */
package com.soldaria.mobileshow.act;

import android.widget.Button;
import android.widget.TextView;

class CoinViewHolder {
	final GreenCoinAct activity;
	
	TextView remarkView;
	Button payButton;
	
	CoinViewHolder(GreenCoinAct activity) {
		this.activity = activity;
	}
}
