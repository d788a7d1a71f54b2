/*
 * Sets the main screen's current tab to 2 and then shows its popup.
 */
package com.soldaria.mobileshow.ui;

import android.view.View;

class ModeSwitchClickListener implements View.OnClickListener {
	final MainActivity activity;

	ModeSwitchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.currentTab = 2;
		activity.showPopup(activity);
	}
}
