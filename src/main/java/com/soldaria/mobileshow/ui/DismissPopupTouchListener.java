/*
 * Closes the main screen's popup window on any touch of the view it is attached to.
 */
package com.soldaria.mobileshow.ui;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	DismissPopupTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
