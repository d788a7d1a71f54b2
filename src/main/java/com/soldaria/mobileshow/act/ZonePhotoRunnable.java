/*
 * Starts a refresh on ZonePhotoAct's refresh layout when run, as a user pull would.
 */
package com.soldaria.mobileshow.act;

class ZonePhotoRunnable implements Runnable {
	final ZonePhotoAct activity;

	ZonePhotoRunnable(ZonePhotoAct activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.autoRefresh();
	}
}
