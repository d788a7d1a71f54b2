/*
 * Hides the main screen's root layout whenever its popup window is dismissed, by whatever path the
 * dismissal came.
 */
package com.soldaria.mobileshow.ui;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final MainActivity activity;

	PopupDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onDismiss() {
		activity.rootLayout.setVisibility(View.GONE);
	}
}
