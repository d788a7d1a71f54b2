/*
 * Sorts scroll gestures on the video: a mostly vertical drag starting in the right sixth changes
 * volume, one in the left sixth changes brightness, and a mostly horizontal drag seeks. The first
 * matching scroll fixes the mode in controller.offset until the next onDown resets it, and
 * gestureStarted lets the matching begin callback fire once per touch.
 */
package com.dalretra.wht.player;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

	final TouchGestureController controller;

	/**
	 * Set on each onDown and cleared after the first begin callback, so begin runs once per
	 * gesture.
	 */
	private boolean gestureStarted = false;

	VideoGestureListener(TouchGestureController controller) {
		this.controller = controller;
	}
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (controller.listener != null && controller.enabled)
			controller.listener.doubleTap();
		return super.onDoubleTap(e);
	}
	@Override
	public boolean onDown(MotionEvent e) {
		gestureStarted = true;
		// 0 means no mode chosen yet; 1 is volume, 2 brightness and 3 seek.
		controller.offset = 0;
		return super.onDown(e);
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (controller.listener != null && controller.enabled && e1 != null
				&& e2 != null) {
			float oldX = e1.getX();
			float oldY = e1.getY();

			// Holds the whole viewWidth; the side zones below are its outer sixths.
			int halfScreen = controller.viewWidth;

			int height = controller.viewHeight;
			// With no measured size the zones and ratios can't be computed, so the event is passed
			// through unchanged.
			if (halfScreen == 0 || height == 0)
				return super.onScroll(e1, e2, distanceX, distanceY);

			// Right side of screen &&
			// The Vertical gesture is more apparent than horizontal
			if (Math.abs(e2.getY(0) - oldY) > Math.abs(e2.getX(0) - oldX) * 2
					&& oldX > halfScreen * 5.0 / 6.0) {
				// Each branch acts only when offset equals its own value, so once a mode is set,
				// later scrolls that land in another branch do nothing.
				if (controller.offset == 0)
					controller.offset = 1;

				if (gestureStarted && controller.offset == 1) {
					controller.listener.beginVerticalGesture();
					gestureStarted = false;
				}

				if (controller.offset == 1) {
					// Total upward travel since the down point over 90% of view height: dragging
					// up 450 on a 1000-high view gives 0.5.
					controller.listener.adjustVolume((oldY - e2.getY(0))
							/ (height * 0.9f));
				}
			}
			// Left side of screen &&
			// The Vertical gesture is more apparent than horizontal
			else if (Math.abs(e2.getY(0) - oldY) > Math.abs(e2.getX(0) - oldX)
					* 2 && oldX < halfScreen / 6.0) {
				if (controller.offset == 0)
					controller.offset = 2;

				if (gestureStarted && controller.offset == 2) {
					controller.listener.beginVerticalGesture();
					gestureStarted = false;
				}

				if (controller.offset == 2) {
					controller.listener.adjustBrightness((oldY - e2.getY(0))
							/ (height * 0.9f));
				}
			} else if (Math.abs(e2.getX(0) - oldX) > Math.abs(e2.getY(0) - oldY)
					* 2) {
				if (controller.offset == 0)
					controller.offset = 3;

				if (gestureStarted && controller.offset == 3) {
					controller.listener.beginSeekGesture();
					gestureStarted = false;
				}

				if (controller.offset == 3) {
					// Unlike volume and brightness, seekBy gets the distance since the previous
					// scroll event, which VideoGestureController adds up.
					controller.listener.seekBy(distanceX);
				}
			}
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
