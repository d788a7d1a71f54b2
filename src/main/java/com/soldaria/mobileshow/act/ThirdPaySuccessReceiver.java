/*
 * Reloads GreenCoinAct's coin data through loadCoinData when the
 * "mobileshow.recivers.third_pay_success" action arrives; other actions are ignored.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThirdPaySuccessReceiver extends BroadcastReceiver {
	final GreenCoinAct activity;
	
	ThirdPaySuccessReceiver(GreenCoinAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context ctx, Intent it) {
		if ("mobileshow.recivers.third_pay_success".equals(it.getAction())) {
			activity.loadCoinData();
		}
	}
}
