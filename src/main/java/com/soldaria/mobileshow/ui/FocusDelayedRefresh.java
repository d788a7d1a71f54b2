/*
 * Runnable posted by FocusChangeReceiver that starts the hot judge screen's pull-to-refresh.
 */
package com.soldaria.mobileshow.ui;

class FocusDelayedRefresh implements Runnable {
	final FocusChangeReceiver receiver;

	FocusDelayedRefresh(FocusChangeReceiver receiver) {
		this.receiver = receiver;
	}

	public void run() {
		receiver.activity.ptrLayout.autoRefresh();
	}
}
