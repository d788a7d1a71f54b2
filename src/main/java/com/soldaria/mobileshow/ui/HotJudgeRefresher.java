/*
 * Runnable that triggers the hot judge screen's pull-to-refresh when run.
 */
package com.soldaria.mobileshow.ui;

class HotJudgeRefresher implements Runnable {
	final HotJudgeActivity activity;

	HotJudgeRefresher(HotJudgeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.ptrLayout.autoRefresh();
	}
}
