/*
 * Holds the four views of one item_record row so that RechargeRecordAdapter can rebind them
 * without looking them up again.
 */
package com.soldaria.mobileshow.act;

import android.widget.ImageView;
import android.widget.TextView;

class RechargeRecordViewHolder {
	final RechargeRecordAct activity;

	RechargeRecordViewHolder(final RechargeRecordAct activity) {
		this.activity = activity;
	}

	ImageView icon;
	TextView timeText;
	TextView remarkText;
	TextView amountText;
}
