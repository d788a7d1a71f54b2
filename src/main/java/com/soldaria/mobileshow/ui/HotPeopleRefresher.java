/*
 * Runnable that triggers the hot people screen's pull-to-refresh when run.
 */
package com.soldaria.mobileshow.ui;

class HotPeopleRefresher implements Runnable {
	final HotPeopleActivity activity;

	HotPeopleRefresher(HotPeopleActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.ptrLayout.autoRefresh();
	}
}
