/*
 * Reloads the first page of the beauty ranking whenever the registered broadcast arrives, whatever
 * the intent holds.
 */
package com.soldaria.mobileshow.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BeautyRankReceiver extends BroadcastReceiver {
	final BeautyRankActivity activity;

	BeautyRankReceiver(BeautyRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadPage(1);
	}
}
