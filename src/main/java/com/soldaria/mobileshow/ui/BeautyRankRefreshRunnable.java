package com.soldaria.mobileshow.ui;

class BeautyRankRefreshRunnable implements Runnable {
	final BeautyRankActivity activity;

	BeautyRankRefreshRunnable(BeautyRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Calls autoRefresh() on the activity's ptrLayout, holding the activity until run.
		activity.ptrLayout.autoRefresh();
	}
}
