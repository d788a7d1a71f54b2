/*
 * Forwards pinch events to the controller's listener as scaleVideo calls, with action 0 at begin,
 * 1 with the current factor while scaling and 2 at end; each call is skipped when the listener is
 * null or the controller is disabled.
 */
package com.dalretra.wht.player;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;

@SuppressLint("NewApi")
class VideoScaleListener  implements ScaleGestureDetector.OnScaleGestureListener{

	final TouchGestureController controller;

	VideoScaleListener(TouchGestureController controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (controller.listener != null && controller.enabled)
			controller.listener.scaleVideo(detector.getScaleFactor(), 1);
		// Returning true marks the factor consumed, so the next getScaleFactor measures change
		// since this event rather than since the pinch began.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		if (controller.listener != null && controller.enabled)
			controller.listener.scaleVideo(0, 0);
		// Returning true lets the detector go on to deliver onScale events for this pinch.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (controller.listener != null && controller.enabled)
			controller.listener.scaleVideo(0, 2);
	}

}
