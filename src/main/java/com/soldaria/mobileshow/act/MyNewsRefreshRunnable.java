package com.soldaria.mobileshow.act;

/**
 * Wraps refreshLayout.autoRefresh() so the call can be posted and run later.
 */
class MyNewsRefreshRunnable implements Runnable {
	final MyNewsAct activity;
	
	MyNewsRefreshRunnable(MyNewsAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshLayout.autoRefresh();
	}
}
