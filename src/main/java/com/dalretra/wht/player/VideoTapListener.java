/*
 * Routes long presses and confirmed single taps to the controller's listener. Long press also
 * requires the controller to be enabled, while a single tap toggles the controls even when
 * disabled.
 */
package com.dalretra.wht.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoTapListener extends GestureDetector.SimpleOnGestureListener {

	final TouchGestureController controller;

	VideoTapListener(TouchGestureController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		if (controller.listener != null && controller.enabled)
			controller.listener.longPress();
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// touch screen to show/hide the controls panel
		if (controller.listener != null)
			controller.listener.toggleControls();
		// Returns true even with no listener, so the tap counts as handled.
		return true;
	}

}
