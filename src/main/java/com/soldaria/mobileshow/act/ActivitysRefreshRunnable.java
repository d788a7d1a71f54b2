/*
 * Starts a refresh on the activity's refresh layout when run, as a user pull would.
 */
package com.soldaria.mobileshow.act;

class ActivitysRefreshRunnable implements Runnable {
	final ActivitysAct activity;
	
	ActivitysRefreshRunnable(ActivitysAct activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.refreshLayout.autoRefresh();
	}
}
