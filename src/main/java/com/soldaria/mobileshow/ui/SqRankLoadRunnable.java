package com.soldaria.mobileshow.ui;

class SqRankLoadRunnable implements Runnable {

	final SqRankActivity activity;

	SqRankLoadRunnable(SqRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Calls autoRefresh() on the activity's ptrLayout, holding the activity until run.
		activity.ptrLayout.autoRefresh();
	}

}
