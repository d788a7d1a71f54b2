/*
 * Resets the main screen's back-press counter when it receives a message with what equal to 1;
 * other messages are ignored.
 */
package com.soldaria.mobileshow.ui;

import android.os.Handler;
import android.os.Message;

class ResetFlagHandler extends Handler {
	final MainActivity activity;

	ResetFlagHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 1) {
			activity.backPressCount = 0;
		}
	}
}
