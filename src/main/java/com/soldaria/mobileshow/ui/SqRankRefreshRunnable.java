package com.soldaria.mobileshow.ui;

class SqRankRefreshRunnable implements Runnable {
	final SqRankActivity activity;

	SqRankRefreshRunnable(SqRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Calls autoRefresh() on the activity's ptrLayout, holding the activity until run.
		activity.ptrLayout.autoRefresh();
	}
}
