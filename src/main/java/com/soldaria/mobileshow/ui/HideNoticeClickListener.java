package com.soldaria.mobileshow.ui;

import android.view.View;

class HideNoticeClickListener implements View.OnClickListener {
	final MainActivity activity;

	HideNoticeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Hides the ad at once, without waiting for the countdown to end.
		activity.adLayout.setVisibility(View.GONE);
	}
}
