/*
 * Callbacks that the touch gesture listeners raise on a player; VideoGestureController implements
 * them.
 */
package com.dalretra.wht.player;

public interface GestureCallback
{
	void doubleTap();

	void toggleControls();

	/**
	 * action is 0 at pinch begin, 1 during scaling with the live factor, and 2 at pinch end.
	 */
	void scaleVideo(float factor, int action);

	void beginVerticalGesture();

	void adjustBrightness(float steps);

	void adjustVolume(float steps);

	void beginSeekGesture();

	void seekBy(float steps);

	void endSeekGesture();

	void longPress();
}
