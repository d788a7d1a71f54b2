package com.soldaria.mobileshow.ui;

class SchoolRankRefreshRunnable implements Runnable {
	final SchoolRankActivity activity;

	SchoolRankRefreshRunnable(SchoolRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Calls autoRefresh() on the activity's ptrLayout, holding the activity until run.
		activity.ptrLayout.autoRefresh();
	}
}
