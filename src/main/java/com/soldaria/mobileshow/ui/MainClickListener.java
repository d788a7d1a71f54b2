/*
 * Routes clicks on the main screen's popup entries by view id: closing the popup, checking login
 * before camera recording, or opening the media chooser screen.
 */
package com.soldaria.mobileshow.ui;

import android.content.Intent;
import android.view.View;

import com.soldaria.mobileshow.R;
import com.soldaria.mobileshow.mediachooser.HomeFragmentActivity;
import com.soldaria.mobileshow.utils.AppUtils;

class MainClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mode_name:
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			break;

		case R.id.camera_layout:
			// Either a normal or a third-party login is enough; without one the user is shown a
			// login prompt instead.
			if (activity.dataManager.isLoggedIn() || activity.dataManager.isThirdLogin()) {
				activity.postUserId();
			} else {
				AppUtils.showLoginPrompt(activity);
			}
			break;

		case R.id.record_layout:
			if (activity.dataManager.isLoggedIn() || activity.dataManager.isThirdLogin()) {
				if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
					activity.popupWindow.dismiss();
				}
				Intent videoRecorderIntent = new Intent(activity, HomeFragmentActivity.class);
				// Started for a result with videoRequestCode so MainActivity can pick up what the
				// chooser returns.
				activity.startActivityForResult(videoRecorderIntent, MainActivity.videoRequestCode);
			} else {
				AppUtils.showLoginPrompt(activity);
			}
			break;

		default:
			break;
		}
	}
}
