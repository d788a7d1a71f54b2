package com.soldaria.mobileshow.ui;

class SchoolRankLoadRunnable implements Runnable {

	final SchoolRankActivity activity;

	SchoolRankLoadRunnable(SchoolRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Calls autoRefresh() on the activity's ptrLayout, holding the activity until run.
		activity.ptrLayout.autoRefresh();
	}

}
