/*
 * Handles taps on one guide page: only a tap on the last image, position 2 of the three, opens
 * MainActivity with "from" set to "studyactivity" and closes the guide.
 */
package com.soldaria.mobileshow.ui;

import android.content.Intent;
import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;
	final int position;

	GuideClickListener(GuidePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position == adapter.imageResIds.length - 1) {
			Intent intent = new Intent(adapter.activity, MainActivity.class);
			intent.putExtra("from", "studyactivity");
			
			adapter.activity.startActivity(intent);
			adapter.activity.finish();
		}
	}
}
