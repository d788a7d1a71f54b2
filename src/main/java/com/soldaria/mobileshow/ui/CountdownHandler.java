/*
 * Counts down the main screen's advertisement once per second and hides it at the end.
 */
package com.soldaria.mobileshow.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {
	final MainActivity activity;

	CountdownHandler(MainActivity activity) {
		this.activity = activity;
	}	

	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Hide advertisement when the countdown ends
		if (activity.adCountdown < 1) {
			activity.adLayout.setVisibility(View.GONE);
		}
		else {
			activity.adCountText.setText(activity.adCountdown + "");
			activity.adCountdown--;
			activity.adHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
