/*
 * Reloads page 1 of the fragment's opus list when an opus or comment refresh broadcast arrives,
 * unless a load is already running.
 */
package com.soldaria.mobileshow.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OpusRefreshReceiver extends BroadcastReceiver {
	final OpusListFragment fragment;

	OpusRefreshReceiver(OpusListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!fragment.loading) {
			fragment.loadPage(1);
		}
	}
}
