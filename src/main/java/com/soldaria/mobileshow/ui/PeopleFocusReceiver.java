/*
 * Reacts to the focus-change broadcast by refreshing the hot people list 300 ms later, ignoring
 * other actions and null intents.
 */
package com.soldaria.mobileshow.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PeopleFocusReceiver extends BroadcastReceiver {
	final HotPeopleActivity activity;

	PeopleFocusReceiver(HotPeopleActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		} else if ("mobileshow.recivers.focus_change".equals(intent.getAction())) {
			// Nothing is scheduled while a load is running, which keeps repeated broadcasts from
			// starting overlapping requests.
			if (!activity.loading) {
				// Delayed refresh 300ms
				activity.ptrLayout.postDelayed(new PeopleDelayedRefresh(this), 300);
			}
			return;
		} else {
			return;
		}
	}
}
