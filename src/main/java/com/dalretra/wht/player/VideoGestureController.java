/*
 * Applies touch gestures to the player. Brightness and volume changes start from a baseline taken
 * in beginVerticalGesture, and a seek builds up an offset between beginSeekGesture and
 * endSeekGesture. Most handlers return early while MSVideoView.adPlaying is set, and seek handling
 * is also skipped when autoRotate is set.
 */
package com.dalretra.wht.player;

import android.media.AudioManager;
import android.view.View;

import io.vov.vitamio.utils.StringUtils;

class VideoGestureController implements GestureCallback
{
	final MSVideoView videoView;
	
	private boolean resumeAfterSeek;

	/**
	 * Target position computed by seekBy and applied by endSeekGesture, always clamped to 0 to
	 * duration.
	 */
	long seekPosition;

	/**
	 * Running sum of scroll distance, multiplied by 1000 in seekBy; reset to 0 at the start and
	 * end of each seek.
	 */
	int seekOffset;

	VideoGestureController(MSVideoView videoView) {
		this.videoView = videoView;
		resumeAfterSeek = false;
		seekPosition = 0;
		seekOffset = 0;
	}
	
	@Override
	public void beginVerticalGesture()
	{
		if (MSVideoView.adPlaying)			return;
		
		// Baseline brightness read from the window; values at or below 0 (the window default is
		// negative) are replaced by 0.5.
		videoView.minBrightness = videoView.activity.getWindow().getAttributes().screenBrightness;
		videoView.currentVolume = videoView.audioManager .getStreamVolume(AudioManager.STREAM_MUSIC);

		if (videoView.minBrightness <= 0)
			videoView.minBrightness = 0.5f;
		// After the first check this only catches values between 0 and 0.01, raising them to 0.01.
		if (videoView.minBrightness < 0.01f)
			videoView.minBrightness = 0.01f;
		if (videoView.currentVolume < 0)
			videoView.currentVolume = 0;
	}

	@Override
	public void adjustBrightness(float steps)
	{
		if (MSVideoView.adPlaying)			return;
		
		// steps is a fraction of view height, e.g. 0.2 from a 0.5 baseline asks for 0.7; the value
		// actually set is read back from the window for setBrightnessScale.
		videoView.setBrightness(videoView.minBrightness + steps);
		
		videoView.setBrightnessScale(videoView.activity.getWindow().getAttributes().screenBrightness);
	}

	@Override
	public void scaleVideo(float factor, int action)
	{
	}

	@Override
	public void beginSeekGesture()
	{
		if (MSVideoView.adPlaying || videoView.autoRotate)			return;
		
		seekOffset = 0;
		videoView.seeking = true;
		resumeAfterSeek = !videoView.videoView.isPaused();
	}

	@Override
	public void adjustVolume(float steps)
	{
		if (MSVideoView.adPlaying)			return;
		
		// Example: currentVolume 5, maxVolume 15 and steps 0.2 give 5 + 3 = 8; the cast truncates
		// toward zero, so very small drags change nothing.
		int volume = videoView.currentVolume + (int) (steps * videoView.maxVolume);
		videoView.setVolume(volume);
	}

	@Override
	public void endSeekGesture()
	{
		videoView.overlayView.setVisibility(View.GONE);

		// The overlay is hidden before this check, so it goes away even when the seek is skipped.
		if (videoView.autoRotate || MSVideoView.adPlaying || !videoView.seeking)			return;
		
			videoView.videoView.seekTo(seekPosition);

			videoView.toastText.setVisibility(View.GONE);
			seekPosition = 0;
			videoView.show(5000);
			videoView.seeking = false;
			seekOffset = 0;
	}

	@Override
	public void seekBy(float steps)
	{
		if (videoView.autoRotate || MSVideoView.adPlaying)
			return;
		
		long duration = videoView.videoView.getDuration();
		long currentPosition = videoView.videoView.getCurrentPosition();

		// A rightward scroll has negative distanceX and adds to the offset, moving forward.
		// Compound assignment truncates to int on each call: 0 plus 3.7 leaves 3.
		if (steps > 0)
			seekOffset -= steps;
		else if (steps < 0)
			seekOffset += Math.abs(steps);

		// Built from the live current position, not the position at gesture start: offset 12 from
		// 30000 gives 42000.
		seekPosition = currentPosition + seekOffset * 1000;

		if (seekPosition >= duration)
			seekPosition = duration;
		else if (seekPosition <= 0)
			seekPosition = 0;

		String toastText;
		toastText = StringUtils.generateTime(seekPosition);

		videoView.showToast(toastText, 1500);
	}

	@Override
	public void doubleTap()
	{
	}

	@Override
	public void toggleControls()
	{
		if (MSVideoView.adPlaying)
			return;
		
		// controlsShowing decides whether the tap hides or shows the controls.
		if (videoView.controlsShowing)
			videoView.hide();
		else
			videoView.show();
	}

	@Override
	public void longPress()
	{

	}
}
