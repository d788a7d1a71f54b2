package com.soldaria.mobileshow.act;

/**
 * Wraps refreshLayout.autoRefresh() so the call can be posted and run later.
 */
class MyGiftRefreshRunnable implements Runnable {
	final MyGiftAct activity;
	
	MyGiftRefreshRunnable(MyGiftAct activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshLayout.autoRefresh();
	}
}
